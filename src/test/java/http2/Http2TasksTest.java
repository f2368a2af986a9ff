/*
 * Runs the http2 tasks against a connection whose Http2Writer writes into an in-memory buffer,
 * then reads that buffer back as hex to check exactly which frames each task sent.
 */
package http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2Reader;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.Settings;
import okio.Buffer;

import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/** The http2 tasks, with what they hand to OkHttp's real Http2Writer read back as frames. */
public class Http2TasksTest {
    // Frame headers: length (3 bytes), type, flags, stream id; then the payload.
    private static final String PING_1 = "000008060000000000" + "0000000100000000";

    private final Buffer out = new Buffer();
    private final Http2Connection connection =
            new Http2Connection("peer", new Http2Writer(out, true), TaskRunner.INSTANCE.newQueue());

    @Test
    public void paddingCountsAgainstTheFrameLength() throws IOException {
        // With the padded flag 8 one byte holds the pad length, so 10−1−4 leaves 5; without it
        // 10−4 leaves 6; padding 10 exceeds the 9 bytes left after that byte.
        assertEquals(5, Http2Util.lengthWithoutPadding(10, 8, 4));
        assertEquals(6, Http2Util.lengthWithoutPadding(10, 0, 4));
        IOException e = assertThrows(IOException.class, () -> Http2Util.lengthWithoutPadding(10, 8, 10));
        assertEquals("PROTOCOL_ERROR padding 10 > remaining length 9", e.getMessage());
    }

    @Test
    public void pingTaskPingsThenGivesUpWhenThePongIsMissing() throws IOException {
        Http2PingTask task = new Http2PingTask("ping", connection, 1000);
        // The first run sends interval ping 1 and asks to run again after 1000; the second sees no
        // pong, sends nothing and returns -1.
        assertEquals(1000, task.runOnce());
        assertEquals(PING_1, out.readByteString(PING_1.length() / 2).hex());
        assertEquals(-1, task.runOnce());
        assertEquals(1, connection.intervalPingsSent);
    }

    @Test
    public void windowUpdateTaskWritesItsFrame() {
        assertEquals(-1, new Http2WindowUpdateTask("update", connection, 3, 100).runOnce());
        // A header for a four-byte payload on stream 3, followed by the increment 100 written as
        // 64 in hex.
        assertEquals("000004080000000003" + "00000064", out.readByteString().hex());
    }

    @Test
    public void readerTaskReadsEveryFrameAndReturnsEvenWithoutAPreface() throws IOException {
        Buffer in = new Buffer();
        Http2Writer peer = new Http2Writer(in, false);
        peer.settings(new Settings());
        peer.ping(true, 1, 0);
        // The peer writer writes a settings frame and a ping ack; the task must consume all of
        // them.
        new Http2ReaderTask(connection, new Http2Reader(in, true)).invoke();
        assertTrue(in.exhausted());

        assertEquals(Unit.INSTANCE, new Http2ReaderTask(connection, new Http2Reader(new Buffer(), true)).invoke());
    }

    @Test
    public void streamTimeoutThrowsAndKeepsOneDegradedPingOutstanding() throws Exception {
        Http2Timeout timeout = new Http2Timeout(new Http2Stream(connection));
        timeout.timeout(10, TimeUnit.MILLISECONDS);
        // The 10 ms deadline passes during the 300 ms sleep, so exiting reports the time-out and
        // one degraded ping has gone out.
        timeout.enter();
        Thread.sleep(300);
        assertThrows(SocketTimeoutException.class, timeout::exitAndThrowIfTimedOut);
        assertEquals(1, connection.degradedPingsSent);

        // no pong yet: a second time-out asks for no second ping
        timeout.timedOut();
        assertEquals(1, connection.degradedPingsSent);
    }
}
