package unnamed;

import android.os.Bundle;

public class BundleUtil {
    /** The bundle under key, or a new one where there is none. */
    public static Bundle getOrCreateBundle(Bundle parent, String key) {
        // A new bundle made here is not added to parent; the caller must put it back to keep any
        // changes.
        Bundle bundle = parent.getBundle(key);
        return bundle != null ? bundle : new Bundle();
    }
}
