// Stand-in for Play Billing's QueryProductDetailsParams (Play Billing is not served here); its builder holds
// the product list as its target.
package requests;

import java.util.List;

import app.messaging.MultiTypeWrapper;

public final class ProductDetailsRequest {
    public final List productList;

    public ProductDetailsRequest(MultiTypeWrapper builder) {
        productList = (List) builder.target;
    }
}
