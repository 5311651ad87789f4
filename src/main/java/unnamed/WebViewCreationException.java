package unnamed;

/** The system could not make a web view. */
public class WebViewCreationException extends Exception {
    /**
     * The system's exception stays the cause, so its stack trace survives.
     */
    public WebViewCreationException(Throwable cause) {
        super(cause);
    }
}
