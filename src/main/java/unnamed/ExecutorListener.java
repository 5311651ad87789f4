package unnamed;

import java.util.concurrent.Executor;

/** A ListenerPair under the name the listener sets use. */
public class ExecutorListener<T> extends ListenerPair<T> {
    /**
     * Same as ListenerPair: the listener runs on the given executor.
     */
    public ExecutorListener(T listener, Executor executor) {
        super(listener, executor);
    }
}
