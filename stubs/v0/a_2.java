// Stand-in for androidx.loader's AsyncTaskLoader task under its obfuscated name (MultiTask's background load, never run by the app): plain fields.
package v0;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final AtomicBoolean s = new AtomicBoolean();
    public final AtomicBoolean r = new AtomicBoolean();
    public Work u;

    public void a(Object result) {
    }

    public interface Work {
        void c();
    }
}
