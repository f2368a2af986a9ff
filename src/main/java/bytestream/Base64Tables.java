package bytestream;

import okio.ByteString;

/**
 * BASE64_ALPHABET is public, static and final, so every user shares one array, and a write to it
 * affects all of them.
 */
public abstract class Base64Tables {

    /**
     * Standard Base64 alphabet as bytes.
     */
    public static final byte[] BASE64_ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        BASE64_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        // URL-safe alphabet; the result is not kept
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
