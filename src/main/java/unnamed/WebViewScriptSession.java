/*
 * Wraps one AdWebView as the engine of a script session.
 */
package unnamed;

public final class WebViewScriptSession implements ScriptSession {
    public final AdWebView engine;

    public WebViewScriptSession(AdWebView engine) {
        this.engine = engine;
    }
}
