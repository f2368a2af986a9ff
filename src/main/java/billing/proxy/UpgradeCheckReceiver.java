package billing.proxy;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Answers a sibling app's "com.quarenex.checkupgrade" (BillingProxy.sendUpgradeBroadcasts) through
 * the PendingIntent it sent: extra "ExpireDate" is this app's own receipt expiry, 0 without a
 * receipt. A bundle expiry got from another sibling is never passed on.
 */
public final class UpgradeCheckReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent reply = intent.getParcelableExtra("pendingIntent");
        if (reply == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("Billing", 0);
        long expireDate = BillingProxy.hasReceipt(prefs) ? prefs.getLong("ExpireDate", 0) : 0;
        try {
            reply.send(context, Activity.RESULT_OK, new Intent().putExtra("ExpireDate", expireDate));
        } catch (PendingIntent.CanceledException ignored) {
        }
    }
}
