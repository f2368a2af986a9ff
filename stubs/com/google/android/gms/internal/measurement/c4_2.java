// Stand-in for play-services-measurement's flags (library internal): each flag holds its plain default.
package com.google.android.gms.internal.measurement;

public final class c4_2 {
    public static final c4_2 g = new c4_2(false);
    public static final c4_2 h = new c4_2(false);

    private final Object value;

    public c4_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
