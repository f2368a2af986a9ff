// Stand-in for the Play Billing library's logging and bundle helpers (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class m_2 {
    private m_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The response code a service bundle carries. */
    public static int a(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The debug message a service bundle carries. */
    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
