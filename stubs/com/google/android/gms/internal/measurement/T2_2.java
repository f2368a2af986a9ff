// Stand-in for play-services-measurement's supplier of the numeric flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class T2_2 {
    public static final Supplier<Object> p = () -> V2_2.b;

    private T2_2() {
    }
}
