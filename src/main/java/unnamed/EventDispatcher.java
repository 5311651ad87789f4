/*
 * Fans ad lifecycle events out to every registered AdEventListener through the ListenerSet base,
 * with one dispatch method per event kind.
 */
package unnamed;

import java.util.Set;

public final class EventDispatcher extends ListenerSet<AdEventListener> {
   public EventDispatcher(Set<ListenerPair<AdEventListener>> listeners) {
      super(listeners);
   }

   public final void dispatch(ErrorInfo info, String tagName, String sourceName) {
      // The error details are wrapped in one callback object, which is applied to each listener.
      this.forEachListener(new ErrorInfoCallback(info, tagName, sourceName));
   }

   public final void dispatchAdOpened() {
      // Each method reference is applied to every listener by forEachListener.
      this.forEachListener(AdEventListener::onAdOpened);
   }

   public final void dispatchAdClosed() {
      this.forEachListener(AdEventListener::onAdClosed);
   }

   public final void dispatchAdLeftApplication() {
      this.forEachListener(AdEventListener::onAdLeftApplication);
   }

   public final void dispatchVideoStarted() {
      this.forEachListener(AdEventListener::onVideoStarted);
   }

   public final void dispatchVideoCompleted() {
      this.forEachListener(AdEventListener::onVideoCompleted);
   }
}
