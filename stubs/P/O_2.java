// Stand-in for androidx.core's ViewCompat accessibility-action helpers under their obfuscated name (TaskRepository.setupPageAccessibilityActions, never called by the app).
package P;

import android.view.View;

public final class O_2 {
    public static void h(View view, int actionId) {
    }

    public static void f(View view, int changeType) {
    }

    public static void i(View view, Q.e_2 action, Object command) {
    }
}
