/*
 * Wraps a MessageHandler as a GmsgHandler, so it can be registered among gmsg handlers. onGmsg
 * forwards the context and values unchanged, and HandlerMatcher later finds the wrapper by its
 * handler field.
 */
package unnamed;

import java.util.Map;

/** Hands the host's messages to an AdWebView handler. */
public final class HandlerAdapter implements GmsgHandler<ScriptContext> {
    public final MessageHandler<? super ScriptContext> handler;

    public HandlerAdapter(MessageHandler<? super ScriptContext> handler) {
        this.handler = handler;
    }

    @Override
    public void onGmsg(ScriptContext context, Map<String, String> values) {
        handler.onMessage(context, values);
    }
}
