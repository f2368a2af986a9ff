// Stand-in for a queued measurement SDK call (obfuscated; not served here).
package com.google.android.gms.internal.measurement;

public class r0_2 {
    public r0_2(i0_2 client, String origin, String name, android.os.Bundle params, boolean timed) {
    }
}
