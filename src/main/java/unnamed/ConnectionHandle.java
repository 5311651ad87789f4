package unnamed;

import android.content.Context;

/** One download request's context, id, URL and timeout, as ConnectionBuilder gives them. */
public final class ConnectionHandle {
    public final Context context;
    public final String requestId;
    public final String downloadUrl;
    public final int timeoutMillis;

    /**
     * Every field is fixed at construction and comes straight from ConnectionBuilder.
     */
    public ConnectionHandle(Context context, String requestId, String downloadUrl, int timeoutMillis) {
        this.context = context;
        this.requestId = requestId;
        this.downloadUrl = downloadUrl;
        this.timeoutMillis = timeoutMillis;
    }
}
