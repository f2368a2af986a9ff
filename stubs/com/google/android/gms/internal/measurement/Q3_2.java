// Stand-in for play-services-measurement's flags (library internal): each flag holds its plain default.
package com.google.android.gms.internal.measurement;

public final class Q3_2 {
    public static final Q3_2 a = new Q3_2(false);

    private final Object value;

    public Q3_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
