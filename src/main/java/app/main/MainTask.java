package app.main;

import billing.proxy.BillingProxy;

/**
 * Creates the app's one BillingProxy for the activity, if there is none yet. Kind 0 runs on the
 * background executor at every resume; kind 1 waits in RemoteConfigSkuReader.listeners for the
 * remote config that holds the sku, which the proxy reads when it is created.
 */
public final class MainTask implements Runnable {
    public final MainBaseActivity activity;
    public final int kind;

    public MainTask(MainBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (BillingProxy.class) {
            if (BillingProxy.instance == null) {
                BillingProxy.instance = new BillingProxy(activity, activity);
            }
        }
    }
}
