/*
 * Captures the activity and saved-state bundle of a created event so they can be replayed later
 * onto any ActivityLifecycleCallbacks passed to dispatch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCreatedCallback implements LifecycleCallbackInvoker {
   public final Activity activity;
   public final Bundle bundle;

   public ActivityCreatedCallback(WeakLifecycleCallbacks relay, Activity activity, Bundle bundle) {
      this.activity = activity;
      this.bundle = bundle;
   }

   @Override
   public final void dispatch(Application.ActivityLifecycleCallbacks callbacks) {
      // Forwards the stored pair unchanged.
      callbacks.onActivityCreated(this.activity, this.bundle);
   }
}
