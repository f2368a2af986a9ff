// Stand-in for Firebase components' executor wrapper (obfuscated; not served here).
package E1;

import java.util.concurrent.ExecutorService;

public class o_2 {
    public final ExecutorService executor;

    public o_2(int kind, ExecutorService executor) {
        this.executor = executor;
    }
}
