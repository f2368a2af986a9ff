/*
 * Holds the details of one product from exactly one source: a ServiceListener kept as
 * productDetails, or a SkuDetails object. The constructor throws IllegalStateException when both
 * or neither are given, so readers of a wrapper can rely on exactly one field being non-null.
 */
package billing.proxy;

import billingcore.ServiceListener;

import com.android.billingclient.api.SkuDetails;

import app.control.EventLogger;

import logging.Logging;

import java.util.Objects;

public final class ProductWrapper {
    public final ServiceListener productDetails;
    public final SkuDetails skuDetails;

    public ProductWrapper(ServiceListener serviceListener, SkuDetails skuDetails) {
        if (serviceListener == null && skuDetails == null) {
            throw new IllegalStateException("Must have ProductDetails or SkuDetails");
        } else if (serviceListener != null && skuDetails != null) {
            throw new IllegalStateException("Can't have both ProductDetails and SkuDetails");
        } else {
            this.productDetails = serviceListener;
            this.skuDetails = skuDetails;
            Objects.toString(serviceListener);
            Objects.toString(skuDetails);
            Logging logging = Logging.INSTANCE;
            logging.getClass();
            EventLogger.info(new Object[0]);
        }
    }
}
