package unnamed;

/** Told when a task has completed. */
public interface CallbackTarget {
    void complete();
}
