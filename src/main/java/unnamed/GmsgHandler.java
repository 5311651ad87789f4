package unnamed;

import java.util.Map;

/** Handles a page's "gmsg://name?..." message, its query parameters as values. */
public interface GmsgHandler<T> {
    /**
     * values holds the message's query parameters by name.
     */
    void onGmsg(T context, Map<String, String> values);
}
