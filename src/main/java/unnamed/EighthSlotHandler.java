/*
 * Builds a SlotHandler on the given SlotState and nothing else.
 */
package unnamed;

public final class EighthSlotHandler extends SlotHandler {
    public EighthSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
