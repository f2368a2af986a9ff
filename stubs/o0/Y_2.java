// Stand-in for androidx.fragment's FragmentManagerViewModel under its obfuscated name (TaskRepository(8), which the app never builds).
package o0;

public class Y_2 {
    public void h(B_2 fragment) {
    }
}
