// Stand-in for a queued measurement SDK call (obfuscated; not served here).
package com.google.android.gms.internal.measurement;

public class l0_2 {
    public l0_2(i0_2 client, String origin, String name, android.os.Bundle params, int kind) {
    }
}
