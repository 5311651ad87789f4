package unnamed;

/** A client of a service that connects to it. */
public interface ServiceClient {
    interface ConnectionFailureListener {
        void onConnectionFailure(ConnectionStatus status);
    }

    void addConnectionFailureListener(ConnectionFailureListener listener);
}
