/*
 * On produce, submits a task to the executor that resolves the context through the config and
 * reads its package name. The task returns a writer that puts that name under "app_package" in a
 * Bundle. The package is read on the executor, once per produce call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/** The package of the app that makes the request, as its config resolves the context. */
public final class ContextSignalSource implements SignalSource<BundleWriter<Object>> {
    public final TaskExecutor executor;
    public final Context context;
    public final RequestConfig config;

    public ContextSignalSource(TaskExecutor executor, Context context, RequestConfig config) {
        this.executor = executor;
        this.context = context;
        this.config = config;
    }

    @Override
    public PendingResult<BundleWriter<Object>> produce() {
        return executor.submit(() -> {
            String packageName = config.resolveContext(context).getPackageName();
            return bundle -> ((Bundle) bundle).putString("app_package", packageName);
        });
    }
}
