package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends messages to the page as script: a message calls the page's window.receiveMessage(name,
 * data), an event its window.receiveEvent(name, data), where the page defines them.
 */
public class MessageChannelHelper {
    public static void run(AdWebView view, String function, String name, String json) {
        // The name is quoted as a JS string, but json goes in as is and must be valid script. The
        // call is skipped if the page lacks the function. Example: name "ready" and json "{}" give
        // if (window.receiveMessage) { window.receiveMessage("ready", {}); }.
        String script = String.format("if (window.%1$s) { window.%1$s(%2$s, %3$s); }",
                function, JSONObject.quote(name), json);
        // The script is built on the calling thread and only evaluated on the main one.
        AdWebView.runOnMainThread(() -> AdWebView.webViewOf(view).evaluateScript(script));
    }

    /** message is JSON text. */
    public static void sendMessage(AdWebView view, String name, String message) {
        run(view, "receiveMessage", name, message);
    }

    public static void sendMessage(AdWebView view, String name, Map map) {
        run(view, "receiveMessage", name, new JSONObject(map).toString());
    }

    public static void sendJsonMessage(AdWebView view, String name, JSONObject object) {
        run(view, "receiveMessage", name, object.toString());
    }

    public static void sendEventMessage(AdWebView view, String name, JSONObject object) {
        run(view, "receiveEvent", name, object.toString());
    }
}
