package http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2Reader;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.Settings;
import okio.Buffer;

import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class Http2TasksTest {
    // Frame headers: length (3 bytes), type, flags, stream id; then the payload.
    private static final String PING_1 = "000008060000000000" + "0000000100000000";
    private static final String PING_2 = "000008060000000000" + "0000000200000000";
    private static final String GOAWAY_NO_ERROR = "000008070000000000" + "0000000000000000";
    private static final String GOAWAY_PROTOCOL_ERROR = "000008070000000000" + "0000000000000001";

    private final Buffer out = new Buffer();
    private final Http2Connection connection =
            new Http2Connection("peer", new Http2Writer(out, true), TaskRunner.INSTANCE.newQueue());

    @Test
    public void paddingCountsAgainstTheFrameLength() throws IOException {
        assertEquals(5, Http2Util.lengthWithoutPadding(10, 8, 4));
        assertEquals(6, Http2Util.lengthWithoutPadding(10, 0, 4));
        IOException e = assertThrows(IOException.class, () -> Http2Util.lengthWithoutPadding(10, 8, 10));
        assertEquals("PROTOCOL_ERROR padding 10 > remaining length 9", e.getMessage());
    }

    @Test
    public void pingTaskPingsThenClosesWhenThePongIsMissing() {
        Http2PingTask task = new Http2PingTask("ping", connection, 1000);
        assertEquals(1000, task.runOnce());
        assertEquals(PING_1, out.readByteString().hex());
        assertEquals(-1, task.runOnce());
        assertEquals(GOAWAY_PROTOCOL_ERROR, out.readByteString().hex());
    }

    @Test
    public void windowUpdateTaskWritesItsFrame() {
        assertEquals(-1, new Http2WindowUpdateTask("update", connection, 3, 100).runOnce());
        assertEquals("000004080000000003" + "00000064", out.readByteString().hex());
    }

    @Test
    public void readerTaskReadsFramesUntilTheEndThenCloses() {
        Buffer in = new Buffer();
        Http2Writer peer = new Http2Writer(in, false);
        try {
            peer.settings(new Settings());
            peer.ping(true, 1, 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        new Http2ReaderTask(connection, new Http2Reader(in, true)).invoke();
        assertEquals(1, connection.intervalPongsReceived);
        assertEquals(GOAWAY_NO_ERROR, out.readByteString().hex());
    }

    @Test
    public void readerTaskClosesWithProtocolErrorWhenThePrefaceIsMissing() {
        new Http2ReaderTask(connection, new Http2Reader(new Buffer(), true)).invoke();
        assertEquals(GOAWAY_PROTOCOL_ERROR, out.readByteString().hex());
    }

    @Test
    public void streamTimeoutCancelsTheStreamAndSendsOneDegradedPing() throws Exception {
        Http2Stream stream = new Http2Stream(connection);
        Http2Timeout timeout = new Http2Timeout(stream);
        timeout.timeout(10, TimeUnit.MILLISECONDS);
        timeout.enter();
        Thread.sleep(300);
        assertThrows(SocketTimeoutException.class, timeout::exitAndThrowIfTimedOut);
        assertTrue(connection.writerQueue.idleLatch().await(5, TimeUnit.SECONDS));
        assertEquals(9, stream.errorCode);
        assertEquals(PING_2, out.readByteString().hex());

        // no pong yet: a second time-out sends no second ping
        timeout.timedOut();
        assertTrue(connection.writerQueue.idleLatch().await(5, TimeUnit.SECONDS));
        assertEquals(0, out.size());
    }
}
