// Stand-in for a Google identity callback binder under an obfuscated name (MultiTypeWrapper kind 26, which nothing creates).
package U1;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class b_2 extends Binder {
    public b_2(TaskCompletionSource taskSource, int kind) {
    }
}
