/*
 * Reader loop for an HTTP/2 connection, run as a Kotlin Function0. It reads the connection
 * preface, then reads frames until nextFrame returns false, and closes the connection with a code
 * pair that depends on how the loop ended.
 */
package http2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2Reader;

import java.io.IOException;

public final class Http2ReaderTask implements Function0 {
    public final Http2Reader reader;
    public final Http2Connection connection;

    public Http2ReaderTask(Http2Connection connection, Http2Reader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        Http2Reader reader = this.reader;
        // A normal end of the frame stream closes with 1, 9. An IOException closes with 2, 2 and
        // returns normally. Any other throwable closes with 3, 3 and is rethrown. The reader is
        // closed quietly on every path.
        try {
            reader.readConnectionPreface(connection);
            while (reader.nextFrame(false, connection)) {
            }
        } catch (IOException e) {
            connection.close(2, 2, e);
            Util.closeQuietly(reader);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            connection.close(3, 3, null);
            Util.closeQuietly(reader);
            throw th;
        }
        connection.close(1, 9, null);
        Util.closeQuietly(reader);
        return Unit.INSTANCE;
    }
}
