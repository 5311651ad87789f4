package unnamed;

/** Loads pages and scripts into a web view and takes the messages its pages send. */
public interface ScriptEngine {
    void destroy();

    void loadUrl(String url);

    void loadScript(String url);

    boolean isDestroyed();

    ScriptSession newSession();

    void openUrl(String url);

    void loadHtml(String htmlContent);

    void registerHandler(String name, MessageHandler<? super ScriptContext> handler);

    void unregisterHandler(String name, MessageHandler<? super ScriptContext> handler);

    void setReadyListener(ReadyListener listener);
}
