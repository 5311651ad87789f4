/*
 * Hands finished requests back through an Executor built on a Handler, so delivery runs wherever
 * that handler posts. Successes and errors both become a ResponseDeliveryTask on the same
 * executor.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorResponseDelivery implements ResponseDeliverer {
    /**
     * Used for posting responses.
     */
    public final Executor executor;

    public ExecutorResponseDelivery(final Handler handler) {
        // Executor backed by the handler.
        executor = new HandlerExecutor(this, handler);
    }

    @Override
    public final void postResponse(QueuedRequest<?> request, RequestResult<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public final void postResponse(QueuedRequest<?> request, RequestResult<?> response, Runnable runnable) {
        // The request is marked delivered and tagged before the task is queued, so the flag is
        // already set when the task runs.
        request.markDelivered();
        request.addMarker("post-response");
        executor.execute(new ResponseDeliveryTask(request, response, runnable));

    }

    @Override
    public final void postError(QueuedRequest<?> request, RequestError error) {
        request.addMarker("post-error");
        // The error is wrapped as an error RequestResult so one task type handles both outcomes;
        // this path does not mark the request delivered.
        RequestResult<?> response = RequestResult.error(error);
        executor.execute(new ResponseDeliveryTask(request, response, null));
    }

}
