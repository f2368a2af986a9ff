// Stand-in for OkHttp's writer-queue task lambdas of Http2Connection; kind 2 writes the degraded ping.
package concurrent;

import http2.Http2Connection;
import okhttp3.internal.concurrent.Task;

import java.io.IOException;

public final class ConnectionTask extends Task {
    public final Http2Connection connection;
    public final int kind;

    public ConnectionTask(String name, Http2Connection connection, int kind) {
        super(name, true);
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public long runOnce() {
        // Only kind 2 writes anything in this stub; every other kind returns at once and is not
        // rescheduled.
        if (kind == 2) {
            try {
                connection.writer.ping(false, 2, 0);
            } catch (IOException e) {
                connection.failConnection(e);
            }
        }
        return -1L;
    }
}
