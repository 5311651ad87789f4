package unnamed;

/** Loads the url into the ad's web view; runs on the main thread. */
public final class UrlLoadTask implements Runnable {
    public final AdWebView adWebView;
    public final String url;

    public UrlLoadTask(AdWebView adWebView, String url) {
        this.adWebView = adWebView;
        this.url = url;
    }

    @Override
    public void run() {
        // WebView calls must run on the main thread, which is why this is a Runnable to post
        // there.
        AdWebView.webViewOf(adWebView).loadUrl(url);
    }
}
