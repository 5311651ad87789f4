package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The values a transition captured of one view. */
public class TransitionState {
    public final View view;
    /**
     * Keys are names such as "android:visibility:visibility".
     */
    public final Map<String, Object> values = new HashMap<>();

    public TransitionState(View view) {
        this.view = view;
    }
}
