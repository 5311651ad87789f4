/*
 * Turns the bridge's page-finished callback into a ReadyListener call with the same URL.
 */
package unnamed;

/** Hands the bridge's page-finished events to a ReadyListener. */
public final class ReadyListenerAdapter implements WebViewClientBridge.PageListener {
    public final ReadyListener listener;

    public ReadyListenerAdapter(ReadyListener listener) {
        this.listener = listener;
    }

    /**
     * Each call makes a new adapter, even for the same listener.
     */
    public static ReadyListenerAdapter wrap(ReadyListener listener) {
        return new ReadyListenerAdapter(listener);
    }

    @Override
    public void onPageFinished(String url) {
        listener.onReady(url);
    }
}
