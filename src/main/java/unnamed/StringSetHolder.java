/*
 * Wraps a set of strings, keeping the reference it was given.
 */
package unnamed;

import java.util.Set;

public final class StringSetHolder {
    public final Set<String> elements;

    public StringSetHolder(Set<String> elements) {
        this.elements = elements;
    }
}
