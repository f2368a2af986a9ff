package billing.proxy;

/**
 * Marks the activity whose remote config holds the subscription sku (MainBaseActivity).
 */
public interface ConfigContext {
}
