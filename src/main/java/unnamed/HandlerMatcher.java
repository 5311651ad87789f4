/*
 * A predicate that picks out the HandlerAdapter wrapping one given MessageHandler. This lets a
 * handler that was registered through an adapter be found among the GmsgHandlers by the original
 * handler.
 */
package unnamed;

import java.util.function.Predicate;

/** Matches the adapter that was registered for a handler. */
public final class HandlerMatcher implements Predicate<GmsgHandler<? super ScriptContext>> {
    public final AdWebView owner;
    public final MessageHandler<? super ScriptContext> handler;

    public HandlerMatcher(AdWebView owner, MessageHandler<? super ScriptContext> handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public boolean test(GmsgHandler<? super ScriptContext> registered) {
        // Compares by identity, not equals: only an adapter around this exact handler object
        // matches, and a GmsgHandler that is not an adapter never matches.
        return registered instanceof HandlerAdapter && ((HandlerAdapter) registered).handler == handler;
    }
}
