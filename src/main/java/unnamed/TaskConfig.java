package unnamed;

/** How a timed task completes: type 2 after timeoutMillis, types 0 and 1 on a config change. */
public class TaskConfig {
    public final int completionType;
    /**
     * In milliseconds. It applies to completion type 2.
     */
    public final long timeoutMillis;

    public TaskConfig(int completionType, long timeoutMillis) {
        this.completionType = completionType;
        this.timeoutMillis = timeoutMillis;
    }
}
