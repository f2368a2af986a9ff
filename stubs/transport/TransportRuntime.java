// Stand-in for datatransport's TransportRuntime (DispatchTask kind 22, never run by the app); sends nothing.
package transport;

public class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();

    public final Uploader updater = new Uploader();

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public static class Uploader {
        public void safeSend(TransportImpl.TransportContext context, int attempt) {
        }
    }
}
