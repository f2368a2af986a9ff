/*
 * Computes the payload length of an HTTP/2 frame without its padding: a padded frame first loses
 * one byte for the pad-length field, then the padding. For example, length 10 padded with 4 gives
 * 5, and any padding above 9 throws IOException.
 */
package http2;

import java.io.IOException;

import okhttp3.internal.http2.Http2;

public abstract class Http2Util {
    public static int lengthWithoutPadding(int length, int flags, int padding) throws IOException {
        if ((flags & Http2.FLAG_PADDED) != 0) {
            length--;
        }
        if (padding > length) {
            throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
        }
        return length - padding;
    }
}
