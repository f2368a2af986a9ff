// Stand-in for Firebase Remote Config's core (obfuscated; no Firebase project here): the settings with the activated
// and default value caches that FirebaseRemoteConfig and RemoteConfigSkuReader read.
package remoteconfig;

import configstore.ConfigSettings;

public class RemoteConfig {
    public final ConfigSettings configSettings = new ConfigSettings();
}
