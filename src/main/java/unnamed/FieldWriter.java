/*
 * Each write takes the field number that tags its value, and writeStartGroup and writeEndGroup
 * bracket the fields of a group.
 */
package unnamed;

/** Writes a message's fields in order. */
public interface FieldWriter {
    void writeInt64(int fieldNumber, long value);

    void writeFixed64(int fieldNumber, long value);

    void writeFixed32(int fieldNumber, int value);

    void writeBytes(int fieldNumber, ByteSequence value);

    void writeStartGroup(int fieldNumber);

    void writeEndGroup(int fieldNumber);
}
