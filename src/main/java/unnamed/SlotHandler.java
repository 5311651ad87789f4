package unnamed;

/** Works on the slots of the SlotState it was made with, shared with the other handlers. */
public abstract class SlotHandler {
    /**
     * Shared by reference, so a change made through one handler shows in all of them.
     */
    public final SlotState state;

    protected SlotHandler(SlotState state) {
        this.state = state;
    }
}
