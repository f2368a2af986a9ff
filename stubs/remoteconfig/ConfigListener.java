// Stand-in for Firebase Remote Config's internal listener told of each activated value read (obfuscated).
package remoteconfig;

import configstore.ConfigContainer;

public interface ConfigListener {
    void onActivatedRead(ConfigContainer configs);
}
