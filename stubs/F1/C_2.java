// Stand-in for play-services-basement's Preconditions under its obfuscated name; members are added by their callers' owners.
package F1;

public final class C_2 {
    /** checkNotNull */
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotEmpty */
    public static String e(String string) {
        return com.google.android.gms.common.internal.Preconditions.checkNotEmpty(string);
    }
}
