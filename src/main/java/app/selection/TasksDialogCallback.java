package app.selection;

import android.app.Activity;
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

import popup.DismissListener;
import popup.ItemClickListener;
import popup.PopupItem;
import input.InputCallback;

import fragments.FragmentHost;
import fragments.PickerHost;
import fragments.TransactionRecord;

import analytics.Analytics;

/**
 * Handles four events: the menu item click, the delete confirmation, the menu dismissal and the
 * new-task input. Only onSubmit looks at mode.
 */
public final class TasksDialogCallback implements DismissListener, ItemClickListener, InputCallback, DialogButtonListener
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
        PopupItem item = (PopupItem)obj;

        TasksFragment fragment = this.fragment;

        int mode;

        // Position 1 maps to mode 3, and any other position maps to mode 2.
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
        fragment.prefs.hide();
    }

    @Override
    public void onButtonClick(ActionDialog dialog)
    {
        TasksFragment fragment = this.fragment;

        // Each selected task gets its own runnable on the database executor. setMode(1) runs right
        // away and does not wait for them.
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
    public void onDismiss()
    {
        TasksFragment fragment = this.fragment;

        fragment.timestamp = System.currentTimeMillis();
    }

    @Override
    public void onSubmit(String[] fields)
    {
        switch(mode)
        {
            // Mode 2 saves the task directly. Other modes open the full editor with the typed
            // text. Both expect at least two fields.
            case 2:
            {
                TasksFragment fragment = this.fragment;

                Analytics.logEvent("TASKS_NEW_TASK", null);

                String listId = fragment.listId;
                String title = fields[0];
                String description = fields[1];

                Task task = new Task(listId, title, description);
                TaskRepository repository = fragment.viewModel.repository;

                // The insert is queued and the input is hidden without waiting for it to finish.
                TodoDatabase.executor.execute(new AddTaskRunnable(repository, true, task, true));

                fragment.inputDialog.hide();

                Activity activity = fragment.requireActivity();
                // The counter lives in the activity's private preferences, so the first added task
                // stores 1.
                SharedPreferences preferences = activity.getPreferences(0);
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

                PickerHost pickerHost = fragment.getParentManager();

                TransactionRecord transaction = new TransactionRecord(pickerHost);
                transaction.setAnimations(2130772034, 2130772031, 2130772031, 2130772039);
                transaction.reorderingAllowed = true;
                // The editor goes on the back stack, so back returns to the task list.
                transaction.addToBackStack(null);

                FragmentHost taskFragment = new EditTaskFragment();
                Bundle args = new Bundle();
                String listId = fragment.listId;

                // The editor receives the list id, title and description as strings, not a Task
                // object.
                args.putString("listId", listId);
                args.putString("name", title);
                args.putString("description", description);

                taskFragment.setArguments(args);

                transaction.replace(R.id.dialog, taskFragment, null);
                transaction.commit(false);
            }
        }
    }
}
