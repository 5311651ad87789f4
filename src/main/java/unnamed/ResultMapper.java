/*
 * Asynchronous transform mapping one input to a pending output result.
 */
package unnamed;

public interface ResultMapper<I, O> extends AsyncTransform<I, O> {
    PendingResult<O> transform(I input);
}
