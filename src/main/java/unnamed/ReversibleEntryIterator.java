/*
 * Read-only iterator over a SortedArrayMap's two entry stores, the sorted entry list and the
 * overflow map, with a countdown index into the list.
 */
package unnamed;

import java.util.Iterator;

public final class ReversibleEntryIterator implements Iterator {
   public int remaining;
   public Iterator overflow;
   public final SortedArrayMap map;

   public ReversibleEntryIterator(SortedArrayMap map) {
      this.map = map;
      // Snapshot of the list size: the index counts down from here, so list entries added later
      // are not visited.
      this.remaining = SortedArrayMap.getEntryList(this.map).size();
   }

   public final Iterator overflowIterator() {
      // Created lazily on first use and then reused, so the overflow map is read when iteration
      // starts rather than at construction.
      if (this.overflow == null) {
         this.overflow = SortedArrayMap.getOverflowEntries(this.map).entrySet().iterator();
      }

      return this.overflow;
   }

   @Override
   public final boolean hasNext() {
      // The upper bound makes the list part report no more entries if the list has shrunk below
      // the index, which avoids an out-of-range get.
      return this.remaining > 0 && this.remaining <= SortedArrayMap.getEntryList(this.map).size() || this.overflowIterator().hasNext();
   }

   // Overflow entries first, then the list entries from the end backwards
   @Override
   public final Object next() {
      return this.overflowIterator().hasNext() ? this.overflowIterator().next() : SortedArrayMap.getEntryList(this.map).get(--this.remaining);
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }

   public ReversibleEntryIterator(SortedArrayMap map, AccessMarker marker) {
      this(map);
   }
}
