/*
 * Holds a request's two listeners along with its delivery and cancel flags. It also records the
 * named steps the request went through. ResponseDeliveryTask checks the cancel flag before calling
 * either listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A request waiting for its response, which its listeners get. */
public class QueuedRequest<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }

    public final Listener<T> listener;
    public final ErrorListener errorListener;
    /**
     * Markers keep the order they were added; finish appends its tag like any other marker.
     */
    public final List<String> markers = new ArrayList<>();
    /**
     * Set by markDelivered; nothing in this class reads it.
     */
    public boolean delivered;
    public boolean canceled;

    public QueuedRequest(Listener<T> listener, ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    public void markDelivered() {
        delivered = true;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Calls the listener without checking canceled; the caller must make that check.
     */
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    public void deliverError(RequestError error) {
        errorListener.onErrorResponse(error);
    }

    public void finish(String tag) {
        addMarker(tag);
    }
}
