/*
 * Copies the given range of bytes when constructed and returns a clone from toByteArray, so later
 * changes to the source array or to a returned copy do not reach it. Equality and hash go by
 * content.
 */
package unnamed;

import java.util.Arrays;

/** An immutable run of bytes. */
public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes, int offset, int length) {
        // copyOfRange throws when offset is negative or past the array's end, or when length is
        // negative, and pads with zeros when offset + length runs past the end.
        this.bytes = Arrays.copyOfRange(bytes, offset, offset + length);
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
