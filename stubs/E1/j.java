// Stand-in for play-services-base's RemoteCall under an obfuscated name (not served here).
package E1;

public interface j {
    void accept(Object client, Object taskSource);
}
