// Stand-in for an obfuscated class that several libraries' pieces were merged into. Here: Play Billing's
// service logger (t, u) and receiver holder (p, q), and the app's billing listeners: kind 21 acknowledge
// result for a purchase, kind 20 product details for a ProductDetailsCallback.
package com.google.android.gms.internal.measurement;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.x0_2;

import java.util.List;

import analytics.Analytics;
import billing.proxy.BillingProxy;
import billingcore.BillingResult;
import products.ProductDetailsCallback;
import subscriptions.Subscriptions;

public final class L1_2 {
    public Object p;
    public Object q;
    public final int kind;

    public L1_2(Object p, Object q, int kind, boolean unused) {
        this.p = p;
        this.q = q;
        this.kind = kind;
    }

    /** The measurement script interpreter's context (TaskRepository(4), which the app never builds): p and q are set after. */
    public L1_2(int kind, boolean unused) {
        this.kind = kind;
    }

    /** Adds an operator group to the interpreter's context; plain here. */
    public void s(t_2 group) {
    }

    /** Resolves a script value in a scope (TaskRepository.evaluateStatements, never called by the app); plain here. */
    public o_2 q(app.tasks.DaoHolder scope, o_2 value) {
        return value;
    }

    /** Logs a failed billing call; no billing log is kept here. */
    public void t(Object failure) {
    }

    /** Logs a successful billing call; no billing log is kept here. */
    public void u(x0_2 success) {
    }

    /** Kind 21: the acknowledge result. An acknowledged purchase is kept like one that came acknowledged. */
    public void j(BillingResult result) {
        if (result.responseCode != 0) {
            return;
        }
        BillingProxy proxy = (BillingProxy) p;
        proxy.saveReceipt((Purchase) q);
        if (proxy.listener != null) {
            Analytics.logEvent("BENEFITS_PURCHASE_SUCCESS", null);
            ((Subscriptions) proxy.listener.target).onPurchased();
        }
    }

    /** Kind 20: the product details result. */
    public void m(BillingResult result, List productDetails) {
        ((ProductDetailsCallback) q).onProductDetails(result, productDetails);
    }
}
