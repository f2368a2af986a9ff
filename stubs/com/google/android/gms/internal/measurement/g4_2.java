// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class g4_2 {
    public static final Supplier<Object> p = () -> i4_2.a;

    private g4_2() {
    }
}
