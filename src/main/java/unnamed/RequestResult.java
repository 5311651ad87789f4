/*
 * Pairs a result with an error, and success is decided only by whether the error is null.
 */
package unnamed;

/** A request's outcome: its result, or the error it failed with. */
public class RequestResult<T> {
    public final T result;
    public final RequestError error;

    public RequestResult(T result, RequestError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> RequestResult<T> success(T result) {
        return new RequestResult<>(result, null);
    }

    public static <T> RequestResult<T> error(RequestError error) {
        return new RequestResult<>(null, error);
    }

    /**
     * success(null) counts as success, and so does error(null), since only the error field is
     * checked.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
