package unnamed;

/** A listener of an EventTargetListeners set. */
public interface EventTarget {
}
