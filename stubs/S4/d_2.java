// Stand-in for an obfuscated constant holder of an outside library (MultiTypeWrapper kind 17, which nothing creates).
package S4;

public final class d_2 {
    public static Object h;
}
