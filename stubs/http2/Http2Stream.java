// Stand-in for OkHttp's Http2Stream: its connection and closeLater, the members Http2Timeout uses.
package http2;

public class Http2Stream {
    public final Http2Connection connection;
    /** The code closeLater was given (an ErrorCode ordinal plus one), 0 while the stream is open. */
    public int errorCode;

    public Http2Stream(Http2Connection connection) {
        this.connection = connection;
    }

    public void closeLater(int errorCode) {
        this.errorCode = errorCode;
    }
}
