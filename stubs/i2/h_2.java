// Stand-in for play-services-tasks' TaskCompletionSource under its obfuscated name, as the app's unreached library code completes it (MultiTask kind 4); members are added by their callers' owners.
package i2;

public class h_2 {
    /** trySetResult */
    public void d(Object result) {
    }
}
