/*
 * Builds a SlotHandler from the given SlotState; the marker goes no further.
 */
package unnamed;

public final class EleventhSlotHandler extends SlotHandler {
    public EleventhSlotHandler(SlotState state, AccessMarker marker) {
        super(state);
    }
}
