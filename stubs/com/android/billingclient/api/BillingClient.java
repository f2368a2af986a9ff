// Stand-in for Play Billing's BillingClient (Play Billing is not served here): only its response codes are used.
package com.android.billingclient.api;

public abstract class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {
        }
    }
}
