package modes;

import com.quarenex.todo.R;

/**
 * Selection modes of the tasks screen: 1 normal, 2 share, 3 delete.
 */
public final class SelectionMode {
    private SelectionMode() {
    }

    /** Title shown while a selection mode is active. */
    public static int titleRes(int mode) {
        return mode == 2 ? R.string.tasks_mode_share : R.string.tasks_mode_delete;
    }
}
