/*
 * Intercepts back presses on the lists screen in one of two modes chosen at construction. It
 * starts disabled, so the dispatcher only routes back presses to it after setEnabled(true), as
 * mode 0 of ListsPostRunnable does. Mode 0 closes the input sheet when it is visible. Other modes
 * leave an edit mode: if the fragment has edits, a two-choice dialog backed by
 * ListsExitDialogCallback is shown; otherwise the fragment returns to list mode 1 and this
 * callback disables itself.
 */
package app.selection;

import android.content.Context;

import app.picker.ActionDialog;
import app.picker.ChoiceItem;
import app.picker.ItemViewHolder;

import dialogs.DialogSpec;

import com.quarenex.todo.fragment.ListsFragment;

import input.InputBar;

import androidx.activity.OnBackPressedCallback;

import androidx.appcompat.content.res.AppCompatResources;

public final class ListsBackCallback extends OnBackPressedCallback
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final ListsFragment fragment;

    public ListsBackCallback(ListsFragment fragment, int mode)
    {
        // Passing false keeps the callback inactive until something enables it.
        super(false);

        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed()
    {
        switch(mode)
        {
            case 0:
            {
                InputBar sheet = fragment.sheet;

                // While enabled, this callback consumes the press even when the sheet is hidden,
                // so such a press has no effect.
                if(!sheet.visible)
                {
                    return;
                }

                sheet.dismiss();
                return;
            }

            default:
            {
                ListsFragment fragment = this.fragment;

                // In list mode 1 there is no edit mode to leave, so the press is consumed and
                // nothing changes.
                if(fragment.listMode == 1)
                {
                    return;
                }

                // With listsEdited set, a dialog asks before leaving. Otherwise the screen returns
                // to mode 1 at once and stops intercepting back.
                if(fragment.listsEdited)
                {
                    Context context = fragment.requireContext();

                    DialogSpec dialog = new DialogSpec();

                    dialog.icon = AppCompatResources.getDrawable(context, 2131230941);

                    String message = fragment.requireContext().getString(2131886361);

                    dialog.addText(new ItemViewHolder(message, true));

                    String keepText = fragment.requireContext().getString(2131886400);
                    // The two choices use modes 0 and 1 of ListsExitDialogCallback, and only mode
                    // 1 disables this callback.
                    ListsExitDialogCallback keepCallback = new ListsExitDialogCallback(this, 0);

                    dialog.addChoice(new ChoiceItem(keepText, keepCallback, 1));

                    String discardText = fragment.requireContext().getString(2131886342);
                    ListsExitDialogCallback discardCallback = new ListsExitDialogCallback(this, 1);

                    dialog.addChoice(new ChoiceItem(discardText, discardCallback, 2));

                    new ActionDialog(context, dialog).show();
                }
                else
                {
                    fragment.setListMode(1);
                    // Disabling the callback after the mode change lets the next back press reach
                    // the next handler in the dispatcher.
                    setEnabled(false);
                }
            }
        }
    }
}
