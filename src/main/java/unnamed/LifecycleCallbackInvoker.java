package unnamed;

import android.app.Application;

/** Replays one activity lifecycle event to the callbacks it is given. */
public interface LifecycleCallbackInvoker {
    /**
     * Calls the one callback method for its event on the callbacks given.
     */
    void dispatch(Application.ActivityLifecycleCallbacks callbacks);
}
