package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Listeners, each called through its own executor. */
public class ListenerSet<T> {
    public final Set<ListenerPair<T>> listeners = new LinkedHashSet<>();

    public ListenerSet(Set<? extends ListenerPair<T>> listeners) {
        // Copied into an insertion-ordered set; later changes to the given set don't reach this
        // one.
        this.listeners.addAll(listeners);
    }

    /** Runs the action on every listener, on that listener's executor. */
    public final void forEachListener(EventConsumer<? super T> action) {
        for (ListenerPair<T> pair : listeners) {
            // Only hands each call to its executor; with a direct executor the calls run here, in
            // set order.
            pair.executor.execute(() -> action.accept(pair.listener));
        }
    }

    public final void dispatch(EventConsumer<? super T> action) {
        forEachListener(action);
    }
}
