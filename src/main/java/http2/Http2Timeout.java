/*
 * Okio watchdog for one HTTP/2 stream. When the timeout fires, it calls closeLater(9) on the
 * stream. Unless a degraded ping is still waiting for its pong, it then counts a new one, sets a
 * deadline one second ahead and schedules a ConnectionTask on the writer queue.
 * exitAndThrowIfTimedOut ends the watch and throws SocketTimeoutException if it had expired.
 */
package http2;

import okio.AsyncTimeout;
import concurrent.ConnectionTask;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class Http2Timeout extends AsyncTimeout {
    public final Http2Stream stream;

    public Http2Timeout(Http2Stream stream) {
        this.stream = stream;
    }

    @Override
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        this.stream.closeLater(9);
        Http2Connection http2Connection = this.stream.connection;
        synchronized (http2Connection) {
            long pongsReceived = http2Connection.degradedPongsReceived;
            long pingsSent = http2Connection.degradedPingsSent;
            // Equal counters mean every earlier degraded ping was answered. Otherwise one is still
            // outstanding, and the method returns without scheduling another.
            if (pongsReceived >= pingsSent) {
                http2Connection.degradedPingsSent = pingsSent + 1;
                http2Connection.degradedPongDeadlineNs = System.nanoTime() + 1000000000;
            } else {
                return;
            }
        }
        http2Connection.writerQueue.schedule(new ConnectionTask(http2Connection.connectionName + " ping", http2Connection, 2), 0L);
    }

    public final void exitAndThrowIfTimedOut() {
        try {
            if (exit()) {
                throw newTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            // This catch also receives the timeout exception thrown just above. It rethrows that
            // exception unchanged through sneakyThrow, because the method declares no IOException.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
