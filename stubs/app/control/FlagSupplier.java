// Stand-in for the measurement SDK's flag supplier interface (obfuscated; not served here).
package app.control;

public interface FlagSupplier {
    Object getFlagValue();
}
