package unnamed;

/** Makes a new object each time it is asked. */
public interface InstanceFactory {
    /**
     * Each call must return a new object, never one handed out before.
     */
    Object get();
}
