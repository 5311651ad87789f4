package unnamed;

/** A key or data could not be wrapped, encrypted or decrypted; source is what failed. */
public class CryptoException extends Exception {
    public final Object source;

    /**
     * source is kept so a handler can tell which key or data failed.
     */
    public CryptoException(Object source) {
        this.source = source;
    }

    public CryptoException(Object source, Throwable cause) {
        super(cause);
        this.source = source;
    }
}
