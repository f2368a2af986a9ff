package connection;

import android.util.Log;

import billing.proxy.BillingProxy;
import billingcore.BillingResult;
import products.ProductDetailsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing proxy's listeners. Kind 19 hears the end of the billing setup and, once connected,
 * loads the details of the subscription sku. Kind 20 hands sku details to its
 * ProductDetailsCallback.
 */
public final class ProxyCallback extends C3.h_2 {
    public final BillingProxy proxy;
    public final Object argument;
    public final int kind;

    public ProxyCallback(BillingProxy proxy, Object argument, int kind, boolean unused) {
        this.proxy = proxy;
        this.argument = argument;
        this.kind = kind;
    }

    public void onSetupFinished(BillingResult result) {
        Log.d("BillingProxy", "billing setup finished: " + result.responseCode + " " + result.debugMessage);
        if (result.responseCode == 0) {
            ArrayList<String> skus = new ArrayList<>();
            skus.add(proxy.sku);
            proxy.loadProductDetailsAllTypes(skus);
        }
    }

    public void onSkuDetailsResult(S0.d_2 result, List skuDetailsList) {
        ((ProductDetailsCallback) argument).onSkuDetails(result, skuDetailsList);
    }

    @Override
    public void D(S0.d_2 result, List skuDetailsList) {
        onSkuDetailsResult(result, skuDetailsList);
    }
}
