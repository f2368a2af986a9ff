// Stand-in for the Play Billing library's BillingResult and its builder (obfuscated name; Play Billing is not served here).
package S0;

/** A response code and its debug message; the builder and the built result are the same object. */
public class d_2 {
    public int b;
    public String c = "";

    /** newBuilder() */
    public static d_2 b() {
        return new d_2();
    }

    /** build() */
    public d_2 a() {
        return this;
    }
}
