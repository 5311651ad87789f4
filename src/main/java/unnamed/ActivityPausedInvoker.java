package unnamed;

import android.app.Activity;
import android.app.Application;

/** Replays onActivityPaused for the captured activity. The relay argument is not kept. */
public final class ActivityPausedInvoker implements LifecycleCallbackInvoker {
    public final Activity activity;

    /**
     * relay is accepted but not stored; only the activity is held, and it is held strongly.
     */
    public ActivityPausedInvoker(WeakLifecycleCallbacks relay, Activity activity) {
        this.activity = activity;
    }

    /**
     * This can be dispatched repeatedly, and each time it sends the same activity.
     */
    @Override
    public final void dispatch(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityPaused(this.activity);
    }
}
