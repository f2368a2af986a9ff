// Stand-in for a Google identity request under an obfuscated name (MultiTypeWrapper kind 26, which nothing creates).
package y1;

public class g_2 {
}
