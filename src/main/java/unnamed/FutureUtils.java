package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Makes and chains PendingResults. */
public class FutureUtils {
    public static <V> BundleTask<V> immediateFuture(V value) {
        SettableResult<V> result = SettableResult.create();
        // The value is set before returning, so the result comes back finished.
        result.set(value);
        return result;
    }

    public static <V> BundleTask<V> immediate(V value) {
        return immediateFuture(value);
    }

    /** A finished result whose value writes into the request's Bundle. */
    public static FutureResult<Object> fromWriter(BundleWriter<?> writer) {
        return immediateFuture(writer);
    }

    /** Once input is done, transform runs on the executor; a failure of either fails the result. */
    public static <I, O> FutureResult<O> transform(PendingResult<I> input, AsyncTransform<? super I, O> transform,
                                                   Executor executor) {
        SettableResult<O> result = SettableResult.create();
        input.addListener(() -> {
            try {
                // recover turns the input's value into a further result; that result's outcome is
                // copied over once it is done.
                PendingResult<O> next = transform.recover(input.get());
                // Runnable::run copies on whichever thread finishes next, without another hop.
                next.addListener(() -> copy(next, result), Runnable::run);
            } catch (Throwable error) {
                // A failed input arrives wrapped in ExecutionException; storing its cause keeps
                // the original error for callers.
                result.setException(error instanceof ExecutionException ? error.getCause() : error);
            }
        }, executor);
        return result;
    }

    /** Once the result is done, the callback hears its value or its error on the executor. */
    public static <V> void addCallback(PendingResult<V> result, ResultCallback<? super V> callback, Executor executor) {
        result.addListener(() -> {
            V value;
            try {
                value = result.get();
            } catch (ExecutionException e) {
                // The wrapped cause goes on, not the ExecutionException.
                callback.onError(e.getCause());
                return;
            } catch (Throwable e) {
                callback.onError(e);
                return;
            }
            // Outside the try, so an exception thrown by onNext never turns into onError.
            callback.onNext(value);
        }, executor);
    }

    /**
     * Called only from listeners, after from is done.
     */
    public static <V> void copy(PendingResult<V> from, SettableResult<V> to) {
        try {
            to.set(from.get());
        } catch (ExecutionException e) {
            to.setException(e.getCause());
        } catch (Throwable e) {
            to.setException(e);
        }
    }
}
