package unnamed;

/** An adapter could not be found or could not tell its versions. */
public class AdapterException extends Exception {
    /**
     * The cause is kept so the underlying failure shows in the stack trace.
     */
    public AdapterException(String message, Throwable cause) {
        super(message, cause);
    }
}
