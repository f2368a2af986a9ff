// Stand-in for androidx.fragment's Fragment internals as its FragmentStore reads them (TaskRepository(8), which the app never builds): plain fields.
package o0;

import app.tasks.TaskRepository;

public class B_2 {
    public boolean y;
    public String s;
    public boolean P_3;
    public ChildManager I;

    public static class ChildManager {
        public TaskRepository c;
    }
}
