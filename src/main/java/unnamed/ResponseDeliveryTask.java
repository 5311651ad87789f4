/*
 * Runs one delivery to a request, with an optional follow-up task. The cancel flag is checked
 * first. Otherwise the result or the error goes to the matching listener, the request is finished,
 * and the runnable runs.
 */
package unnamed;

/** Delivers a response or error to its request, unless the request was cancelled. */
public class ResponseDeliveryTask implements Runnable {
    public final QueuedRequest request;
    public final RequestResult response;
    public final Runnable runnable;

    public ResponseDeliveryTask(QueuedRequest<?> request, RequestResult<?> response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // A request cancelled after being queued gets no callback, and the runnable is skipped
        // too.
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        // Finishing comes before the runnable, so the runnable sees a request that already holds
        // the "done" marker.
        request.finish("done");
        if (runnable != null) {
            runnable.run();
        }
    }
}
