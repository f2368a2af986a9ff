// Stand-in for a Google identity service client under an obfuscated name (MultiTypeWrapper kinds 25/26, which nothing creates).
package U1;

public class e_2 {
    /** The bound service. */
    public Object t() {
        return null;
    }
}
