// Stand-in for play-services-measurement's flags (library internal): each flag holds its plain default.
package com.google.android.gms.internal.measurement;

public final class b3_2 {
    public static final b3_2 a = new b3_2(0L);

    private final Object value;

    public b3_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
