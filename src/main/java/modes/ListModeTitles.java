package modes;

import com.quarenex.todo.R;

/**
 * Titles of the lists screen's edit modes: 2 share, 3 delete, 4 rename, 5 collaborate.
 */
public final class ListModeTitles {
    private ListModeTitles() {
    }

    public static int titleRes(int mode) {
        switch (mode) {
            case 2:
                return R.string.lists_mode_share;
            case 3:
                return R.string.lists_mode_delete;
            case 4:
                return R.string.lists_mode_rename;
            default:
                return R.string.lists_mode_collaborate;
        }
    }
}
