/*
 * Unit tests for the bytestream helpers: the base64 alphabet table, SegmentedByteString read as a
 * list of its segments, and SocketAsyncTimeout. The timeout closes its socket when it fires and
 * decides which errors thrown by close() pass through. The socket tests need no connection:
 * failingOnClose provides a socket whose close() throws a chosen error.
 */
package bytestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import okio.ByteString;

import org.junit.Test;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class ByteStreamTest {
    @Test
    public void base64TableIsTheStandardAlphabet() {
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
                new String(Base64Tables.BASE64_ALPHABET, StandardCharsets.US_ASCII));
    }

    @Test
    public void segmentsReadAsAList() {
        ByteString a = ByteString.encodeUtf8("a");
        ByteString b = ByteString.encodeUtf8("b");
        // Segments a, b, a give a size of 3 and let indexOf and lastIndexOf differ for the same
        // value.
        SegmentedByteString list = new SegmentedByteString(new ByteString[] {a, b, a}, new int[0]);
        assertEquals(3, list.size());
        assertEquals(b, list.get(1));
        assertTrue(list.contains(ByteString.encodeUtf8("b")));
        assertEquals(0, list.indexOf(a));
        assertEquals(2, list.lastIndexOf(a));
        // A String never matches, even with equal text, because the elements are ByteString
        // values.
        assertFalse(list.contains("b"));
        assertEquals(-1, list.indexOf("a"));
        assertEquals(-1, list.lastIndexOf("a"));
    }

    @Test
    public void timeoutClosesTheSocket() throws InterruptedException {
        Socket socket = new Socket();
        SocketAsyncTimeout timeout = new SocketAsyncTimeout(socket);
        // A 10 ms timeout against a 300 ms sleep gives the timer ample time to fire before exit()
        // reports it.
        timeout.timeout(10, TimeUnit.MILLISECONDS);
        timeout.enter();
        Thread.sleep(300);
        assertTrue(timeout.exit());
        assertTrue(socket.isClosed());
    }

    @Test
    public void onlyTheGetsocknameAssertionIsSwallowedOnClose() {
        // An AssertionError with the message "getsockname failed" and an IOException cause is
        // absorbed; the same error with any other message is rethrown.
        new SocketAsyncTimeout(failingOnClose(new AssertionError("getsockname failed", new IOException()))).timedOut();
        AssertionError other = new AssertionError("other", new IOException());
        assertThrows(AssertionError.class, () -> new SocketAsyncTimeout(failingOnClose(other)).timedOut());
    }

    /**
     * An unconnected socket whose close() throws the given error, so timedOut() meets the error
     * when it closes the socket.
     */
    private static Socket failingOnClose(AssertionError error) {
        return new Socket() {
            @Override
            public synchronized void close() {
                throw error;
            }
        };
    }
}
