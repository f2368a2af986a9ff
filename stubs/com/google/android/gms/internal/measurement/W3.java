// Stand-in for play-services-measurement's boolean and text flags (library internal): plain defaults.
package com.google.android.gms.internal.measurement;

public final class W3 {
    public static final W3 a = new W3(false);
    public static final W3 f = new W3(null);

    private final Object value;

    public W3(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
