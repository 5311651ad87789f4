/*
 * Forwards each activity lifecycle event to wrapped callbacks held only weakly, so registering
 * this adapter with the Application does not keep them alive. Each override packs its arguments
 * into an invoker and passes it to dispatch, which runs the invoker against the callbacks if they
 * are still reachable. Once they have been collected, the next event unregisters this adapter, and
 * the unregistered flag limits that to one call.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class WeakLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{
  public final WeakReference<Application.ActivityLifecycleCallbacks> callbacksRef;
  /**
   * Set after the first unregistration so later events do not call
   * unregisterActivityLifecycleCallbacks again.
   */
  public boolean unregistered = false;
  public final Application application;

  public WeakLifecycleCallbacks(Application application, Application.ActivityLifecycleCallbacks callbacks)
  {
    callbacksRef = new WeakReference<>(callbacks);
    this.application = application;
  }

  /**
   * Any exception from the invoker or from unregistration is caught and dropped, so a failing
   * callback never propagates into the Application's dispatch.
   */
  public final void dispatch(LifecycleCallbackInvoker dispatcher)
  {
    try
    {
      // Read once into a local so the referent cannot be cleared between the null check and the
      // call.
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        dispatcher.dispatch(callbacks);
      }
      else
      {
        // the wrapped callbacks are gone, so stop listening once
        if (!unregistered)
        {
          application.unregisterActivityLifecycleCallbacks(this);
          unregistered = true;
        }
      }
    } catch (Exception ignored) { }

  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    dispatch(new ActivityCreatedCallback(this, activity, savedInstanceState));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    dispatch(new ActivityDestroyedInvoker(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    dispatch(new ActivityPausedInvoker(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    dispatch(new ActivityResumedInvoker(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    dispatch(new ActivitySaveStateInvoker(this, activity, bundle));
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    dispatch(new ActivityStartedCallback(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    dispatch(new ActivityStoppedInvoker(this, activity));
  }
}
