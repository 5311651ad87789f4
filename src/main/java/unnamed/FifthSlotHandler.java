/*
 * Builds a SlotHandler on the given SlotState; the marker is left unused.
 */
package unnamed;

public final class FifthSlotHandler extends SlotHandler {
    public FifthSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
