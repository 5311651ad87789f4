package unnamed;

/** A listener that its dispatcher calls on the listener's executor. */
public interface DispatchListener {
}
