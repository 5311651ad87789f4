/*
 * Pages send messages by loading gmsg URLs, which go to the host instead of being loaded, while
 * the WebView loads every other URL itself. setListener replaces any earlier listener.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The host's WebViewClient: takes the pages' gmsg:// messages and tells when a page finished. */
public class WebViewClientBridge extends WebViewClient {
    public interface PageListener {
        void onPageFinished(String url);
    }

    public final AdWebViewHost host;
    public PageListener listener;

    public WebViewClientBridge(AdWebViewHost host) {
        this.host = host;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Returning false lets the WebView load any other URL normally.
        if (!"gmsg".equals(uri.getScheme())) return false;
        host.handleMessage(uri);
        // True keeps the WebView from navigating to the message URL.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // With no listener set, finished pages go unreported.
        if (listener != null) listener.onPageFinished(url);
    }
}
