// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class f3_2 {
    public static final Supplier<Object> p = () -> h3_2.a;

    private f3_2() {
    }
}
