/*
 * Sends each onEvent call to the set's listeners by passing onEvent as the action to
 * ListenerSet.dispatch.
 */
package unnamed;

import java.util.Set;

public final class SimpleListenerSet extends ListenerSet<SimpleListener> implements SimpleListener {
    public SimpleListenerSet(Set<ExecutorListener<SimpleListener>> set) {
        super(set);
    }

    @Override
    public final void onEvent() {
        dispatch(SimpleListener::onEvent);
    }
}
