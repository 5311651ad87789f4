package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** Makes the host of an ad's web view. */
public class WebViewFactory {
    /**
     * Only the context and size shape the view here; the other values describe the ad the view
     * will show and are not needed to make it.
     */
    public static AdWebViewHost create(Context context, WebViewSize size, String adUnitId, boolean isInterstitial,
                                       boolean isNative, SignalSource signals, Object adListener, AdConfig adConfig,
                                       Object adHistory, Object reporter, Object eventHandler,
                                       ActivityTracker activityTracker, Object unusedBridge, boolean debug)
            throws WebViewCreationException {
        // Only RuntimeException is wrapped; an Error from the WebView constructor passes through
        // unchanged. The other arguments are never read, so null is accepted for each.
        try {
            return new AdWebViewHost(new WebView(context), size);
        } catch (RuntimeException e) {
            // thrown where the system's WebView package is missing or being updated
            throw new WebViewCreationException(e);
        }
    }
}
