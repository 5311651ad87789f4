package unnamed;

/** The ads module or its remote interface could not be loaded. */
public class DynamiteLoadException extends Exception {
    /**
     * Keeps the load failure as the cause, so its stack trace stays visible.
     */
    public DynamiteLoadException(Throwable cause) {
        super(cause);
    }
}
