package products;

import billing.proxy.BillingProxy;
import billing.proxy.ProductWrapper;
import billingcore.BillingResult;
import billingcore.ServiceListener;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the details of the queried products, in either form, and caches each under its product
 * id in the proxy, where getProductDetails finds the one for the current sku.
 */
public final class ProductDetailsCallback {
    public final BillingProxy proxy;
    public final ArrayList productIds;

    public ProductDetailsCallback(BillingProxy proxy, ArrayList productIds) {
        this.proxy = proxy;
        this.productIds = productIds;
    }

    public void onProductDetails(BillingResult result, List productDetails) {
        if (result.responseCode != 0 || productDetails == null) {
            return;
        }
        for (ServiceListener details : (List<ServiceListener>) productDetails) {
            proxy.productCache.put(details.c, new ProductWrapper(details, null));
        }
    }

    public void onSkuDetails(S0.d_2 result, List skuDetailsList) {
        if (result.b != 0 || skuDetailsList == null) {
            return;
        }
        for (SkuDetails details : (List<SkuDetails>) skuDetailsList) {
            proxy.productCache.put(details.getSku(), new ProductWrapper(null, details));
        }
    }
}
