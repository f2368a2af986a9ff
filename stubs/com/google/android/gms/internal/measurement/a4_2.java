// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class a4_2 {
    public static final Supplier<Object> p = () -> c4_2.g;

    private a4_2() {
    }
}
