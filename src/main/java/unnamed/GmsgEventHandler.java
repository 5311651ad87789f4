/*
 * Maps a gmsg's eventName of "_ac", "_ai" or "_aa" to the matching logging call on
 * AdsServices.getScionLogger(), passing the Context and the map's eventId. It does nothing when
 * that logger is disabled for this Context, and logs an error for any other name.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class GmsgEventHandler implements GmsgHandler<Object>
{
    public final Context context;

    public GmsgEventHandler(Context context) { this.context = context; }

    @Override
    public final void onGmsg(Object obj, Map<String, String> map)
    {
        if (!AdsServices.getScionLogger().isEnabled(context)) {
            return;
        }

        String eventName = map.get("eventName");
        String contextId = map.get("eventId");
        int eventType = -1;
        // The case labels are hash codes of the three names; equals guards against other strings
        // with the same hash. A map without eventName throws NullPointerException here.
        switch (eventName.hashCode()) {
        case 94399:
            if (eventName.equals("_aa")) {
                eventType = 2;
            }
            break;
        case 94401:
            if (eventName.equals("_ac")) {
                eventType = 0;
            }
            break;
        case 94407:
            if (eventName.equals("_ai")) {
                eventType = 1;
            }
            break;
        }
        // eventType stays -1 for any unmatched name and falls through to the error log.
        switch (eventType) {
        case 0:
            AdsServices.getScionLogger().logAcEvent(context, contextId);
            return;
        case 1:
            AdsServices.getScionLogger().logAiEvent(context, contextId);
            return;
        case 2:
            AdsServices.getScionLogger().logAaEvent(context, contextId);
            return;
        }
        AdLog.logError("logScionEvent gmsg contained unsupported eventName");
    }
}
