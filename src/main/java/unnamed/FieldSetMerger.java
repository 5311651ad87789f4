/*
 * Base for a generic field set that is built and written by raw field number, with subclasses
 * supplying the builder, message and storage operations. mergeFieldFrom decodes one tag, reads the
 * value that its wire type calls for and passes it to the matching add method. For groups it
 * recurses into a fresh builder and adds the built message. Any exception from the reader is
 * rethrown without being wrapped.
 */
package unnamed;

public abstract class FieldSetMerger<T, B> {

    /**
     * Builds a message from the builder.
     */
    public abstract T buildMessage(B builder);

    public abstract B newBuilder();

    public abstract T mergeMessages(T first, T second);

    public abstract void writeMessage(T message, FieldWriter writer);

    public abstract int getSerializedSize(T message);

    public abstract void writeFieldsTo(T message, FieldWriter writer);

    public abstract T toMessage(Object obj);

    /**
     * Reads one field from the reader into the builder. Returns false when an end-group tag is read.
     */
    public final boolean mergeFieldFrom(
            B builder, FieldReader reader) {
        try {
            int tag = reader.getTag();
            // The low three bits of a tag give the wire type and the rest give the field number.
            // For example, tag 26 gives field 3 with wire type 2, which is read as bytes.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 0x7;
            switch (wireType) {
                case 0: // wiretype VARINT
                    addInt64(builder, fieldNumber, reader.readInt64());
                    return true;
                case 1: // wiretype FIXED64
                    addFixed64(builder, fieldNumber, reader.readFixed64());
                    return true;
                case 2: // wiretype LENGTH_DELIMITED
                    addBytes(builder, fieldNumber, reader.readBytes());
                    return true;
                case 3: // wiretype GROUP_START
                    // Nested fields go into a separate builder until a nested call reads an
                    // end-group tag or the reader reports field number Integer.MAX_VALUE.
                    B subBuilder = newBuilder();
                    // For field 5 the group opens with tag 43 and must close with tag 44. If the
                    // loop stopped on any other tag, the check below throws.
                    final int endGroup = (fieldNumber << 3) | 4;
                    while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                        if (!mergeFieldFrom(subBuilder, reader)) {
                            break; // reached endgroup
                        }
                    }
                    if (endGroup != reader.getTag()) {
                        throw ProtocolErrors.invalidEndTag();
                    }
                    addMessage(builder, fieldNumber, buildMessage(subBuilder));
                    return true;
                case 4: // wiretype GROUP_END
                    // Tells the enclosing group loop to stop, and that caller then compares this
                    // tag with the end tag it expects.
                    return false;
                case 5: // wiretype FIXED32
                    addInt32(builder, fieldNumber, reader.readFixed32());
                    return true;
                default:
                    // Wire types 6 and 7 are undefined and rejected here.
                    throw ProtocolErrors.invalidWireType();
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns, so this throw only satisfies the compiler. The
            // original exception, checked or not, propagates unchanged, including the
            // ProtocolErrors thrown above.
            throw rethrowUnchecked(thrown);
        }
    }

    public abstract void setMessage(Object builder, T message);

    public abstract void setBuilder(Object builder, B object);

    public abstract int computeUnknownSize(T message);

    public abstract void discardUnknownFields(Object builder);

    public abstract void addInt32(B builder, int fieldNumber, int value);

    public abstract void addInt64(B builder, int fieldNumber, long value);

    public abstract void addFixed64(B builder, int fieldNumber, long value);

    public abstract void addBytes(B builder, int fieldNumber, ByteSequence value);

    public abstract B toBuilderOf(Object builder);

    public abstract boolean mergeFrom(FieldReader reader);

    public abstract void addMessage(B builder, int number, T element);

    // Rethrows checked exceptions from the reader without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
