// Stand-in for androidx.core's HandlerCompat under the name DispatchTask kind 0 (the profile installer's delayed install, which the app never runs) calls.
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler create(Looper looper) {
        return new Handler(looper);
    }
}
