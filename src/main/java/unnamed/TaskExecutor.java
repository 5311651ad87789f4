/*
 * submit queues the Callable on the executor and returns a SettableResult at once; the result
 * completes later with the task's value or its failure.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/** Runs signal tasks on a background executor. */
public class TaskExecutor {
    public final ExecutorService executor;

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public <T> BundleTask<T> submit(Callable<T> task) {
        SettableResult<T> result = SettableResult.create();
        executor.execute(() -> {
            try {
                result.set(task.call());
            } catch (Throwable error) {
                result.setException(error);
            }
        });
        return result;
    }
}
