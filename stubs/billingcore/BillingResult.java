// Stand-in for Play Billing's BillingResult under its second obfuscated name (Play Billing is not served here).
package billingcore;

/**
 * A response code and debug message. It is also the library's S0.d_2, so build() copies the two
 * values into that form too.
 */
public class BillingResult extends S0.d_2 {
    public int responseCode;
    public String debugMessage = "";

    public static BillingResult newBuilder() {
        return new BillingResult();
    }

    public BillingResult build() {
        b = responseCode;
        c = debugMessage;
        return this;
    }

    static BillingResult of(int responseCode, String debugMessage) {
        BillingResult result = newBuilder();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result.build();
    }
}
