// Stand-in for a Google identity service binder proxy under an obfuscated name (MultiTypeWrapper kinds 25/26, which nothing creates).
package U1;

import android.os.Parcel;

public class m_2 {
    public Parcel f() {
        return Parcel.obtain();
    }

    public void g(Parcel data, int code) {
        data.recycle();
    }
}
