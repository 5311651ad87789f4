/*
 * Completes a TimedCompletionTask's callback when a result arrives, and ignores errors.
 */
package unnamed;

public final class CompletionListener implements ResultCallback {
   public final TimedCompletionTask task;

   public CompletionListener(TimedCompletionTask task) {
      this.task = task;
   }

   @Override
   public final void onNext(Object result) {
      Boolean value = (Boolean) result;
      // Any Boolean completes the callback whatever its value, but the cast still throws on a
      // non-Boolean result.
      TimedCompletionTask.callbackOf(this.task).complete();
   }

   @Override
   public final void onError(Throwable error) {
   }
}
