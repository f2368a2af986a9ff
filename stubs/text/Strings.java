// Stand-in for the Kotlin string-template helpers that the http2 code calls.
package text;

public abstract class Strings {
    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String formatPair(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }
}
