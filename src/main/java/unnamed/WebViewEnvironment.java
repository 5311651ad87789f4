package unnamed;

import android.webkit.CookieManager;

/** What the web views of ads need before the first one is made. */
public class WebViewEnvironment {
    /**
     * Set true once cookies are accepted; later prepare calls do nothing.
     */
    public static boolean prepared;

    /** Ad pages keep their cookies. */
    public static synchronized void prepare() {
        // The check and the set run under the class lock, so concurrent callers enable cookies
        // once.
        if (!prepared) {
            CookieManager.getInstance().setAcceptCookie(true);
            prepared = true;
        }
    }
}
