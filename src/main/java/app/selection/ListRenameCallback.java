/*
 * Handles two actions for one fragment and one list. The dialog button closes the dialog and opens
 * the collaborate dialog for that list. A text submission renames the list: a name that matches
 * another list's name shows the fragment's confirm dialog and closes the input sheet without
 * saving. Otherwise a copy with the new name is written through the repository, and the fragment
 * is marked as edited.
 */
package app.selection;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;
import app.sharing.SharePresenter;
import input.InputCallback;

import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.TasksList;

public final class ListRenameCallback implements DialogButtonListener, InputCallback
{
    /** @noinspection FieldCanBeLocal*/
    public final ListsFragment fragment;

    /** @noinspection FieldCanBeLocal*/
    public final TasksList list;

    public ListRenameCallback(ListsFragment fragment, TasksList list)
    {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onButtonClick(ActionDialog dialog)
    {
        ListsFragment fragment = this.fragment;

        dialog.dismiss();

        SharePresenter.showCollaborateDialog(fragment.requireContext(), list);
    }

    @Override
    public void onSubmit(String[] fields)
    {
        ListsFragment fragment = this.fragment;

        String newName = fields[0];
        TasksList list = this.list;

        // When the name is unchanged, the duplicate scan is skipped, because the list would match
        // its own name; for example, resubmitting "Home" for a list named "Home" saves without the
        // confirm dialog.
        if(!newName.equals(list.name))
        {
            boolean containsDuplicate = false;

            // The scan compares exact strings against every entry in fragment.lists, so names that
            // differ only in case count as distinct.
            for(TasksList item : fragment.lists)
            {
                if(item.name.equals(newName))
                {
                    containsDuplicate = true;
                    break;
                }
            }

            if(containsDuplicate)
            {
                fragment.showConfirmDialog();
                fragment.sheet.dismiss();
                return;
            }
        }

        // A new TasksList is built and renamed instead of setting list.name, so the object held in
        // the list field is not changed by this method.
        TasksList updatedList = new TasksList(list.uid, list.name, list.orderId, list.collaboratorA, list.collaboratorB, list.selected);

        updatedList.name = newName;

        TasksList[] lists = new TasksList[1];

        lists[0] = updatedList;

        fragment.viewModel.repository.updateLists(true, lists);

        // Clearing pendingEdit stops the default branch of ListsPostRunnable from writing every
        // list again, and setting listsEdited makes ListsBackCallback ask before leaving edit
        // mode.
        fragment.pendingEdit = false;

        fragment.sheet.dismiss();
        fragment.listsEdited = true;

        fragment.titlebar.setActionButtonEnabled(true);
    }
}
