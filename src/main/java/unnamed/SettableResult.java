/*
 * A CompletableFuture with set-style names and an addListener hook for PendingResult users.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A future that its owner completes with a value or an error. */
public class SettableResult<V> extends CompletableFuture<V> implements BundleTask<V> {
    public static <V> SettableResult<V> create() {
        return new SettableResult<>();
    }

    /**
     * Returns false when the future is already complete, and the earlier value or error stays.
     */
    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }

    /**
     * The listener runs on the executor after either outcome; it gets neither the value nor the
     * error, so it must call get itself.
     */
    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
