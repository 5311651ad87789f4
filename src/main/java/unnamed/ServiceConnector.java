/*
 * Collects failure listeners and tells each one of a failed connection, in the order they were
 * added.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps failure listeners and tells each of them of a failed connection. */
public class ServiceConnector implements ServiceClient {
    /**
     * Copy-on-write lists iterate over a snapshot, so listeners added during a failure are not
     * told of that failure.
     */
    public final List<ConnectionFailureListener> failureListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addConnectionFailureListener(ConnectionFailureListener listener) {
        // Adding the same listener twice makes it hear each failure twice.
        failureListeners.add(listener);
    }

    public void onConnectionFailed(ConnectionStatus status) {
        for (ConnectionFailureListener listener : failureListeners) {
            listener.onConnectionFailure(status);
        }
    }
}
