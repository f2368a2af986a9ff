// Stand-in for an obfuscated thread factory of an outside library (MultiTypeWrapper kind 21, which nothing creates).
package Q4;

import java.util.concurrent.ThreadFactory;

public class a_2 implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
