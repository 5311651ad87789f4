/*
 * A SlotHandler that only passes its SlotState to the superclass.
 */
package unnamed;

public final class SixthSlotHandler extends SlotHandler {
    public SixthSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
