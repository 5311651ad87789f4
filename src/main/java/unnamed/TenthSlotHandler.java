/*
 * A SlotHandler that only passes its SlotState to the superclass.
 */
package unnamed;

public final class TenthSlotHandler extends SlotHandler {
    public TenthSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
