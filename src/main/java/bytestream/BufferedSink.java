/*
 * Buffered output built on Sink and WritableByteChannel. The write methods for text, numbers, byte
 * arrays and byte strings return the sink, so calls can be chained, and flush can throw
 * IOException.
 */
package bytestream;

import okio.ByteString;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String str);

    BufferedSink writeInt(int i);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink write(byte[] bArr);

    @Override
    void flush() throws IOException;

    BufferedSink writeDecimalLong(long j);

    BufferedSink writeIntLe(int i);

    BufferedSink writeShort(int i);
}
