// Stand-in for androidx.fragment's FragmentStateManager under its obfuscated name (TaskRepository(8), which the app never builds).
package o0;

public class b0_2 {
    public B_2 c;
}
