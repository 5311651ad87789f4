package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A sorted map that keeps its smallest keys, up to arraySize of them, in a sorted list and the
 * larger ones in an overflow tree.
 */
public class SortedArrayMap<K extends Comparable<K>, V> {
    public final int arraySize;
    public final List<Map.Entry<K, V>> entryList = new ArrayList<>();
    public final TreeMap<K, V> overflowEntries = new TreeMap<>();

    public SortedArrayMap(int arraySize) {
        this.arraySize = arraySize;
    }

    public V put(K key, V value) {
        // Binary search over entryList, which stays sorted by key.
        int low = 0, high = entryList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(entryList.get(mid).getKey());
            // An existing key in the list gets the new value, and the old value is returned.
            if (cmp == 0) return entryList.get(mid).setValue(value);
            if (cmp < 0) high = mid - 1; else low = mid + 1;
        }
        // Past the last list slot, the key belongs in the tree. TreeMap.put returns any old value.
        // With arraySize 0, every key goes here.
        if (low >= arraySize) return overflowEntries.put(key, value);
        // Here the list gets the key, and any overflow entries are larger.
        entryList.add(low, new AbstractMap.SimpleEntry<>(key, value));
        // The list grew past arraySize, so its largest entry moves to the tree. Every list key
        // stays below every tree key.
        if (entryList.size() > arraySize) {
            Map.Entry<K, V> last = entryList.remove(arraySize);
            overflowEntries.put(last.getKey(), last.getValue());
        }
        return null;
    }

    /** Walks all entries from the largest key down. */
    public ReversibleEntryIterator descendingIterator() {
        return new ReversibleEntryIterator(this);
    }

    public static List getEntryList(SortedArrayMap map) {
        return map.entryList;
    }

    /** The overflow entries, largest key first. */
    public static Map getOverflowEntries(SortedArrayMap map) {
        return map.overflowEntries.descendingMap();
    }
}
