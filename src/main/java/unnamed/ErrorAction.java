/*
 * Delivers one stored load error by calling onLoadError on each LoadListener it is dispatched to.
 */
package unnamed;

public final class ErrorAction implements EventConsumer<LoadListener> {
    public final ErrorReport error;

    public ErrorAction(ErrorReport error) {
        this.error = error;
    }

    @Override
    public void accept(LoadListener listener) {
        listener.onLoadError(error);
    }
}
