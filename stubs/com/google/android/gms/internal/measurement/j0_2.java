// Stand-in for a queued measurement SDK call (obfuscated; not served here).
package com.google.android.gms.internal.measurement;

public class j0_2 {
    public j0_2(i0_2 client, android.os.Bundle params, int kind) {
    }
}
