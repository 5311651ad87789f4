package unnamed;

public final class ConnectionFailedListener
  implements ServiceClient.ConnectionFailureListener
{
  public final SettableResult listener;

  /**
   * The client argument is not stored.
   */
  public ConnectionFailedListener(ServiceConnector client, SettableResult listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onConnectionFailure(ConnectionStatus connectionResult) {
    // Fails the pending result on any connection failure; the status details are discarded.
    this.listener.setException(new RuntimeException("Connection failed."));
  }
}
