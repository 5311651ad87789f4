package unnamed;

import java.util.Set;

/** The EventTargets of a request, each called on its own executor. */
public final class EventTargetListeners extends ListenerSet<EventTarget> {
    /**
     * The listeners are copied into an insertion-ordered set, so they are dispatched in that
     * order.
     */
    public EventTargetListeners(Set<ListenerPair<EventTarget>> listeners) {
        super(listeners);
    }
}
