// Stand-in for Play Billing's QueryPurchasesParams (Play Billing is not served here).
package queries;

import params.PurchaseTokenParams;

public final class QueryPurchasesParams {
    public final String productType;

    public QueryPurchasesParams(PurchaseTokenParams builder) {
        productType = builder.value;
    }
}
