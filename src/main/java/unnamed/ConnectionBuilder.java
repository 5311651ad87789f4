/*
 * Keeps a download request's context, id and URL, and builds a ConnectionHandle with the timeout
 * given to each build call, so one builder can give handles with different timeouts.
 */
package unnamed;

import android.content.Context;

public final class ConnectionBuilder {
    public final Context context;
    public final String requestId;
    public final String downloadUrl;

    public ConnectionBuilder(Context context, String requestId, String downloadUrl) {
        this.context = context;
        this.requestId = requestId;
        this.downloadUrl = downloadUrl;
    }

    public ConnectionHandle build(int timeoutMillis) {
        return new ConnectionHandle(context, requestId, downloadUrl, timeoutMillis);
    }
}
