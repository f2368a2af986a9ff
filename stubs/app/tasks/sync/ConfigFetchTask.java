// Stand-in for Firebase Remote Config's task that tells one listener of an activated value read (obfuscated).
package app.tasks.sync;

import configstore.ConfigContainer;
import remoteconfig.ConfigListener;

public class ConfigFetchTask implements Runnable {
    private final ConfigListener listener;
    private final ConfigContainer configs;

    public ConfigFetchTask(ConfigListener listener, ConfigContainer configs) {
        this.listener = listener;
        this.configs = configs;
    }

    @Override
    public void run() {
        listener.onActivatedRead(configs);
    }
}
