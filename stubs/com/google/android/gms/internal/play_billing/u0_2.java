// Stand-in for the Play Billing library's "API call failed" log message (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

public final class u0_2 {
    public int operation;
    public z0_2 reason;
    public F0_2 feature;

    public static u_2 n() {
        return new u_2(new u0_2());
    }

    public static void p(u0_2 message, z0_2 reason) {
        message.reason = reason;
    }

    public static void m(u0_2 message, int operation) {
        message.operation = operation;
    }

    public static void q(u0_2 message, F0_2 feature) {
        message.feature = feature;
    }
}
