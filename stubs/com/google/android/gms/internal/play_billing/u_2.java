// Stand-in for the Play Billing library's log-message builder (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

public final class u_2 {
    /** The message being built. */
    public final Object p;

    public u_2(Object message) {
        p = message;
    }

    /** Makes the message writable; it always is here. */
    public void c() {
    }

    public Object a() {
        return p;
    }
}
