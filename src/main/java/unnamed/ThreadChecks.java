/*
 * True only on the main Looper's thread; threads without a Looper get false.
 */
package unnamed;

import android.os.Looper;

public class ThreadChecks {
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
