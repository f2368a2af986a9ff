// Stand-in for play-services-measurement's flags (library internal): each flag holds its plain default.
package com.google.android.gms.internal.measurement;

public final class h3_2 {
    public static final h3_2 a = new h3_2(false);

    private final Object value;

    public h3_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
