// Stand-in for the measurement SDK's client (obfuscated; not served here). There is no measurement service:
// queued calls are dropped and queries answer empty.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i0_2 {
    /** The clock. */
    public Object b = new Object();
    /** Counter of locally made event ids. */
    public int f;

    /** Queues a call for the measurement service. */
    public void e(Object task) {
    }

    public int a(String origin) {
        return 25;
    }

    public List c(String origin, String name) {
        return new ArrayList();
    }

    public Map d(String origin, String name, boolean includeInternal) {
        return new HashMap();
    }
}
