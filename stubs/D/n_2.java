// Stand-in for the measurement SDK's component base (obfuscated; not served here).
package D;

public class n_2 {
    public final Object context;

    public n_2(Object context) {
        this.context = context;
    }
}
