/*
 * Callback that accepts and discards every value, for callers that need a ValueCallback which does
 * nothing.
 */
package unnamed;

public final class NoOpListener<T> implements ValueCallback<T> {
    @Override
    public final void onValue(T value) {
    }
}
