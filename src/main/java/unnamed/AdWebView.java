/*
 * Hosts an off-screen web view that serves as both a script engine and a message channel. The
 * constructor prepares the web view environment, builds the view through WebViewFactory and turns
 * off its drawing. Page loads go through runOnMainThread. Handler registration and destruction act
 * directly on the wrapped view, and the send methods go through MessageChannelHelper.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Wraps a web view that is kept off screen and never drawn.
 */
public final class AdWebView implements ScriptEngine, MessageChannel {
    public final AdWebViewHost webView;

    public AdWebView(
            Context context, AdConfig adConfig, SignalSource signals, AdHistory adHistory)
            throws WebViewCreationException {
        // The environment is prepared before the view is built. A WebViewCreationException thrown
        // here propagates out of the constructor, so no AdWebView exists when it fails.
        WebViewEnvironment.prepare();
        this.webView = WebViewFactory.create(
                context,
                WebViewSize.defaultSize(),
                "",
                false,
                false,
                signals,
                null,
                adConfig,
                null,
                null,
                null,
                ActivityTracker.create(),
                null,
                false);
        // setWillNotDraw(true) tells Android that the view draws nothing of its own, so its onDraw
        // can be skipped.
        this.webView.getView().setWillNotDraw(true);
    }

    @Override
    public final void destroy() {
        webView.destroy();
    }

    @Override
    public final void loadUrl(String url) {
        runOnMainThread(() -> webView.loadUrl(url));
    }

    @Override
    public final void loadScript(String url) {
        String html =
                String.format(
                        "<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>",
                        url);
        // The page holds only one script element whose src is the url, so loading it runs that
        // script in an empty document.
        runOnMainThread(new ScriptPageTask(this, html));
    }

    @Override
    public final boolean isDestroyed() {
        return webView.isDestroyed();
    }

    @Override
    public final ScriptSession newSession() {
        // Each call returns a new session bound to this engine, and every such session shares the
        // one wrapped view.
        return new WebViewScriptSession(this);
    }

    @Override
    public final void openUrl(String url) {
        runOnMainThread(new UrlLoadTask(this, url));
    }

    @Override
    public final void loadHtml(String htmlContent) {
        runOnMainThread(new HtmlLoadTask(this, htmlContent));
    }

    @Override
    public final void registerHandler(String name, MessageHandler<? super ScriptContext> handler) {
        webView.registerHandler(name, new HandlerAdapter(handler));
    }

    @Override
    public final void unregisterHandler(String name, MessageHandler<? super ScriptContext> handler) {
        // registerHandler stores a new HandlerAdapter around the handler, not the handler itself,
        // so removal passes a HandlerMatcher built from the same handler.
        webView.unregisterHandler(name, new HandlerMatcher(this, handler));
    }

    @Override
    public final void setReadyListener(ReadyListener listener) {
        WebViewClientBridge bridge = this.webView.getClientBridge();
        bridge.setListener(ReadyListenerAdapter.wrap(listener));
    }

    /**
     * Calls SettingsProvider.ensureInitialized first. It then runs the task synchronously when
     * already on the main thread. From any other thread the task is posted to UiThread.handler,
     * and this method returns before the task runs.
     */
    public static void runOnMainThread(Runnable runnable) {
        SettingsProvider.ensureInitialized();
        if (ThreadChecks.isOnMainThread()) {
            runnable.run();
        } else {
            UiThread.handler.post(runnable);
        }
    }

    public static AdWebViewHost webViewOf(AdWebView adWebView) {
        return adWebView.webView;
    }

    @Override
    public final void sendMessage(String name, String message) {
        MessageChannelHelper.sendMessage(this, name, message);
    }

    @Override
    public final void sendMessage(String name, Map map) {
        MessageChannelHelper.sendMessage(this, name, map);
    }

    @Override
    public final void sendEvent(String name, JSONObject object) {
        MessageChannelHelper.sendEventMessage(this, name, object);
    }

    @Override
    public final void sendJson(String name, JSONObject object) {
        MessageChannelHelper.sendJsonMessage(this, name, object);
    }
}
