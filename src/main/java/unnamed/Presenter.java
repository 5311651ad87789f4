package unnamed;

import android.content.Context;
import android.content.Intent;

/** Holds a screen's state; the screen hands it its context and starting intent once created. */
public abstract class Presenter {
    public abstract void onInitialized(Context context, Intent intent);
}
