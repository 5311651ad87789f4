/*
 * Builds a SlotHandler on the given SlotState and nothing else.
 */
package unnamed;

public final class FirstSlotHandler extends SlotHandler {
    public FirstSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
