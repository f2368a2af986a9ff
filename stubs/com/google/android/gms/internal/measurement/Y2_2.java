// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class Y2_2 {
    public static final Supplier<Object> p = () -> a3_2.b;

    private Y2_2() {
    }
}
