// Stand-in for play-services-measurement's supplier of a flag set (library internal).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class q3_2 {
    public static final Supplier<Object> p = () -> s3_2.a;

    private q3_2() {
    }
}
