/*
 * Loader whose load maps the pending string result through StringResultMapper on the given
 * executor and returns the transformed future. The same input future backs every call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorFutureSupplier implements BundleLoader<Object> {
    public final FutureResult<String> stringFuture;
    public final Executor executor;

    public ExecutorFutureSupplier(FutureResult<String> stringFuture, Executor executor) {
        this.stringFuture = stringFuture;
        this.executor = executor;
    }

    @Override
    public final FutureResult<Object> load() {
        return Futures.transform(stringFuture, StringResultMapper.INSTANCE, executor);
    }
}
