package unnamed;

/** Why a request failed. */
public class RequestError extends Exception {
    /**
     * Checked, so callers must handle or declare a failed request.
     */
    public RequestError(String message) {
        super(message);
    }
}
