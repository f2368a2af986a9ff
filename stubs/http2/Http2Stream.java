// Stand-in for OkHttp's Http2Stream: its connection and closeLater, the members Http2Timeout uses.
package http2;

public class Http2Stream {
    public final Http2Connection connection;

    public Http2Stream(Http2Connection connection) {
        this.connection = connection;
    }

    /** Takes an ErrorCode ordinal plus one; nothing here reads the stream's state after it. */
    public void closeLater(int errorCode) {
    }
}
