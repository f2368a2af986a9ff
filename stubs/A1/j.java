// Stand-in for an obfuscated merged library class (androidx.core internals); TaskRepository only casts to it in code the app never runs.
package A1;

public class j {
    public j() {
    }

    /** MultiTypeWrapper kind 16 (pre-30 insets controller), which nothing creates. */
    public j(int kind, android.view.View view) {
    }

    /** MultiTypeWrapper kind 14 (ContentInfo wrapper), which nothing creates. */
    public j(android.view.ContentInfo contentInfo) {
    }
}
