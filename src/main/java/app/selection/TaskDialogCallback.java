/*
 * Handles a dialog button raised from the task editor: mode 1 saves the task and then closes the
 * editor, and any other mode closes it without saving.
 */
package app.selection;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;

public final class TaskDialogCallback implements DialogButtonListener
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final EditTaskFragment fragment;

    public TaskDialogCallback(EditTaskFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ActionDialog dialog)
    {
        switch(mode)
        {
            case 1:
            {
                EditTaskFragment fragment = this.fragment;

                fragment.saveTask();
                fragment.closeScreen();
                return;
            }

            default:
            {
                // Any mode other than 1, including 0, closes without calling saveTask.
                fragment.closeScreen();
            }
        }
    }
}
