/*
 * Receives an error together with the source it came from and its details.
 */
package unnamed;

public interface ErrorListener {
    void onError(ErrorSource source, String details, Throwable error);
}
