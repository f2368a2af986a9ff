// Stand-in for a queued measurement SDK call (obfuscated; not served here).
package com.google.android.gms.internal.measurement;

public class p0_2 {
    public p0_2(i0_2 client, T_2 receiver, int kind) {
    }
}
