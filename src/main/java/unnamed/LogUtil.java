package unnamed;

/** The shingle code's logging, which goes where the ad code logs. */
public class LogUtil {
    /**
     * Sends error messages to AdLog, so they appear among the ad logs.
     */
    public static void error(String message) {
        AdLog.logError(message);
    }
}
