// Stand-in for the Play Billing library's "API call succeeded" log message (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

public final class x0_2 {
    public int operation;
    public F0_2 feature;

    public static u_2 m() {
        return new u_2(new x0_2());
    }

    public static void o(x0_2 message, int operation) {
        message.operation = operation;
    }

    public static void n(x0_2 message, F0_2 feature) {
        message.feature = feature;
    }
}
