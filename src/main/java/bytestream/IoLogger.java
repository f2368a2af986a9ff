/*
 * Holds one shared java.util.logging logger, which SocketAsyncTimeout uses for its warnings.
 */
package bytestream;

import java.util.logging.Logger;

public abstract class IoLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
