// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class C3_2 {
    public static final Supplier<Object> p = () -> E3_2.a;

    private C3_2() {
    }
}
