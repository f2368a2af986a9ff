// Stand-in for Crashlytics' StackTraceTrimmingStrategy (obfuscated; not served here).
package q3;

public interface a_2 {
    StackTraceElement[] c(StackTraceElement[] stackTrace);
}
