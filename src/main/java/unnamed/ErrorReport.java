package unnamed;

/** An ErrorInfo under the name its reporters use. */
public class ErrorReport extends ErrorInfo {
    /**
     * Same fields as ErrorInfo; only the type differs.
     */
    public ErrorReport(String description, int code) {
        super(description, code);
    }
}
