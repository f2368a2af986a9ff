/*
 * Checks whether Conscrypt is present and at least version 2.1.0, comparing major, then minor,
 * then patch, so 2.0.9 is rejected while 2.1.0 and 3.0.0 pass. isEnabled tests availability first
 * and asks for the version only when Conscrypt is available.
 */
package tls.conscrypt;

import org.conscrypt.Conscrypt;

public abstract class ConscryptUtil {
    public static boolean isSupportedVersion() {
        Conscrypt.Version version = Conscrypt.version();
        int major = version.major();
        boolean supported = true;
        boolean result;
        if (major != 2) {
            if (version.major() > 2) {
                result = supported;
            } else {
                result = false;
            }

            supported = result;
        } else if (version.minor() != 1) {
            if (version.minor() > 1) {
                result = supported;
            } else {
                result = false;
            }

            supported = result;
        } else {
            if (version.patch() >= 0) {
                result = supported;
            } else {
                result = false;
            }

            supported = result;
        }

        return supported;
    }

    public static boolean isEnabled() {
        return Conscrypt.isAvailable() && isSupportedVersion();
    }
}
