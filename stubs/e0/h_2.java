// Stand-in for an entry reference of an outside library's weak-key map (obfuscated; not served here).
package e0;

public class h_2 {
}
