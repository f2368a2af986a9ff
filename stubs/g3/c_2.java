// Stand-in for Crashlytics' worker continuation under its obfuscated name (TaskRepository.submitCallable, never called by the app).
package g3;

import java.util.concurrent.Callable;

public class c_2 {
    public c_2(int kind, Callable<?> callable) {
    }
}
