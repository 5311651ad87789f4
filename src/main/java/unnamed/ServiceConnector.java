package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Connects to a service and tells its failure listeners when the connection fails. */
public class ServiceConnector implements ServiceClient {
    public final List<ConnectionFailureListener> failureListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addConnectionFailureListener(ConnectionFailureListener listener) {
        failureListeners.add(listener);
    }

    public void onConnectionFailed(ConnectionStatus status) {
        for (ConnectionFailureListener listener : failureListeners) {
            listener.onConnectionFailure(status);
        }
    }
}
