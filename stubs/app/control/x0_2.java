// Stand-in for the measurement library's consent settings under their obfuscated name (MultiTask kind 2, never run by the app): grants nothing.
package app.control;

public class x0_2 {
    public static x0_2 f(String consent, int source) {
        return new x0_2();
    }

    public boolean i(w0_2 type) {
        return false;
    }
}
