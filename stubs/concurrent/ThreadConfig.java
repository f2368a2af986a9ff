// Stand-in for a library's thread settings (priority and StrictMode policy) that DispatchTask kind 16 (never run by the app) applies.
package concurrent;

import android.os.StrictMode;

public class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
