// Stand-in for an obfuscated insets holder of Material (MultiTypeWrapper's insets listener, which nothing creates): plain fields.
package J2;

public class h_2 {
    public int m;
    public int n;
    public int o;

    public void e() {
    }
}
