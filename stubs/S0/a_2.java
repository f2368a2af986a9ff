// Stand-in for the Play Billing library's BillingClientImpl fields (obfuscated name; Play Billing is not served here).
package S0;

import android.content.Context;

import com.google.android.gms.internal.measurement.L1_2;

public class a_2 {
    /** Library version sent with each request. */
    public String b;
    /** Whether the extra-params sku query is supported. */
    public boolean m;
    public Context e;
    /** Billing API level of the connected service. */
    public int j;
    /** The connected billing service; null while not connected. */
    public Object g;
    /** Failure and success logger. */
    public L1_2 f;
}
