/*
 * Runs each command later on the Handler's thread, in the order the commands were posted.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs tasks on a handler's thread. */
public class HandlerExecutor implements Executor {
    public final ResponseDeliverer owner;
    public final Handler handler;

    public HandlerExecutor(ResponseDeliverer owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // The boolean from post is not checked, so a command posted to a looper that is quitting
        // is dropped without notice.
        handler.post(command);
    }
}
