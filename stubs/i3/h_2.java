// Stand-in for Crashlytics' report-file filter under its obfuscated name (MultiTask kind 4, never run by the app): accepts nothing.
package i3;

import java.io.File;
import java.io.FilenameFilter;

public class h_2 implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return false;
    }
}
