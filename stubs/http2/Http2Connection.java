// Stand-in for OkHttp's Http2Connection: the ping counters, writer, writer queue and close calls that the http2 tasks touch (private in OkHttp 4.12); frames go through OkHttp's real Http2Writer and Http2Reader.
package http2;

import okhttp3.internal.Util;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Http2Reader;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.Settings;
import okio.BufferedSource;
import okio.ByteString;

import java.io.IOException;
import java.util.List;

public class Http2Connection implements Http2Reader.Handler {
    public final String connectionName;
    public final Http2Writer writer;
    public final TaskQueue writerQueue;
    public long intervalPingsSent;
    public long intervalPongsReceived;
    public long degradedPingsSent;
    public long degradedPongsReceived;
    public long degradedPongDeadlineNs;

    public Http2Connection(String connectionName, Http2Writer writer, TaskQueue writerQueue) {
        this.connectionName = connectionName;
        this.writer = writer;
        this.writerQueue = writerQueue;
    }

    /** Error codes are ErrorCode ordinals plus one (1 NO_ERROR, 2 PROTOCOL_ERROR, 3 INTERNAL_ERROR, 9 CANCEL). */
    public void close(int connectionCode, int streamCode, IOException cause) {
        try {
            // The last good stream id is always 0, and the stream code and cause go unused;
            // OkHttp's close also closes every stream and the socket.
            writer.goAway(0, ErrorCode.values()[connectionCode - 1], Util.EMPTY_BYTE_ARRAY);
        } catch (IOException ignored) {
            // the peer is gone already
        }
        Util.closeQuietly(writer);
        writerQueue.shutdown();
    }

    public void failConnection(IOException e) {
        close(2, 2, e);
    }

    // Frames read by Http2ReaderTask: pongs are counted, the rest is not kept.
    @Override
    public synchronized void ping(boolean ack, int payload1, int payload2) {
        if (!ack) {
            // OkHttp answers a non-ack ping with a pong, but this stub sends nothing back.
            return;
        }
        if (payload1 == 1) {
            intervalPongsReceived++;
        } else if (payload1 == 2) {
            degradedPongsReceived++;
        }
    }

    @Override
    public void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException {
        source.skip(length);
    }

    @Override
    public void headers(boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) {
    }

    @Override
    public void rstStream(int streamId, ErrorCode errorCode) {
    }

    @Override
    public void settings(boolean clearPrevious, Settings settings) {
    }

    @Override
    public void ackSettings() {
    }

    @Override
    public void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData) {
    }

    @Override
    public void windowUpdate(int streamId, long windowSizeIncrement) {
    }

    @Override
    public void priority(int streamId, int streamDependency, int weight, boolean exclusive) {
    }

    @Override
    public void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) {
    }

    @Override
    public void alternateService(int streamId, String origin, ByteString protocol, String host, int port, long maxAge) {
    }
}
