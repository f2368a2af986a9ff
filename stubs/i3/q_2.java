// Stand-in for Crashlytics' report uploader step under its obfuscated name (MultiTask kind 6, never run by the app).
package i3;

public class q_2 {
    public static Object a(q_2 uploader, k3.C_2 report) {
        return null;
    }
}
