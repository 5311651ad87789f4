package unnamed;

/** Why a request failed, as its result tells it. */
public class FailureInfo {
    public final String message;
    public final int code;

    /**
     * Message and code are kept as the result gave them.
     */
    public FailureInfo(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
