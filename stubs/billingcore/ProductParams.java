// Stand-in for Play Billing's QueryProductDetailsParams.Product (Play Billing is not served here).
package billingcore;

public final class ProductParams {
    public final String productId;
    public final String productType;

    public ProductParams(ProductParamsBuilder builder) {
        productId = builder.productId;
        productType = builder.productType;
    }
}
