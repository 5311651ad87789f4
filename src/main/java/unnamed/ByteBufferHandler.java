package unnamed;

import java.nio.ByteBuffer;

/** Takes the buffers read from a file. */
public abstract class ByteBufferHandler {
    /**
     * Fixed for the handler's lifetime; every buffer read from that file goes to handle().
     */
    public final String fileName;

    public ByteBufferHandler(String fileName) {
        this.fileName = fileName;
    }

    public abstract void handle(ByteBuffer event);
}
