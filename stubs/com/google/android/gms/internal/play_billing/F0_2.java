// Stand-in for the Play Billing library's feature log message (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

public final class F0_2 {
    public int feature;

    public static u_2 m() {
        return new u_2(new F0_2());
    }

    public static void n(F0_2 message, int feature) {
        message.feature = feature;
    }
}
