/*
 * Holds an activity and its state bundle, so a later dispatch can pass the save-instance-state
 * event to any lifecycle callbacks object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Replays onActivitySaveInstanceState for the captured activity. The relay argument is not kept. */
public final class ActivitySaveStateInvoker implements LifecycleCallbackInvoker {
    public final Activity activity;
    /**
     * The bundle is kept as given, so whatever the callbacks write into it lands in the caller's
     * bundle.
     */
    public final Bundle bundle;

    public ActivitySaveStateInvoker(WeakLifecycleCallbacks relay, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void dispatch(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivitySaveInstanceState(this.activity, this.bundle);
    }
}
