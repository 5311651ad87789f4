/*
 * Table that maps LiteMessage.Operation constants to case numbers 1 to 7, indexed by each
 * constant's value minus one; for example, the slot for NEW_BUILDER holds 2. Each assignment sits
 * in its own try, so a constant missing at run time throws NoSuchFieldError and leaves only its
 * own slot at 0.
 */
package unnamed;

public final class TypeSwitchMap {
    public static final int[] ORDINAL_MAP;

    static {
        // The length is the count from Operation.values(), and any slot not assigned below stays
        // 0.
        ORDINAL_MAP = new int[LiteMessage.Operation.values().length];
        try {
            ORDINAL_MAP[LiteMessage.Operation.NEW_MUTABLE_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[LiteMessage.Operation.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[LiteMessage.Operation.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[LiteMessage.Operation.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[LiteMessage.Operation.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[LiteMessage.Operation.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[LiteMessage.Operation.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
