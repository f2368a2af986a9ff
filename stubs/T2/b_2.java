// Stand-in for an obfuscated helper class of Google libraries: Play Billing's failure-log builder and play-services-tasks' Tasks.forResult.
package T2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    private b_2() {
    }

    /** Builds the log entry of a failed billing call; no billing log is kept here. */
    public static Object N(int reason, int operation, S0.d_2 result) {
        return null;
    }

    public static Task p(Object result) {
        return Tasks.forResult(result);
    }
}
