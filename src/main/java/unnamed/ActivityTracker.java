package unnamed;

/** Follows which activity an ad's web view may show in. */
public class ActivityTracker {
    /**
     * Each call returns a new tracker, and nothing is shared between them.
     */
    public static ActivityTracker create() {
        return new ActivityTracker();
    }
}
