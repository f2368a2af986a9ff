// Stand-in for a measurement result wrapper under its obfuscated name (MultiTask kind 0, never run by the app).
package app.control;

public class g_2 {
    public g_2(Object value) {
    }
}
