// Stand-in for Firebase Remote Config's value handler (obfuscated): the activated and default caches, and the
// listeners told, on the executor, of each activated value read. Nothing is fetched here, so nothing is activated.
package configstore;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConfigSettings {
    public final Cache activatedCache = new Cache();
    public final Cache defaultsCache = new Cache();
    public final HashSet listeners = new HashSet();
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static class Cache {
        private volatile ConfigContainer cached;

        public ConfigContainer getCached() {
            return cached;
        }

        public void put(ConfigContainer container) {
            cached = container;
        }
    }
}
