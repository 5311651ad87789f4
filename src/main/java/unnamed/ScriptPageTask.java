package unnamed;

/** Loads a page made to run one script. */
public final class ScriptPageTask extends HtmlLoadTask {
    public ScriptPageTask(AdWebView adWebView, String html) {
        super(adWebView, html);
    }
}
