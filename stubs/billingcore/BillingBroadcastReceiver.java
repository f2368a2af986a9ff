// Stand-in for Play Billing's purchases-updated receiver (Play Billing is not served here). Only the Play
// Store sends these broadcasts, and it is absent here, so nothing reaches onReceive.
package billingcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.measurement.L1_2;

public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public boolean registered;
    /** q is this receiver. */
    public final L1_2 holder;

    public BillingBroadcastReceiver() {
        holder = new L1_2(null, this, 0, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
