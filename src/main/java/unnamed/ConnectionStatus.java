package unnamed;

/** How a connection to a service ended: its error code and message. */
public final class ConnectionStatus {
    public final int errorCode;
    public final String message;

    /**
     * The code and message are stored exactly as given.
     */
    public ConnectionStatus(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
