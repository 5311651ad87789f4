package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A result still to come; listeners run on their executor once it is done. */
public interface PendingResult<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
