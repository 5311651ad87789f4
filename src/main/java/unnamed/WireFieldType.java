package unnamed;

/** The declared types of message fields. */
public enum WireFieldType {
    /**
     * Each constant's ordinal() follows this order; reordering changes every ordinal.
     */
    DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, BYTES, UINT32, SFIXED32, SFIXED64,
    SINT32, SINT64, STRING, GROUP, MESSAGE, ENUM
}
