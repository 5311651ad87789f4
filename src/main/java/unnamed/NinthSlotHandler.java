/*
 * A SlotHandler built on the given state; the marker argument is not kept.
 */
package unnamed;

public final class NinthSlotHandler extends SlotHandler {
    public NinthSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
