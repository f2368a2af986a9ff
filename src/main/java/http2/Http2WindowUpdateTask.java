/*
 * One-shot task that writes a window update for streamId carrying unacknowledgedBytesRead. A
 * failed write fails the whole connection. runOnce always returns -1, so the queue never runs the
 * task again.
 */
package http2;

import okhttp3.internal.concurrent.Task;

import java.io.IOException;

public final class Http2WindowUpdateTask extends Task {
    public final long unacknowledgedBytesRead;
    public final Http2Connection connection;
    public final int streamId;

    public Http2WindowUpdateTask(String name, Http2Connection connection, int streamId, long unacknowledgedBytesRead) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.unacknowledgedBytesRead = unacknowledgedBytesRead;
    }

    @Override
    public final long runOnce() {
        Http2Connection connection = this.connection;
        try {
            connection.writer.windowUpdate(this.streamId, this.unacknowledgedBytesRead);
        } catch (IOException e) {
            connection.failConnection(e);
        }
        return -1L;
    }
}
