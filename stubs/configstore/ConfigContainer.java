// Stand-in for Firebase Remote Config's container of config values (obfuscated).
package configstore;

import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }
}
