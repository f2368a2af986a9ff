/*
 * Byte input that reads into an okio Buffer for a given byte count and exposes a timeout.
 */
package bytestream;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface Source extends Closeable {
    Timeout timeout();

    long read(Buffer buffer2, long j);
}
