// Stand-in for Crashlytics' send-reports continuation under its obfuscated name (MultiTask kind 4, never run by the app).
package f3;

import java.util.concurrent.Executor;

public class c_2 {
    public c_2(Object owner, int kind, Executor executor) {
    }
}
