// Stand-in for Crashlytics' ProcessDetails under its obfuscated name (TaskRepository.build, never called by the app).
package k3;

public class V_2 {
    public V_2(int pid, int importance, String processName, boolean defaultProcess) {
    }
}
