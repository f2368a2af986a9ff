// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class h4 {
    public static final Supplier<Object> p = () -> j4_2.b;

    private h4() {
    }
}
