/*
 * Keep-alive task for an HTTP/2 connection. Each run writes a ping and asks to run again after
 * pingIntervalNanos. If the earlier ping still has no pong, it closes the connection instead and
 * returns -1, so the task queue does not schedule it again.
 */
package http2;

import okhttp3.internal.concurrent.Task;

import java.io.IOException;

public final class Http2PingTask extends Task {
    public final Http2Connection connection;
    public final long pingIntervalNanos;

    public Http2PingTask(String name, Http2Connection connection, long pingIntervalNanos) {
        super(name, true);
        this.connection = connection;
        this.pingIntervalNanos = pingIntervalNanos;
    }

    @Override
    public final long runOnce() {
        Http2Connection connection = this.connection;
        boolean failDueToMissingPong = false;
        // The counters are read and bumped while the connection lock is held, but the ping is
        // written after the lock is released, so socket I/O never holds it. Example: with 3 sent
        // and 3 received it sends a fourth; if the next run still sees 3 received, it closes.
        synchronized (connection) {
            long pongsReceived = connection.intervalPongsReceived;
            long pingsSent = connection.intervalPingsSent;
            // A pong is still missing for an earlier ping
            if (pongsReceived < pingsSent) {
                failDueToMissingPong = true;
            } else {
                connection.intervalPingsSent = pingsSent + 1;
            }
        }
        if (!failDueToMissingPong) {
            try {
                this.connection.writer.ping(false, 1, 0);
            } catch (IOException e) {
                this.connection.close(2, 2, e);
            }
            return this.pingIntervalNanos;
        }
        this.connection.close(2, 2, null);
        return -1L;
    }
}
