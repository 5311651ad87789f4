package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A transition of a scene's views, with listeners told when a run ends. */
public abstract class SceneTransition {
    public final List<SimpleTransitionListener> listeners = new ArrayList<>();

    public SceneTransition addListener(SimpleTransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public SceneTransition removeListener(SimpleTransitionListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Ends a run: every listener hears it, and may remove itself meanwhile. */
    public void end() {
        // Iterates a copy, so listeners removing themselves cause no
        // ConcurrentModificationException; listeners added meanwhile miss this run.
        for (SimpleTransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }
}
