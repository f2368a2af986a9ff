// Stand-in for Kotlin's Function2 under its obfuscated name.
package v4;

public interface p {
    Object invoke(Object p1, Object p2);
}
