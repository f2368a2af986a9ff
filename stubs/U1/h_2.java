// Stand-in for a Google identity parcel helper under an obfuscated name (MultiTypeWrapper kind 26, which nothing creates).
package U1;

import android.os.Parcel;

public final class h_2 {
    private h_2() {
    }

    public static void c(Parcel parcel, Object request) {
    }
}
