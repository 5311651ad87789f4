package unnamed;

/** Disposes of a resource each time it runs. */
public interface DisposeAction extends Runnable {
}
