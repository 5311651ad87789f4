/*
 * Turns a connection failure reported through ServiceClient into a RuntimeException on the given
 * SettableResult; the ServiceConnector argument is not kept.
 */
package unnamed;

public final class ConnectionFailedListener
  implements ServiceClient.ConnectionFailureListener
{
  public final SettableResult result;

  public ConnectionFailedListener(ServiceConnector client, SettableResult result)
  {
    this.result = result;
  }

  @Override
  public final void onConnectionFailure(ConnectionStatus connectionResult) {
    this.result.setException(new RuntimeException("Connection failed."));
  }
}
