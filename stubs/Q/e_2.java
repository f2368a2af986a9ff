// Stand-in for androidx.core's AccessibilityActionCompat under its obfuscated name (TaskRepository.setupPageAccessibilityActions, never called by the app).
package Q;

public class e_2 {
    public e_2(Object action, int id) {
    }
}
