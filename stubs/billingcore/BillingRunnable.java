// Stand-in for Play Billing's service calls (acknowledge = kind 1, product details = kind 0; Play Billing is
// not served here). They only run on a connected service, which never exists here.
package billingcore;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BillingRunnable implements Callable {
    private final L1_2 listener;
    private final int kind;

    public BillingRunnable(BillingClient client, Object params, L1_2 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            listener.j(ResponseCodes.SERVICE_DISCONNECTED);
        } else {
            listener.m(ResponseCodes.SERVICE_DISCONNECTED, new ArrayList());
        }
        return null;
    }
}
