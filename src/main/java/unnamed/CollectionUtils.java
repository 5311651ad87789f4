package unnamed;

import java.util.LinkedHashMap;

public class CollectionUtils {
    /** Sized so that expectedSize entries fit without rehashing. */
    public static <K, V> LinkedHashMap<K, V> newLinkedHashMapWithExpectedSize(int expectedSize) {
        // The capacity assumes the default load factor of 0.75. For example, 12 gives 17 and 2
        // gives 3.
        return new LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1));
    }
}
