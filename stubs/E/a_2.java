// Stand-in for androidx.core's ContextCompat under an obfuscated name: hands on to the framework.
package E;

import android.content.Context;

import java.io.File;

public final class a_2 {
    private a_2() {
    }

    /** getNoBackupFilesDir */
    public static File c(Context context) {
        return context.getNoBackupFilesDir();
    }
}
