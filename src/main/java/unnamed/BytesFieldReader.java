/*
 * Reads protobuf wire format from a byte array, moving one position forward as it reads.
 * getFieldNumber reads a tag varint and returns its field number. The value readers decode
 * varints, little-endian fixed-width numbers and length-prefixed bytes. Reading past the end
 * throws a truncated-message error.
 */
package unnamed;

import java.io.IOException;

/** A FieldReader over the bytes of an encoded message. */
public class BytesFieldReader implements FieldReader {
    public final byte[] buffer;
    public int position;
    public int tag;

    public BytesFieldReader(byte[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public int getFieldNumber() throws IOException {
        if (position >= buffer.length) {
            tag = 0;
            // MAX_VALUE marks the end of input, with the tag set to 0.
            return Integer.MAX_VALUE;
        }
        tag = (int) readInt64();
        // The low three bits of the tag hold the wire type; e.g. tag 0x1A (26) is field 3, wire
        // type 2.
        return tag >>> 3;
    }

    @Override
    public int getTag() {
        return tag;
    }

    public int readByte() throws IOException {
        if (position >= buffer.length) throw ProtocolErrors.truncatedMessage();
        return buffer[position++] & 0xff;
    }

    @Override
    public long readInt64() throws IOException {
        long result = 0;
        // Each byte gives seven bits, lowest group first, and a set high bit means more bytes
        // follow. E.g. 0x96 0x01 gives 0x16 | (1 << 7) = 150. A varint longer than ten bytes is
        // malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new ProtocolErrors.InvalidMessageException("CodedInputStream encountered a malformed varint.");
    }

    @Override
    public long readFixed64() throws IOException {
        long result = 0;
        for (int i = 0; i < 8; i++) result |= (long) readByte() << (8 * i);
        return result;
    }

    @Override
    public int readFixed32() throws IOException {
        int result = 0;
        for (int i = 0; i < 4; i++) result |= readByte() << (8 * i);
        return result;
    }

    @Override
    public ByteSequence readBytes() throws IOException {
        int length = (int) readInt64();
        // The length is checked before copying, so a negative or oversized prefix fails without
        // the payload being read.
        if (length < 0 || length > buffer.length - position) throw ProtocolErrors.truncatedMessage();
        ByteSequence bytes = new ByteSequence(buffer, position, length);
        position += length;
        return bytes;
    }
}
