// Stand-in for the measurement SDK's app-metadata component (obfuscated; not served here): plain defaults.
package app.control;

public class T0_2 {
    public void m() {
    }

    public void q() {
    }

    public B1_2 F(boolean withConsent) {
        return new B1_2();
    }

    /** Runs the task on the service's worker; here at once. */
    public void v(Runnable task) {
        task.run();
    }
}
