// Stand-in for a measurement SDK component (obfuscated; not served here).
package app.control;

public class O_2 {
}
