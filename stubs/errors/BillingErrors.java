// Stand-in for Play Billing's failure-log builder under its second obfuscated name (Play Billing is not served here).
package errors;

import billingcore.BillingResult;

public final class BillingErrors {
    private BillingErrors() {
    }

    public static Object failure(int reason, int operation, BillingResult result) {
        return T2.b_2.N(reason, operation, result);
    }
}
