// Stand-in for the measurement SDK's merged Parcelable.Creator (obfuscated; not served here). Kind 22 would
// read AppSession; nothing unparcels one here.
package S1;

import android.os.Parcel;
import android.os.Parcelable;

public final class b0_2 implements Parcelable.Creator {
    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
