/*
 * Serves the task screen's popup menu, its dismiss event, the confirmation dialog for selected
 * tasks, and the add-task input. mode is read only by onSubmit. Popup items switch the fragment to
 * mode 2 or 3, and dismissal stamps menuDismissedAt for the 500 ms check in TasksClickListener.
 * The dialog button queues work for each selected task. Submitting either adds a task on the
 * database executor (mode 2) or opens EditTaskFragment with the typed title and description (other
 * modes).
 */
package app.selection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;
import app.tasks.AddTaskRunnable;
import app.tasks.TaskRepository;
import app.tasks.sync.TaskRunnable;

import com.quarenex.todo.R;
import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TodoDatabase;

import com.skydoves.powermenu.OnDismissedListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;
import input.InputCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;

public final class TasksDialogCallback implements OnDismissedListener, OnMenuItemClickListener, InputCallback, DialogButtonListener
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final TasksFragment fragment;

    public TasksDialogCallback(TasksFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object obj)
    {
        PowerMenuItem item = (PowerMenuItem)obj;

        TasksFragment fragment = this.fragment;

        int mode;

        // Position 1 selects mode 3; position 0 or any other position selects mode 2.
        if(position == 1)
        {
            Analytics.logEvent("TASKS_DELETE", null);
            mode = 3;
        }
        else
        {
            Analytics.logEvent("TASKS_SHARE", null);
            mode = 2;
        }

        fragment.setMode(mode);
        fragment.popupMenu.dismiss();
    }

    @Override
    public void onButtonClick(ActionDialog dialog)
    {
        TasksFragment fragment = this.fragment;

        // Each selected task gets its own TaskRunnable; with no task selected, nothing is queued
        // but the mode is still reset.
        for(Task task : fragment.tasks)
        {
            if(task.selected)
            {
                TaskRepository repository = fragment.viewModel.repository;

                TodoDatabase.executor.execute(new TaskRunnable(repository, task, true, 2));
            }
        }

        fragment.setMode(1);

        dialog.dismiss();
    }

    @Override
    public void onDismissed()
    {
        TasksFragment fragment = this.fragment;

        // TasksClickListener mode 3 compares the time against this stamp, so a click right after
        // dismissal does not reopen the menu.
        fragment.menuDismissedAt = System.currentTimeMillis();
    }

    @Override
    public void onSubmit(String[] fields)
    {
        switch(mode)
        {
            case 2:
            {
                TasksFragment fragment = this.fragment;

                Analytics.logEvent("TASKS_NEW_TASK", null);

                String listId = fragment.listId;
                String title = fields[0];
                // fields must hold at least two entries, the title at index 0 and the description
                // at index 1; a shorter array throws ArrayIndexOutOfBoundsException.
                String description = fields[1];

                Task task = new Task(listId, title, description);
                TaskRepository repository = fragment.viewModel.repository;

                TodoDatabase.executor.execute(new AddTaskRunnable(repository, true, task, true));

                fragment.inputDialog.dismiss();

                Activity activity = fragment.requireActivity();
                SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                // The "task added" counter lives in the activity's own preferences from
                // getPreferences, keyed to that activity; for example, a stored 4 becomes 5.
                int count = preferences.getInt("task added", 0);

                preferences.edit().putInt("task added", count + 1).apply();
                return;
            }

            default:
            {
                TasksFragment fragment = this.fragment;

                Analytics.logEvent("TASKS_ADVANCED_OPTIONS", null);

                String title = fields[0];
                String description = fields[1];

                // The input closes as the editor opens over the list; while open, its back
                // callback would take the editor's back presses.
                fragment.inputDialog.dismiss();

                FragmentManager pickerHost = fragment.getParentFragmentManager();

                FragmentTransaction transaction = pickerHost.beginTransaction();
                // As in TaskAdvancedClickListener, the four values are the enter, exit, popEnter
                // and popExit animations.
                transaction.setCustomAnimations(R.anim.activity_enter, R.anim.stay, R.anim.stay, R.anim.fade_out);
                transaction.setReorderingAllowed(true);
                transaction.addToBackStack(null);

                Fragment taskFragment = new EditTaskFragment();
                Bundle args = new Bundle();
                String listId = fragment.listId;

                // EditTaskFragment receives listId, name and description as string arguments; no
                // Task object is passed on this route.
                args.putString("listId", listId);
                args.putString("name", title);
                args.putString("description", description);

                taskFragment.setArguments(args);

                // Because of addToBackStack above, a back press undoes this replace in
                // R.id.dialog.
                transaction.replace(R.id.dialog, taskFragment, null);
                transaction.commit();
            }
        }
    }
}
