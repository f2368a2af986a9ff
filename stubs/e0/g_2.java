// Stand-in for a map segment of an outside library's weak-key map (obfuscated; not served here).
package e0;

public class g_2 {
}
