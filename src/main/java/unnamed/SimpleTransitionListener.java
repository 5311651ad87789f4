package unnamed;

/** Hears a SceneTransition's run end. */
public abstract class SimpleTransitionListener {
    /**
     * Empty by default. Subclasses override it only when they care about the end.
     */
    public void onTransitionEnd(SceneTransition transition) {
    }
}
