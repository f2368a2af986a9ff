/*
 * Handles clicks on the task editor's buttons, with one instance per button and the mode chosen at
 * construction. Mode 0 delegates closing to the fragment, mode 1 saves and closes, and mode 2
 * opens the date and time picker. Any other mode opens a ReminderFragment with the current task
 * through a back-stacked transaction.
 */
package app.selection;

import android.os.Bundle;
import android.view.View;

import analytics.Analytics;

import com.quarenex.todo.R;
import com.quarenex.todo.room.Task;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class TaskAdvancedClickListener implements View.OnClickListener
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final EditTaskFragment fragment;

    public TaskAdvancedClickListener(EditTaskFragment fragment, int mode)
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
                fragment.onCloseRequested();
                return;
            }

            case 1:
            {
                EditTaskFragment fragment = this.fragment;

                Analytics.logEvent("ADVANCED_OPTIONS_DONE", null);

                fragment.saveTask();
                // The back callback is disabled before closeScreen, so later back presses are not
                // taken by the editor's own handler.
                fragment.backCallback.setEnabled(false);
                fragment.closeScreen();
                return;
            }

            case 2:
            {
                EditTaskFragment fragment = this.fragment;

                Analytics.logEvent("ADVANCED_OPTIONS_ADD_DATE_AND_TIME", null);

                fragment.dateTimePicker.show();
                return;
            }

            default:
            {
                EditTaskFragment fragment = this.fragment;

                Analytics.logEvent("ADVANCED_OPTIONS_MOVE_TO_ANOTHER_LIST", null);

                FragmentManager pickerHost = fragment.getParentFragmentManager();

                FragmentTransaction transaction = pickerHost.beginTransaction();
                // The four animations are, in order, enter, exit, popEnter and popExit.
                transaction.setCustomAnimations(R.anim.activity_enter, R.anim.stay, R.anim.stay, R.anim.fade_out);
                transaction.setReorderingAllowed(true);
                // Adding the transaction to the back stack lets a back press undo the replace.
                transaction.addToBackStack(null);

                Task task = fragment.task;
                Fragment reminderFragment = new ReminderFragment();
                Bundle args = new Bundle();

                // The task is stored as a Serializable under the key "task", so Task must
                // implement Serializable for this call to compile.
                args.putSerializable("task", task);

                reminderFragment.setArguments(args);

                // replace removes whatever fragment is currently in the R.id.dialog container and
                // puts the new one there.
                transaction.replace(R.id.dialog, reminderFragment, null);
                transaction.commit();
            }
        }
    }
}
