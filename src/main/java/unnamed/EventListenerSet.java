/*
 * Fans load events out to a set of executor-bound LoadListeners through ListenerSet.dispatch:
 * onLoaded sends the shared LoadedAction, and dispatchEvent wraps each error in a new ErrorAction.
 */
package unnamed;

import java.util.Set;

public final class EventListenerSet extends ListenerSet<LoadListener> implements LoadEventListener {
    public EventListenerSet(Set<ExecutorListener<LoadListener>> listeners) {
        super(listeners);
    }

    @Override
    public final void onLoaded() {
        dispatch(LoadedAction.INSTANCE);
    }

    @Override
    public final void dispatchEvent(ErrorReport error) {
        dispatch(new ErrorAction(error));
    }

    /**
     * Load details are dropped, and no listener is told about them.
     */
    @Override
    public final void onLoadDetails(LoadDetails details) {
    }
}
