package unnamed;

import java.util.Collections;
import java.util.Map;

/** The named attributes of a request. */
public final class AttributeValues {
    public final Map<String, String> values;

    public AttributeValues(Map<String, String> values) {
        // This is a read-only view of the caller's map, not a copy, so later changes made through
        // that map still show.
        this.values = Collections.unmodifiableMap(values);
    }
}
