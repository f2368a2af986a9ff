// Stand-in for the Play Billing library's parcel reader (obfuscated name; Play Billing is not served here).
package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

public final class J0_2 {
    private J0_2() {
    }

    /** Reads an optional Parcelable: an int marker (0 = null), then the value. */
    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
