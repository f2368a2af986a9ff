// Stand-in for an entry of an outside library's weak-key map (obfuscated; not served here); a is its reference.
package e0;

import java.lang.ref.ReferenceQueue;

public class e_2 {
    public final h_2 a = new h_2();

    public e_2(g_2 segment, int hash, ReferenceQueue queue) {
    }
}
