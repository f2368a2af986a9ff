/*
 * Acts as the listener for the lists screen's popup menu, its deletion dialog, the popup's dismiss
 * event and the new-list input. Menu items switch the fragment into one of three list modes. The
 * dismiss handler records the time that ListsClickListener reads to avoid reopening the menu.
 * Submitting a name queues a new list on the database executor and may then show a share prompt,
 * whose opt-out and counter live in the fragment's preferences.
 */
package app.selection;

import dialogs.DialogSpec;

import android.content.Context;
import android.content.SharedPreferences;

import app.picker.ActionDialog;
import app.picker.ChoiceItem;
import app.picker.DialogButtonListener;
import app.picker.ItemViewHolder;
import app.sharing.TaskSync;
import app.tasks.TaskRepository;
import app.tasks.sync.SharePopupDismissListener;
import app.dispatch.DispatchTask;

import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.TasksList;
import com.quarenex.todo.room.TodoDatabase;

import com.skydoves.powermenu.OnDismissedListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;
import input.InputCallback;

import androidx.appcompat.content.res.AppCompatResources;

import analytics.Analytics;

public final class ListsDialogCallback implements OnMenuItemClickListener, InputCallback, DialogButtonListener, OnDismissedListener
{
    public final int mode;
    public final ListsFragment fragment;

    public ListsDialogCallback(ListsFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object obj)
    {
        PowerMenuItem item = (PowerMenuItem)obj;

        ListsFragment fragment = this.fragment;
        // Position 1 keeps 2, position 2 gives 3, and any other position, including 0, gives 4.
        int newMode = 2;

        if(position == 1)
        {
            Analytics.logEvent("LISTS_EDIT_SHARE", null);
        }
        else if(position == 2)
        {
            Analytics.logEvent("LISTS_EDIT_DELETE", null);

            newMode = 3;
        }
        else
        {
            Analytics.logEvent("LISTS_EDIT_RENAME", null);

            newMode = 4;
        }

        fragment.setListMode(newMode);
        fragment.popupMenu.dismiss();
    }

    @Override
    public void onButtonClick(ActionDialog dialog)
    {
        // Both branches delete the selected lists, reset to mode 1 and dismiss the dialog, so mode
        // makes no difference here.
        switch(mode)
        {
            case 2:
            {
                ListsFragment fragment = this.fragment;

                fragment.deleteSelectedLists();
                fragment.setListMode(1);
                dialog.dismiss();
                return;
            }

            default:
            {
                ListsFragment fragmentB = this.fragment;

                fragmentB.deleteSelectedLists();
                fragmentB.setListMode(1);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDismissed()
    {
        ListsFragment fragment = this.fragment;

        // ListsClickListener mode 4 reads this stamp: a click within 500 ms of it closes the menu
        // instead of reopening it.
        fragment.menuDismissedAt = System.currentTimeMillis();
    }

    @Override
    public void onSubmit(String[] fields)
    {
        ListsFragment fragment = this.fragment;

        String newName = fields[0];

        // Unlike a rename, a new name is checked against every list with no exemption, using exact
        // string equality.
        boolean containsDuplicate = false;

        for(TasksList list : fragment.lists)
        {
            if(list.name.equals(newName))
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

        Analytics.logEvent("LISTS_NEW_LIST", null);

        TasksList[] lists = new TasksList[1];

        String name = fields[0];

        SharedPreferences prefs = fragment.prefs;

        prefs.edit().putBoolean("add list happen", true).apply();

        lists[0] = new TasksList(name);

        TaskRepository repository = fragment.viewModel.repository;

        TodoDatabase.executor.execute(new DispatchTask(repository, 18, lists));

        fragment.sheet.dismiss();

        // Both early returns happen after the list is queued and the sheet dismissed, so they only
        // skip the share prompt.
        if(fragment.prefs.getBoolean("share list popup dont show", false))
        {
            return;
        }

        if(TaskSync.getToken(fragment.getContext()) == null)
        {
            return;
        }

        TasksList newList = lists[0];

        int shareCount = fragment.prefs.getInt("share list popup count", 0);
        boolean dismissOnClick = true;
        String negativeText;

        // The first three prompts (stored counts 0, 1 and 2) use one label and pass false to
        // SharePopupDismissListener; from a count of 3 onward, the other label and true are used.
        if(shareCount < 3)
        {
            negativeText = fragment.getString(2131886344);
            dismissOnClick = false;
        }
        else
        {
            negativeText = fragment.getString(2131886200);
        }

        Context context = fragment.requireContext();

        DialogSpec dialog = new DialogSpec();

        dialog.icon = AppCompatResources.getDrawable(context, 2131230914);

        String shareTitle = fragment.getString(2131886397);

        dialog.addText(new ItemViewHolder(shareTitle, false));

        String shareMessage = fragment.getString(2131886368);
        // The button handler of ListRenameCallback dismisses this dialog and opens the collaborate
        // dialog for the new list.
        ListRenameCallback shareCallback = new ListRenameCallback(fragment, newList);

        dialog.addChoice(new ChoiceItem(shareMessage, shareCallback, 1));

        SharePopupDismissListener dismissCallback = new SharePopupDismissListener(fragment, dismissOnClick);

        dialog.addChoice(new ChoiceItem(negativeText, dismissCallback, 3));
        dialog.style = 2;

        new ActionDialog(context, dialog).show();

        // The counter goes up by one each time the prompt is shown; for example, a stored 2
        // becomes 3, so the next prompt takes the else branch.
        fragment.prefs.edit().putInt("share list popup count", shareCount + 1).apply();
    }
}
