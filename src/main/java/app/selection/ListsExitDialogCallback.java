package app.selection;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;
import app.tasks.TaskRepository;

import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.TasksList;

/**
 * Buttons of the leave-edit dialog. Mode 0 only switches to mode 1 and leaves the back callback
 * enabled. Other modes first write listsBeforeEdit and then disable the callback.
 */
public final class ListsExitDialogCallback implements DialogButtonListener
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final ListsBackCallback parent;

    public ListsExitDialogCallback(ListsBackCallback parent, int mode)
    {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final void onButtonClick(ActionDialog dialog)
    {
        switch(mode)
        {
            case 0:
            {
                parent.fragment.setListMode(1);
                return;
            }

            default:
            {
                ListsBackCallback back = parent;
                ListsFragment fragment = back.fragment;
                TaskRepository repository = fragment.viewModel.repository;
                TasksList[] lists = fragment.listsBeforeEdit.toArray(new TasksList[0]);

                repository.updateLists(true, lists);
                fragment.setListMode(1);
                back.setEnabled(false);
            }
        }
    }
}
