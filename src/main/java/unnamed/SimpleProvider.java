/*
 * Signal source whose produce submits the shared StaticSignalTask to the executor and returns its
 * pending result.
 */
package unnamed;

public final class SimpleProvider implements SignalSource<StaticSignal> {
   public final TaskExecutor executor;

   public SimpleProvider(TaskExecutor executor) {
      this.executor = executor;
   }

   @Override
   public final PendingResult<StaticSignal> produce() {
      return this.executor.submit(StaticSignalTask.INSTANCE);
   }
}
