// Stand-in for the measurement SDK's upload service (obfuscated; not served here): plain fields.
package app.control;

public class u1_2 {
    /** The service's context holder. */
    public Object z;
    public O_2 u;
    public i q;
    public c0_2 o;
    /** Components created. */
    public int F;
    /** Components initialized. */
    public int G;

    /** Checks that a component was set up. */
    public static void t(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Checks that it runs on the worker thread; there is no worker thread here. */
    public void Y() {
    }

    // MultiTask kinds 0 and 2 (never run by the app) read these; plain values.
    public Object c(String appId) {
        return null;
    }

    public x0_2 G(String appId) {
        return new x0_2();
    }

    public AppInfo i(B1_2 session) {
        return new AppInfo();
    }

    public Logger f() {
        return new Logger();
    }

    public static class AppInfo {
        public Object g() {
            return null;
        }
    }

    public static class Logger {
        public final Level B = new Level();
    }

    public static class Level {
        public void c(String message) {
        }
    }
}
