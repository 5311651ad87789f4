/*
 * Sends ad messages to the Android log, at error or info level, under one shared tag.
 */
package unnamed;

import android.util.Log;

/** Where the ad code logs. */
public class AdLog {
    public static final String TAG = "Ads";

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
