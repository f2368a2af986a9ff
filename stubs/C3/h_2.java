// Stand-in for the Play Billing library's SkuDetailsResponseListener (obfuscated name; Play Billing is not served here).
package C3;

import java.util.List;

public abstract class h_2 {
    /** Crashlytics' fields under the same merged name (MultiTask kind 4, never run by the app). */
    public Object p;
    public Object q;

    /** onSkuDetailsResponse */
    public abstract void D(S0.d_2 billingResult, List skuDetailsList);
}
