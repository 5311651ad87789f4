package unnamed;

public final class TypeSwitchMap {
    public static final int[] ORDINAL_MAP;

    static {
        // Array slots are indexed by the operation's value minus one, so each value has to lie
        // between 1 and the number of operations.
        int[] map = new int[LiteMessage.Operation.values().length];
        ORDINAL_MAP = map;
        try {
            int[] target = ORDINAL_MAP;
            // Each lookup sits in its own try block so that a missing constant skips only its own
            // entry.
            int index = LiteMessage.Operation.NEW_MUTABLE_INSTANCE;
            target[index - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] target = ORDINAL_MAP;
            int index = LiteMessage.Operation.NEW_BUILDER;
            target[index - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] target = ORDINAL_MAP;
            int index = LiteMessage.Operation.BUILD_MESSAGE_INFO;
            target[index - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] target = ORDINAL_MAP;
            int index = LiteMessage.Operation.GET_DEFAULT_INSTANCE;
            target[index - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] target = ORDINAL_MAP;
            int index = LiteMessage.Operation.GET_PARSER;
            target[index - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] target = ORDINAL_MAP;
            int index = LiteMessage.Operation.GET_MEMOIZED_IS_INITIALIZED;
            target[index - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] target = ORDINAL_MAP;
            int index = LiteMessage.Operation.SET_MEMOIZED_IS_INITIALIZED;
            target[index - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
