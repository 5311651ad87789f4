/*
 * Passes only the SlotState on to the SlotHandler constructor.
 */
package unnamed;

public final class FourthSlotHandler extends SlotHandler {
    public FourthSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
