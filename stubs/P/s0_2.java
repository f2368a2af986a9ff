// Stand-in for androidx.core's WindowInsetsCompat under an obfuscated name (MultiTypeWrapper kinds that nothing creates): plain defaults.
package P;

public class s0_2 {
    /** The implementation; m() tells whether the insets are consumed. */
    public s0_2 a;

    public int a() {
        return 0;
    }

    public int b() {
        return 0;
    }

    public int c() {
        return 0;
    }

    public int d() {
        return 0;
    }

    public boolean m() {
        return false;
    }
}
