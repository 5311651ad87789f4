/*
 * A SlotHandler that only passes its SlotState to the superclass.
 */
package unnamed;

public final class SeventhSlotHandler extends SlotHandler {
    public SeventhSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
