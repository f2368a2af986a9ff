// Stand-in for the Play Billing library's failure-reason log message (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

public final class z0_2 {
    public int responseCode;
    public String debugMessage;
    public int reason;

    public static u_2 m() {
        return new u_2(new z0_2());
    }

    public static void n(z0_2 message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void o(z0_2 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void p(z0_2 message, int reason) {
        message.reason = reason;
    }
}
