/*
 * Runs one of two deferred updates on the lists screen. Mode 0 hides the add button, dim overlay
 * and add-list hint, then enables the back callback so back presses reach it. Any other mode
 * writes every list if an edit is pending, disables the callback, and refreshes the add button and
 * hint.
 */
package app.selection;

import android.view.View;

import billing.proxy.SwitchConsumer;

import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.TasksList;

import androidx.activity.OnBackPressedCallback;

public final class ListsPostRunnable implements Runnable
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final OnBackPressedCallback callback;

    /** @noinspection FieldCanBeLocal*/
    public final ListsFragment fragment;

    public ListsPostRunnable(ListsFragment fragment, ListsBackCallback callback, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        switch(mode)
        {
            case 0:
            {
                ListsFragment fragment = this.fragment;

                fragment.addButton.setVisibility(View.GONE);
                fragment.dimOverlay.setVisibility(View.GONE);
                fragment.addListHint.setVisibility(View.GONE);

                callback.setEnabled(true);
                return;
            }

            default:
            {
                ListsFragment fragment = this.fragment;

                if(fragment.pendingEdit)
                {
                    // pendingEdit is cleared before the write, so a second run with no new edit
                    // writes nothing.
                    fragment.pendingEdit = false;

                    // SwitchConsumer(1) is applied to each list before the array is copied, so the
                    // lists written include its changes.
                    fragment.lists.forEach(new SwitchConsumer(1));

                    TasksList[] lists = fragment.lists.toArray(new TasksList[0]);

                    fragment.viewModel.repository.updateLists(true, lists);
                }

                // The callback is disabled in both cases, whether or not anything was written.
                callback.setEnabled(false);

                fragment.updateAddButton();
                fragment.updateHintVisibility();
            }
        }
    }
}
