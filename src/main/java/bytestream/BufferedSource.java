/*
 * Buffered input built on Source and ReadableByteChannel. It exposes its okio Buffer and reads
 * bytes, integers, decimal longs, lines, strings and byte strings, and select takes a
 * SegmentedByteString. All reads except readString declare EOFException for input that ends too
 * early.
 */
package bytestream;

import okio.Buffer;
import okio.ByteString;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    void skip(long j) throws EOFException;

    Buffer buffer();

    boolean exhausted();

    long readDecimalLong() throws EOFException;

    String readString(Charset charset);

    byte readByte() throws EOFException;

    ByteString readByteString(long j) throws EOFException;

    String readUtf8(long j) throws EOFException;

    void require(long j) throws EOFException;

    short readShort() throws EOFException;

    int select(SegmentedByteString segmentedByteString) throws EOFException;

    int readInt() throws EOFException;

    String readUtf8Line() throws EOFException;
}
