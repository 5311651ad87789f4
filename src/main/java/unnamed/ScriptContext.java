package unnamed;

import android.view.View;

/** The page side of a message: the web view the page runs in. */
public interface ScriptContext {
    View getView();
}
