// Stand-in for firebase-messaging's preferences helper (TaskRunnable mode 0, which the app never builds).
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
