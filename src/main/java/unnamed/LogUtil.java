package unnamed;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "Ads";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
