/*
 * Discards every ByteBuffer passed to handle; only the file name reaches the ByteBufferHandler
 * constructor.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class NoOpByteBufferHandler extends ByteBufferHandler
{
    public NoOpByteBufferHandler(String fileName) { super(fileName); }

    @Override
    public final void handle(ByteBuffer event)
    {
        /* NO-OP */
    }
}
