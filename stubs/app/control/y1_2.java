// Stand-in for a measurement SDK component (obfuscated; not served here).
package app.control;

public class y1_2 {
    /** Answers whether measurement is enabled. */
    public void K(com.google.android.gms.internal.measurement.W_2 callback, boolean enabled) {
    }
}
