// Stand-in for the Play Billing library's PurchasesResponseListener (obfuscated name; Play Billing is not served here).
package S0;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i {
    /** onQueryPurchasesResponse */
    void t(d_2 billingResult, List<Purchase> purchases);
}
