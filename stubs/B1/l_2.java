// Stand-in for a measurement SDK task that answers a callback with app metadata (obfuscated; not served here).
package B1;

public class l_2 implements Runnable {
    public l_2(app.control.T0_2 component, app.control.B1_2 metadata, com.google.android.gms.internal.measurement.W_2 callback, int kind) {
    }

    @Override
    public void run() {
    }
}
