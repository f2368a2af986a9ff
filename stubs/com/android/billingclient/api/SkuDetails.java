// Stand-in for Play Billing's SkuDetails (Play Billing is not served here): a product's JSON as the store
// reports it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    /** The parsed details JSON. */
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return b.optString("productId");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
