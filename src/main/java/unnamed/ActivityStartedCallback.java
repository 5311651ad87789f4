/*
 * Records a started activity, and dispatch replays onActivityStarted with it on whatever callbacks
 * object is passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityStartedCallback implements LifecycleCallbackInvoker {
   public final Activity activity;

   public ActivityStartedCallback(WeakLifecycleCallbacks relay, Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void dispatch(Application.ActivityLifecycleCallbacks callbacks) {
      callbacks.onActivityStarted(this.activity);
   }
}
