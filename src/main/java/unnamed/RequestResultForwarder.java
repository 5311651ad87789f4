/*
 * Turns request callbacks into EventDispatcher calls. Begin and end map to ad opened and ad
 * closed, and a failure becomes an ErrorReport sent with the configured tag and source names.
 */
package unnamed;

public final class RequestResultForwarder implements RequestResultListener {
    public final EventDispatcher dispatcher;

    public final FailureInfo fallbackResult;
    public final String tagName;
    public final String sourceName;

    public RequestResultForwarder(EventDispatcher dispatcher, RequestConfig config) {
        this.dispatcher = dispatcher;
        this.fallbackResult = config.fallbackResult;
        this.tagName = config.tagName;
        this.sourceName = config.sourceName;
    }

    @Override
    public final void onFailure(FailureInfo failure) {
        int errorCode;
        String description = "";
        // A configured fallback replaces the incoming failure, even a non-null one.
        if (this.fallbackResult != null) {
            failure = this.fallbackResult;
        }
        if (failure != null) {
            description = failure.message;
            errorCode = failure.code;
        } else {
            // With no fallback and a null failure, the report has an empty description and code 1.
            errorCode = 1;
        }
        this.dispatcher.dispatch(new ErrorReport(description, errorCode), this.tagName, this.sourceName);
    }

    @Override
    public final void onBegin() {
        this.dispatcher.dispatchAdOpened();
    }

    @Override
    public final void onEnd() {
        this.dispatcher.dispatchAdClosed();
    }
}
