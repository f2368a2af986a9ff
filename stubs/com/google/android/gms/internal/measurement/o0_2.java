// Stand-in for a queued measurement SDK call (obfuscated; not served here).
package com.google.android.gms.internal.measurement;

public class o0_2 {
    public o0_2(i0_2 client, String adUnitId, int kind) {
    }
}
