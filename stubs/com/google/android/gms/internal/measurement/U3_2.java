// Stand-in for play-services-measurement's supplier of the boolean and text flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class U3_2 {
    public static final Supplier<Object> p = () -> W3.a;

    private U3_2() {
    }
}
