package unnamed;

import org.json.JSONObject;

import java.util.Map;

/** Sends messages and events to the page. */
public interface MessageChannel {
    void sendMessage(String name, String message);

    void sendMessage(String name, Map map);

    void sendEvent(String name, JSONObject object);

    void sendJson(String name, JSONObject object);
}
