// Stand-in for a library's permission lookup helper (an internal merged under this name): asks Android.
package permissions;

import android.content.Context;
import android.os.Process;

public final class PermissionStore {
    private PermissionStore() {
    }

    public static int queryPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int queryPermissionWithDefault(Context context, String permission, boolean defaultIsSystem) {
        return queryPermission(context, permission);
    }
}
