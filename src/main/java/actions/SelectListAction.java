package actions;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;
import app.selection.TasksFragment;

import com.quarenex.todo.R;

/**
 * Dialog button that opens a list on a tasks screen of its own (kind 10), in the container of
 * the given fragment, the way the lists screen opens a list.
 */
public final class SelectListAction implements DialogButtonListener {
    public final TasksFragment fragment;
    public final int kind;
    public final String listUid;

    public SelectListAction(TasksFragment fragment, int kind, String listUid) {
        this.fragment = fragment;
        this.kind = kind;
        this.listUid = listUid;
    }

    @Override
    public void onButtonClick(ActionDialog dialog) {
        fragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_enter, R.anim.stay, R.anim.stay, R.anim.fade_out)
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .add(fragment.getId(), TasksFragment.newInstance(null, listUid), null)
                .commit();
    }
}
