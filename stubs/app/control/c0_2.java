// Stand-in for a measurement SDK component (obfuscated; not served here).
package app.control;

public class c0_2 {
}
