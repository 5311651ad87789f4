package unnamed;

import java.io.IOException;

/**
 * Reads a message's fields in order. getFieldNumber reads the next tag and gives its field
 * number, or Integer.MAX_VALUE at the end of the input; getTag gives that last tag again.
 */
public interface FieldReader {
    /**
     * Call until this returns Integer.MAX_VALUE; after that no field follows.
     */
    int getFieldNumber() throws IOException;

    int getTag();

    long readInt64() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    ByteSequence readBytes() throws IOException;
}
