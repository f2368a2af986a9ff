// Stand-in for Play Billing's connection to the Play Store's billing service (Play Billing is not served
// here). The Play Store's billing protocol is not available, so a bound service is treated as unavailable.
package billingcore;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import connection.ProxyCallback;

public final class BillingServiceConnection implements ServiceConnection {
    private final BillingClient client;
    private final ProxyCallback callback;

    public BillingServiceConnection(BillingClient client, ProxyCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.connectionState = 0;
        callback.onSetupFinished(ResponseCodes.BILLING_UNAVAILABLE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.connectionState = 0;
        client.g = null;
    }
}
