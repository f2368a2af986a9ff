// Stand-in for a library's permission-check interface (an internal merged under this name).
package permissions;

import android.content.Context;

public interface PermissionChecker {
    int checkPermission(Context context, String permission);

    int checkPermissionWithDefault(Context context, String permission, boolean defaultIsSystem);
}
