/*
 * Null and zero-length strings count as empty; whitespace-only ones do not.
 */
package unnamed;

public class StringChecks {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
