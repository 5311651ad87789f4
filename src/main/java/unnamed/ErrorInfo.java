package unnamed;

/** An ad error: what went wrong and its code. */
public class ErrorInfo {
    public final String description;
    public final int code;

    /**
     * The code is kept as given; no range is checked here.
     */
    public ErrorInfo(String description, int code) {
        this.description = description;
        this.code = code;
    }
}
