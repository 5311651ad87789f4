package unnamed;

/** Turns an input into a result still to come. */
public interface AsyncTransform<I, O> {
    /**
     * The result may still be pending when this returns.
     */
    PendingResult<O> recover(I input);
}
