// Stand-in for a Google identity callback binder under an obfuscated name (MultiTypeWrapper kind 25, which nothing creates).
package U1;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class d_2 extends Binder {
    public d_2(TaskCompletionSource taskSource) {
    }
}
