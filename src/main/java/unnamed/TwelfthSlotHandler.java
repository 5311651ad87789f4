/*
 * A SlotHandler that only passes its SlotState to the superclass.
 */
package unnamed;

public final class TwelfthSlotHandler extends SlotHandler {
    public TwelfthSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
