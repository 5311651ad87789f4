package unnamed;

/** Hands a request's response or error to it. */
public interface ResponseDeliverer {
    void postResponse(QueuedRequest<?> request, RequestResult<?> response);

    void postResponse(QueuedRequest<?> request, RequestResult<?> response, Runnable runnable);

    void postError(QueuedRequest<?> request, RequestError error);
}
