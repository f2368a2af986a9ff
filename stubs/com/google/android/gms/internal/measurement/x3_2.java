// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class x3_2 {
    public static final Supplier<Object> p = () -> z3_2.a;

    private x3_2() {
    }
}
