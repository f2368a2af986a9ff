/*
 * Watches text fields and reacts only in onTextChanged; the other two callbacks return for every
 * mode. How target is cast depends on the mode: modes 0 and 1 expect an EditTaskFragment, and any
 * other mode expects an InputBar. A mismatched pair therefore throws ClassCastException on the
 * first change.
 */
package app.selection;

import android.text.Editable;
import android.text.TextWatcher;

import input.InputBar;

public final class TaskTextWatcher implements TextWatcher
{
    public final int mode;

    public final Object target;

    public TaskTextWatcher(int mode, Object target)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        switch(mode)
        {
            case 0:
            {
                return;
            }

            case 1:
            {
                return;
            }

            default:
            {
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
        switch(mode)
        {
            case 0:
            {
                return;
            }

            case 1:
            {
                return;
            }

            default:
            {
                return;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        switch(mode)
        {
            case 0:
            {
                EditTaskFragment editTaskFragment = (EditTaskFragment) target;

                // The action button is enabled only while the field is non-empty; text of only
                // spaces counts as non-empty here, unlike the trimmed check in the default branch.
                editTaskFragment.titlebar.setActionButtonEnabled(charSequence.length() != 0);
                // canSave becomes true on any change, even one that empties the field.
                editTaskFragment.canSave = true;
                return;
            }

            case 1:
            {
                EditTaskFragment editTaskFragmentB = (EditTaskFragment) target;

                // Mode 1 sets canSave but leaves the action button as it is.
                editTaskFragmentB.canSave = true;
                return;
            }

            default:
            {
                InputBar sheet = (InputBar) target;

                // Trimming means input of only whitespace, such as "   ", keeps the clear button
                // disabled.
                sheet.clearButton.setEnabled(!charSequence.toString().trim().isEmpty());
            }
        }
    }
}
