/*
 * Null checks that fail fast with the name of the missing value.
 */
package unnamed;

public class MessageChecks {
    /**
     * Returns the value so the check can sit inline in an assignment.
     */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) throw new NullPointerException(name);
        return value;
    }
}
