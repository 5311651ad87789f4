/*
 * Holds one shared EventLogger. Its three event methods differ only in the event name they pass to
 * log, which writes an info line with the event, its id and the context's package. isEnabled reads
 * the event-logging setting; the log calls do not check it themselves.
 */
package unnamed;

import android.content.Context;

/** The services the ad code shares. */
public class AdsServices {
    /** Logs the ads' analytics events where the app's logging goes, while the setting allows. */
    public static class EventLogger {
        public boolean isEnabled(Context context) {
            return SettingsProvider.getInstance().get(AdConfigKeys.EVENT_LOGGING_ENABLED);
        }

        public void logAcEvent(Context context, String eventId) {
            log(context, "_ac", eventId);
        }

        public void logAiEvent(Context context, String eventId) {
            log(context, "_ai", eventId);
        }

        public void logAaEvent(Context context, String eventId) {
            log(context, "_aa", eventId);
        }

        public void log(Context context, String eventName, String eventId) {
            AdLog.logInfo("Event " + eventName + " (" + eventId + ") in " + context.getPackageName());
        }
    }

    public static final EventLogger eventLogger = new EventLogger();

    /**
     * Returns the same shared logger on every call.
     */
    public static EventLogger getScionLogger() {
        return eventLogger;
    }
}
