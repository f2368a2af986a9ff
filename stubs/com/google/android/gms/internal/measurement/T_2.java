// Stand-in for the measurement SDK's result receiver (obfuscated; not served here): no reply ever comes.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class T_2 {
    /** Waits up to the timeout for the reply; none comes here. */
    public Bundle f(long timeoutMillis) {
        return null;
    }

    /** The reply's "r" value when it has the given type. */
    public static Object g(Bundle bundle, Class type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        return type.isInstance(value) ? value : null;
    }
}
