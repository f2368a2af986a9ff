// Stand-in for Crashlytics' file store owner under its obfuscated name (MultiTask kind 4, never run by the app): deletes nothing.
package n3;

import java.io.File;
import java.util.List;

public class a_2 {
    public b_2 b;

    public static void a(List<File> files) {
    }
}
