// Stand-in for the Play Store billing service's binder interface (obfuscated name; Play Billing is not served
// here). No such service exists on this host.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcel;

public interface v_2 {
    Bundle f(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams);

    Parcel g();

    Parcel E(Parcel request, int code);
}
