// Stand-in for Play Billing's table of fixed results (obfuscated; Play Billing is not served here). Codes are
// the public BillingResponseCode values.
package billingcore;

public final class ResponseCodes {
    public static final BillingResult OK = BillingResult.of(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = BillingResult.of(-1, "Service connection is disconnected.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = BillingResult.of(5, "Invalid purchase token.");
    public static final BillingResult ACKNOWLEDGE_UNSUPPORTED = BillingResult.of(-2, "Acknowledging purchases is not supported.");
    public static final BillingResult CONNECTION_IN_PROGRESS = BillingResult.of(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult BILLING_UNAVAILABLE = BillingResult.of(3, "Billing service unavailable on device.");
    public static final BillingResult UNSET = BillingResult.of(6, "Unset");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = BillingResult.of(-2, "Querying product details is not supported.");
    public static final BillingResult EMPTY_SKU_TYPE = BillingResult.of(5, "SKU type can't be empty.");
    public static final BillingResult SERVICE_TIMEOUT = BillingResult.of(-3, "Timeout communicating with service.");

    private ResponseCodes() {
    }
}
