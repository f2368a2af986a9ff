// Stand-in for a library's string-lookup interface (an internal merged under this name).
package support;

public interface StringResolver {
    String resolveString(String key, String value);
}
