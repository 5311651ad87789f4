/*
 * Tags use the protobuf wire layout, with the field number shifted left by 3 and the wire type in
 * the low 3 bits; each add method builds one. writeFieldsTo and getSerializedSize read the type
 * back to choose the writer call or the byte count. The only state it touches is a LiteMessage's
 * unknownFields field, through toMessage and setMessage.
 */
package unnamed;

/**
 * Reads, merges, sizes and writes the unknown fields of LiteMessages. An UnknownFieldSet is its
 * own builder.
 */
public class UnknownFieldSetMerger extends FieldSetMerger<UnknownFieldSet, UnknownFieldSet> {
    @Override
    public UnknownFieldSet buildMessage(UnknownFieldSet builder) {
        return builder;
    }

    @Override
    public UnknownFieldSet newBuilder() {
        return new UnknownFieldSet();
    }

    @Override
    public UnknownFieldSet mergeMessages(UnknownFieldSet first, UnknownFieldSet second) {
        UnknownFieldSet merged = new UnknownFieldSet();
        // Builds a new set and leaves both inputs unchanged; the second set's fields follow the
        // first's, so a number present in both appears twice, in order.
        merged.tags.addAll(first.tags);
        merged.values.addAll(first.values);
        merged.tags.addAll(second.tags);
        merged.values.addAll(second.values);
        return merged;
    }

    @Override
    public void writeMessage(UnknownFieldSet message, FieldWriter writer) {
        writeFieldsTo(message, writer);
    }

    @Override
    public void writeFieldsTo(UnknownFieldSet message, FieldWriter writer) {
        for (int i = 0; i < message.size(); i++) {
            // The tag's upper bits give the field number: tag 42 is field 5 with wire type 2.
            int number = message.tags.get(i) >>> 3;
            Object value = message.values.get(i);
            switch (message.tags.get(i) & 7) {
                case 0: writer.writeInt64(number, (Long) value); break;
                case 1: writer.writeFixed64(number, (Long) value); break;
                case 2: writer.writeBytes(number, (ByteSequence) value); break;
                case 3:
                    writer.writeStartGroup(number);
                    writeFieldsTo((UnknownFieldSet) value, writer);
                    writer.writeEndGroup(number);
                    break;
                // Types not matched above, such as the 5 that addInt32 sets, are written as
                // fixed32 Integers.
                default: writer.writeFixed32(number, (Integer) value); break;
            }
        }
    }

    /**
     * Counts 7-bit groups: 127 takes 1 byte, 128 and 300 take 2, and a negative value shifts
     * unsigned and takes 10.
     */
    public static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    @Override
    public int getSerializedSize(UnknownFieldSet message) {
        int size = 0;
        for (int i = 0; i < message.size(); i++) {
            int tag = message.tags.get(i);
            Object value = message.values.get(i);
            size += varintSize(tag);
            switch (tag & 7) {
                // By the same rule, a negative int64 costs 10 bytes.
                case 0: size += varintSize((Long) value); break;
                case 1: size += 8; break;
                // Length prefix plus payload, so a 200-byte value costs 2 + 200.
                case 2: size += varintSize(((ByteSequence) value).size()) + ((ByteSequence) value).size(); break;
                // A group has no length prefix; its end tag is the same number with wire type 4,
                // so field 3 has start tag 27 and end tag 28, one byte each.
                case 3: size += getSerializedSize((UnknownFieldSet) value) + varintSize((tag & ~7) | 4); break;
                default: size += 4; break;
            }
        }
        return size;
    }

    @Override
    public int computeUnknownSize(UnknownFieldSet message) {
        return getSerializedSize(message);
    }

    @Override
    public UnknownFieldSet toMessage(Object obj) {
        // Anything that is not a LiteMessage throws ClassCastException.
        return ((LiteMessage) obj).unknownFields;
    }

    @Override
    public void setMessage(Object builder, UnknownFieldSet message) {
        ((LiteMessage) builder).unknownFields = message;
    }

    @Override
    public void setBuilder(Object builder, UnknownFieldSet object) {
        setMessage(builder, object);
    }

    @Override
    public void discardUnknownFields(Object builder) {
        // Replaces the set with a new empty one rather than clearing it, so a set still held
        // elsewhere keeps its fields.
        setMessage(builder, new UnknownFieldSet());
    }

    @Override
    public UnknownFieldSet toBuilderOf(Object builder) {
        return toMessage(builder);
    }

    /** Whether the reader's unknown fields are dropped rather than kept: they are kept. */
    @Override
    public boolean mergeFrom(FieldReader reader) {
        return false;
    }

    @Override
    public void addInt32(UnknownFieldSet builder, int fieldNumber, int value) {
        // Wire type 5 marks fixed32, so an int added here is written with writeFixed32.
        builder.add(fieldNumber << 3 | 5, value);
    }

    @Override
    public void addInt64(UnknownFieldSet builder, int fieldNumber, long value) {
        // Wire type 0: stored as a Long and written as a varint by writeInt64.
        builder.add(fieldNumber << 3, value);
    }

    @Override
    public void addFixed64(UnknownFieldSet builder, int fieldNumber, long value) {
        builder.add(fieldNumber << 3 | 1, value);
    }

    @Override
    public void addBytes(UnknownFieldSet builder, int fieldNumber, ByteSequence value) {
        builder.add(fieldNumber << 3 | 2, value);
    }

    @Override
    public void addMessage(UnknownFieldSet builder, int number, UnknownFieldSet element) {
        // Wire type 3 starts a group whose fields are the nested set.
        builder.add(number << 3 | 3, element);
    }
}
