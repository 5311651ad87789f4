package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a message that its schema doesn't know, kept as read: each tag with its value
 * (a Long for varint and fixed64, an Integer for fixed32, ByteSequence, or a nested set for a
 * group).
 */
public final class UnknownFieldSet {
    /**
     * Parallel lists: tags.get(i) pairs with values.get(i). Order and duplicate tags are kept as
     * added.
     */
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public void add(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }

    public int size() {
        return tags.size();
    }
}
