package unnamed;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

/** Hands a dialog's key events to the dialog's own handling. */
public class KeyEventHelper {
    /** Reaches Dialog's own dispatchKeyEvent, past any override. */
    public interface Handler {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * Dialog's own dispatch gives the event to its key listener, then its window's views, then
     * its own key callbacks (so the back key cancels it).
     */
    public static boolean dispatch(Handler handler, View decor, Dialog dialog, KeyEvent event) {
        // Calling dialog.dispatchKeyEvent here would reach the override again; the handler goes
        // past it.
        return handler.superDispatchKeyEvent(event);
    }
}
