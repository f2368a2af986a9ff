// Stand-in for androidx.core's ContentInfoCompat under an obfuscated name (MultiTypeWrapper kind 14, which nothing creates).
package P;

public class f_2 {
    public final A1.j compat;

    public f_2(A1.j compat) {
        this.compat = compat;
    }
}
