package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class UiThread {
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
