/*
 * Delivers one stored error to a listener: accept casts its argument to ErrorListener and passes
 * it the context's source, details and the throwable.
 */
package unnamed;

public final class ErrorCallbackTask implements EventConsumer {
    public final ErrorContext source;
    public final Throwable error;

    public ErrorCallbackTask(ErrorContext source, Throwable error) {
        this.source = source;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        ((ErrorListener) obj).onError((ErrorSource) this.source.getSource(), this.source.getDetails(), this.error);
    }
}
