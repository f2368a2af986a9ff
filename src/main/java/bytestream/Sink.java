/*
 * Byte output that takes a byte count from an okio Buffer, with a timeout, flush and close.
 */
package bytestream;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    Timeout timeout();

    @Override
    void close();

    @Override
    void flush() throws IOException;

    void write(Buffer buffer2, long j);
}
