/*
 * Stateless recovery step that turns any failure into an immediately completed result holding
 * null.
 */
package unnamed;

public final class ErrorRecovery implements AsyncTransform {
   public static final AsyncTransform INSTANCE = new ErrorRecovery();

   @Override
   public final PendingResult recover(Object input) {
      Throwable error = (Throwable)input;
      return FutureResults.immediate(null);
   }
}
