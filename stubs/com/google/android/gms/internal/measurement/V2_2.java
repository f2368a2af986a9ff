// Stand-in for play-services-measurement's numeric and text flags (library internal): each flag holds its plain default.
package com.google.android.gms.internal.measurement;

public final class V2_2 {
    public static final V2_2 b = new V2_2(0L);
    public static final V2_2 K = new V2_2(0L);
    public static final V2_2 A = new V2_2(0L);
    public static final V2_2 s = new V2_2(0L);
    public static final V2_2 u = new V2_2(0L);
    public static final V2_2 S = new V2_2(0L);
    public static final V2_2 T = new V2_2(0L);
    public static final V2_2 n = new V2_2(0L);
    public static final V2_2 o = new V2_2(0L);
    public static final V2_2 P = new V2_2(0L);
    public static final V2_2 d = new V2_2(0L);
    public static final V2_2 G = new V2_2(0L);
    public static final V2_2 H = new V2_2(0L);
    public static final V2_2 f = new V2_2("");
    public static final V2_2 i = new V2_2("");
    public static final V2_2 E = new V2_2("");
    public static final V2_2 Q = new V2_2(0L);
    public static final V2_2 e = new V2_2("");
    public static final V2_2 M = new V2_2(0L);
    public static final V2_2 U = new V2_2(0L);
    public static final V2_2 L = new V2_2(0L);

    private final Object value;

    public V2_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
