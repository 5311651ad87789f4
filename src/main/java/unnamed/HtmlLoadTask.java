package unnamed;

/** Loads the html into the ad's web view; runs on the main thread. */
public class HtmlLoadTask implements Runnable {
    public final AdWebView adWebView;
    public final String html;

    public HtmlLoadTask(AdWebView adWebView, String html) {
        this.adWebView = adWebView;
        this.html = html;
    }

    @Override
    public void run() {
        // The html is fixed at construction; running the task again loads the same page.
        AdWebView.webViewOf(adWebView).loadHtml(html);
    }
}
