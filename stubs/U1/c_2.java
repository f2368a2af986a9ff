// Stand-in for a Google identity request under an obfuscated name (MultiTypeWrapper kind 25, which nothing creates).
package U1;

public class c_2 {
    public String k;
}
