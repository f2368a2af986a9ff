// Stand-in for a library's configuration-value interface (an internal merged under this name).
package config;

public interface ConfigSource {
    Object getConfigValue();
}
