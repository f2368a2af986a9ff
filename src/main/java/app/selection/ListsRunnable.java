/*
 * Deferred add-button updates for the lists screen: mode 0 shows the button unless an input sheet
 * exists and is visible, and any other mode calls updateAddButton.
 */
package app.selection;

import android.view.View;

import com.quarenex.todo.fragment.ListsFragment;

import input.InputBar;

public final class ListsRunnable implements Runnable
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final ListsFragment fragment;

    public ListsRunnable(ListsFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        switch(mode)
        {
            case 0:
            {
                ListsFragment fragment = this.fragment;
                InputBar sheet = fragment.sheet;

                // A null sheet counts as hidden, so the button appears before any input sheet has
                // been created.
                if(sheet == null || !sheet.visible)
                {
                    fragment.addButton.setVisibility(View.VISIBLE);
                }

                return;
            }

            default:
            {
                this.fragment.updateAddButton();
            }
        }
    }
}
