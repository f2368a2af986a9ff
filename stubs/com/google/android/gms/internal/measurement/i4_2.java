// Stand-in for play-services-measurement's flags (library internal): each flag holds its plain default.
package com.google.android.gms.internal.measurement;

public final class i4_2 {
    public static final i4_2 a = new i4_2(false);

    private final Object value;

    public i4_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
