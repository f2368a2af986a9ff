// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (Play Billing is not served here).
package billingcore;

public final class ProductParamsBuilder {
    public String productId;
    public String productType;
}
