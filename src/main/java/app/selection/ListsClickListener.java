/*
 * Routes clicks from the lists screen's buttons, with one listener instance per button and the
 * mode fixed at construction. Modes 0, 1 and 3 forward to fragment methods, and mode 2 replays a
 * back press. Mode 4 toggles a popup menu that is built on first use and whose items go to
 * ListsDialogCallback. Mode 5 leaves rename mode or confirms deletion of the selected lists, and
 * any other mode handles the collaboration button. The fragment state read and written here is
 * popupMenu, menuDismissedAt, listMode and lists.
 */
package app.selection;

import android.content.Context;
import android.view.View;

import app.main.SelectionPredicate;
import app.picker.ActionDialog;
import app.picker.ChoiceItem;
import app.picker.ItemViewHolder;
import app.sharing.MenuOption;
import app.sharing.SharePresenter;

import dialogs.DialogSpec;

import com.quarenex.todo.fragment.ListsFragment;

import com.skydoves.powermenu.PowerMenu;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

import analytics.Analytics;

public final class ListsClickListener implements View.OnClickListener
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final ListsFragment fragment;

    public ListsClickListener(ListsFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch(mode)
        {
            case 0:
            {
                fragment.onNewListRequested();
                return;
            }

            case 1:
            {
                fragment.openOptions();
                return;
            }

            case 2:
            {
                // Sending the press through the dispatcher lets enabled callbacks, such as
                // ListsBackCallback, handle it before the activity's default back behaviour.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 3:
            {
                fragment.openOptions();
                return;
            }

            case 4:
            {
                ListsFragment fragment = this.fragment;

                Analytics.logEvent("LISTS_MENU", null);

                // The popup menu is built once, kept in popupMenu and reused by later
                // clicks.
                if(fragment.popupMenu == null)
                {
                    ArrayList<MenuOption> choices = new ArrayList<>();

                    choices.add(new MenuOption(2131886273, 2131230920));
                    choices.add(new MenuOption(2131886274, 2131230943));
                    choices.add(new MenuOption(2131886271, 2131230918));

                    PowerMenu popupWindow = SharePresenter.createPopupMenu(fragment.requireContext(), choices, fragment.requireActivity());

                    fragment.popupMenu = popupWindow;
                    // The item listener is attached once, when the menu is created; the value 4
                    // has no effect, because ListsDialogCallback.onItemClick never reads mode.
                    popupWindow.setOnMenuItemClickListener(new ListsDialogCallback(fragment, 4));
                }

                PowerMenu holder = fragment.popupMenu;

                // The mode 0 callback stamps menuDismissedAt on dismiss, which is the time the 500
                // ms check below reads.
                holder.setOnDismissedListener(new ListsDialogCallback(fragment, 0));

                // A click right after the menu was dismissed only closes it
                if(holder.isShowing() || System.currentTimeMillis() - fragment.menuDismissedAt < 500L)
                {
                    // For example, if the menu was dismissed at 10,000 ms and this click is
                    // handled at 10,120 ms, then 120 < 500, so the menu stays closed instead of
                    // reopening.
                    fragment.popupMenu.dismiss();
                }
                else
                {
                    fragment.popupMenu.showAsDropDown(view);
                }

                return;
            }

            case 5:
            {
                ListsFragment fragment = this.fragment;

                int currentMode = fragment.listMode;

                // Mode 4 is set when the popup item at position 0 is chosen; here it simply
                // returns to mode 1.
                if(currentMode == 4)
                {
                    fragment.setListMode(1);
                }
                else if(currentMode == 3)
                {
                    long count = fragment.lists.stream().filter(new SelectionPredicate(4)).count();

                    // The count picks the strings: exactly 1 takes the first of each pair, and any
                    // other count, including 0, takes the second.
                    String title = (count == 1) ? fragment.getString(2131886193) : fragment.getString(2131886192);
                    String message = (count == 1) ? fragment.getString(2131886190) : fragment.getString(2131886191);

                    Context context = fragment.requireContext();

                    DialogSpec dialog = new DialogSpec();

                    dialog.icon = AppCompatResources.getDrawable(context, 2131230919);

                    dialog.addText(new ItemViewHolder(title, true));
                    dialog.style = 2;

                    // ListsDialogCallback.onButtonClick deletes the selected lists, resets to mode
                    // 1 and dismisses the dialog; the cancel choice has no listener.
                    ListsDialogCallback listsDialogCallback = new ListsDialogCallback(fragment, 2);

                    dialog.addChoice(new ChoiceItem(message, listsDialogCallback, 1));

                    String cancelText = fragment.getString(2131886152);

                    dialog.addChoice(new ChoiceItem(cancelText, null, 3));

                    new ActionDialog(context, dialog).show();
                }

                return;
            }

            default:
            {
                ListsFragment fragment = this.fragment;

                Analytics.logEvent("LISTS_COLLABORATION", null);

                // allMatch returns true for an empty stream, so when there are no lists the dialog
                // is shown instead of entering mode 5.
                boolean allShared = fragment.lists.stream().allMatch(new SelectionPredicate(3));

                if(allShared)
                {
                    Context context = fragment.requireContext();

                    DialogSpec dialog = new DialogSpec();

                    dialog.icon = AppCompatResources.getDrawable(context, 2131230914);

                    String title = fragment.getString(2131886117);

                    dialog.addText(new ItemViewHolder(title, false));

                    String message = fragment.getString(2131886218);

                    // The dialog's only choice has no listener attached.
                    dialog.addChoice(new ChoiceItem(message, null, 1));

                    new ActionDialog(context, dialog).show();
                }
                else
                {
                    // Mode 5 is entered only when at least one list fails SelectionPredicate(3).
                    fragment.setListMode(5);
                }

                return;
            }
        }
    }
}
