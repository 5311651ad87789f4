package unnamed;

import android.content.Context;

/**
 * This class manages creation of new {@link ConnectionHandle} objects.
 */
public final class ConnectionFactory {
    /**
     * Each call builds a new handle; the 5000 argument is the same for every connection.
     */
    public static ConnectionHandle createConnection(Context context, String requestId, String downloadUrl) {
        return new ConnectionBuilder(context, requestId, downloadUrl).build(5000);
    }
}
