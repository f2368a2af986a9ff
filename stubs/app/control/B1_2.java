// Stand-in for the measurement SDK's app metadata (obfuscated; not served here).
package app.control;

public class B1_2 {
    /** App id and consent string (MultiTask kinds 0 and 2). */
    public String o;
    public String J;
}
