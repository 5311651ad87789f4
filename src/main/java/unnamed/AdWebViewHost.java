/*
 * Wraps a WebView with JavaScript on, sized by the given WebViewSize, with a WebViewClientBridge
 * made with this host as its client. Message handlers are kept in lists by name. handleMessage
 * looks up the list for a URL's host and calls each handler with the URL's query values.
 * Registration and lookup lock the host, and the lists are copy-on-write, so handlers can be added
 * or removed while a message is being delivered.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * An android WebView kept off screen, with the message handlers its pages reach through
 * "gmsg://name?key=value" URLs.
 */
public class AdWebViewHost implements ScriptContext {
    public final WebView webView;
    public final WebViewClientBridge clientBridge;
    /**
     * Each name maps to its handlers in registration order; a handler added twice is called twice.
     */
    public final Map<String, List<GmsgHandler<? super ScriptContext>>> handlers = new HashMap<>();
    /**
     * Set by destroy before the WebView is destroyed; nothing here resets it.
     */
    public boolean destroyed;

    public AdWebViewHost(WebView webView, WebViewSize size) {
        this.webView = webView;
        webView.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        webView.getSettings().setJavaScriptEnabled(true);
        clientBridge = new WebViewClientBridge(this);
        webView.setWebViewClient(clientBridge);
    }

    @Override
    public View getView() {
        return webView;
    }

    public WebViewClientBridge getClientBridge() {
        return clientBridge;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadHtml(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void evaluateScript(String script) {
        webView.evaluateJavascript(script, null);
    }

    public synchronized void registerHandler(String name, GmsgHandler<? super ScriptContext> handler) {
        handlers.computeIfAbsent(name, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public synchronized void unregisterHandler(String name, Predicate<GmsgHandler<? super ScriptContext>> matcher) {
        List<GmsgHandler<? super ScriptContext>> registered = handlers.get(name);
        // An unknown name is ignored; removeIf drops every handler that the matcher accepts.
        if (registered != null) registered.removeIf(matcher);
    }

    /** The URL's host names the handlers; its query parameters are the values. */
    public void handleMessage(Uri uri) {
        List<GmsgHandler<? super ScriptContext>> registered;
        synchronized (this) {
            // Only the map lookup is locked; the handlers run outside the lock.
            registered = handlers.get(uri.getHost());
        }
        if (registered == null) return;
        Map<String, String> values = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            values.put(key, uri.getQueryParameter(key));
        }
        for (GmsgHandler<? super ScriptContext> handler : registered) {
            handler.onGmsg(this, values);
        }
    }

    public void destroy() {
        destroyed = true;
        webView.destroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
