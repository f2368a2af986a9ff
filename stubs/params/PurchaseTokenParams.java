// Stand-in for Play Billing's AcknowledgePurchaseParams / QueryPurchasesParams builders, which share this
// obfuscated name (Play Billing is not served here): the purchase token or the product type.
package params;

public final class PurchaseTokenParams {
    public String value;
}
