package unnamed;

/** Where an error happened: its source and details. */
public class ErrorContext {
    public final Object source;
    public final String details;

    /**
     * Both values are kept as given, null included; nothing is checked.
     */
    public ErrorContext(Object source, String details) {
        this.source = source;
        this.details = details;
    }

    public Object getSource() {
        return source;
    }

    public String getDetails() {
        return details;
    }
}
