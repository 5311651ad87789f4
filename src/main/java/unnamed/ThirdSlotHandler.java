/*
 * A SlotHandler that only passes its SlotState to the superclass.
 */
package unnamed;

public final class ThirdSlotHandler extends SlotHandler {
    public ThirdSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
