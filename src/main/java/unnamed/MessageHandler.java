package unnamed;

import java.util.Map;

/** Handles a message that a page sent, with its values. */
public interface MessageHandler<T> {
    /**
     * values holds the message's named values, all as strings.
     */
    void onMessage(T context, Map<String, String> values);
}
