/*
 * Records one activity-created callback so it can be replayed later. The constructor stores the
 * activity and its saved state, and dispatch passes both to whatever lifecycle callbacks object it
 * is given.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCreatedEvent implements LifecycleDispatch {
    public final Activity activity;
    public final Bundle savedInstanceState;

    public ActivityCreatedEvent(WeakLifecycleCallbacks registry, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.savedInstanceState = bundle;
    }

    @Override
    public final void dispatch(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityCreated(this.activity, this.savedInstanceState);
    }
}
