// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class Z2_2 {
    public static final Supplier<Object> p = () -> b3_2.a;

    private Z2_2() {
    }
}
