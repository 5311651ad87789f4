package unnamed;

/** A message with the unknown fields read along with it. */
public abstract class LiteMessage {
    /**
     * Fields read but not known are kept here, so the message keeps them when written again.
     */
    public UnknownFieldSet unknownFields = new UnknownFieldSet();

    /** What a message's dynamic method is asked to do, numbered from 1. */
    public static final class Operation {
        public static final int NEW_MUTABLE_INSTANCE = 1;
        public static final int NEW_BUILDER = 2;
        public static final int BUILD_MESSAGE_INFO = 3;
        public static final int GET_DEFAULT_INSTANCE = 4;
        public static final int GET_PARSER = 5;
        public static final int GET_MEMOIZED_IS_INITIALIZED = 6;
        public static final int SET_MEMOIZED_IS_INITIALIZED = 7;

        public static int[] values() {
            // In number order, so values()[n - 1] is operation n; e.g. values()[4] is GET_PARSER,
            // 5.
            return new int[]{NEW_MUTABLE_INSTANCE, NEW_BUILDER, BUILD_MESSAGE_INFO, GET_DEFAULT_INSTANCE,
                    GET_PARSER, GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED};
        }
    }
}
