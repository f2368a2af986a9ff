// Stand-in for Crashlytics' file store under its obfuscated name (MultiTask kind 4, never run by the app): plain fields.
package n3;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2 {
    public Object e;
    public Object f;
    public Object g;

    /** The files as a list; none for a null array. */
    public static List<File> A(File[] files) {
        return files == null ? new ArrayList<>() : Arrays.asList(files);
    }
}
