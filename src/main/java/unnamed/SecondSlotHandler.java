/*
 * A SlotHandler built on the given state; the marker argument is not kept.
 */
package unnamed;

public final class SecondSlotHandler extends SlotHandler {
    public SecondSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
