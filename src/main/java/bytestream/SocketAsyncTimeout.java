/*
 * Ties an okio AsyncTimeout to one socket. When the timeout fires, timedOut closes the socket so
 * that blocked I/O on it fails, and newTimeoutException reports the failure as a
 * SocketTimeoutException.
 */
package bytestream;

import common.Analytics;
import okio.AsyncTimeout;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // okio.AsyncTimeout
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is attached only when one is given, so a null argument yields a bare "timeout"
        // exception.
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // okio.AsyncTimeout
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            IoLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e2) {
            // An AssertionError from close is only logged when the shared check accepts it, and
            // any other AssertionError is rethrown.
            if (!Analytics.isSocketCloseError(e2)) {
                throw e2;
            }
            IoLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
        }
    }
}
