// Stand-in for Play Billing's on-timeout callbacks (obfuscated; Play Billing is not served here): each tells
// its listener that the service call timed out. Kind 12 product details, 13 acknowledge, 14 sku details.
package billing.callbacks;

import com.google.android.gms.internal.measurement.L1_2;

import billingcore.BillingClient;
import connection.ProxyCallback;

public final class DelayedTask implements Runnable {
    private final BillingClient client;
    private final int kind;
    private final Object listener;

    public DelayedTask(BillingClient client, int kind, Object listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((L1_2) listener).m(client.timeoutResult(), new java.util.ArrayList());
                break;
            case 13:
                ((L1_2) listener).j(client.timeoutResult());
                break;
            default:
                ((ProxyCallback) listener).onSkuDetailsResult(client.timeoutResult(), null);
                break;
        }
    }
}
