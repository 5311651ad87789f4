package unnamed;

/** A SettableResult under the name its tasks use. */
public class CompletionPromise<V> extends SettableResult<V> {
    public static <V> CompletionPromise<V> create() {
        // Each call returns a fresh promise that has not been set yet.
        return new CompletionPromise<>();
    }
}
