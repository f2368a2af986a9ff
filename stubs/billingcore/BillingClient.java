// Stand-in for Play Billing's BillingClientImpl (Play Billing is not served here). There is no Play Store on
// this host, so no billing service ever connects: the client never becomes ready and the app stays unpaid.
// Only a test's own call to reportPurchases plays the store reporting a purchase.
package billingcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.L1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.proxy.BillingProxy;

public class BillingClient extends S0.a_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState;
    public final Context context;
    /** Receives the purchases-updated broadcasts; q is the receiver, p the context it registers with. */
    public final L1_2 broadcastManager;
    public BillingServiceConnection serviceConnection;
    public final String libraryVersion = "6.2.1";
    public boolean acknowledgeSupported;
    public boolean productDetailsSupported;
    public final L1_2 logger = new L1_2(null, null, 0, false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private final BillingProxy purchasesListener;

    public BillingClient(Context context, BillingProxy purchasesListener) {
        this.purchasesListener = purchasesListener;
        this.context = context.getApplicationContext();
        broadcastManager = new L1_2(this.context, new BillingBroadcastReceiver(), 0, false);
        b = libraryVersion;
        e = this.context;
        f = logger;
    }

    public boolean isReady() {
        return connectionState == 2 && g != null;
    }

    public Handler handler() {
        return mainHandler;
    }

    public BillingResult timeoutResult() {
        return ResponseCodes.SERVICE_TIMEOUT;
    }

    /** Runs the call in the background; onTimeout runs on the handler if it has not finished in time. */
    public Future submit(Callable call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future future = executor.submit(call);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public void queryPurchases(queries.QueryPurchasesParams params, S0.i listener) {
        // Only a connected billing service knows the owned purchases, and none connects here.
        listener.t(ResponseCodes.SERVICE_DISCONNECTED, new ArrayList<>());
    }

    /** What the store does after a purchase flow: hands the result to the purchases listener. Only tests call it. */
    public void reportPurchases(BillingResult result, List<Purchase> purchases) {
        purchasesListener.onPurchasesUpdated(result, purchases);
    }
}
