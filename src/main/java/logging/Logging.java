package logging;

/**
 * The log object of the billing classes; their messages go to app.control.EventLogger and they
 * only touch INSTANCE.
 */
public final class Logging {
    public static final Logging INSTANCE = new Logging();

    private Logging() {
    }
}
