// Stand-in for Firebase components' Provider (obfuscated; not served here).
package i4;

public interface a_2 {
    Object get();
}
