package app.selection;

import android.os.Bundle;

import analytics.Analytics;

import app.tasks.TaskRepository;
import app.tasks.sync.TaskRunnable;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TodoDatabase;

import input.InputCallback;

import o0.B_2;
import o0.V_2;
import o0.a_2;

/**
 * Handles input for a task: either saves the edited name and description,
 * or opens the advanced options screen for the task.
 */
public final class TaskCreationCallback implements InputCallback {

    public final int action;
    public final TasksFragment fragment;
    public final Task value;

    public TaskCreationCallback(final TasksFragment fragment, final Task value, final int action) {
        this.action = action;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onInput(final String[] values) {
        // Action 0 saves the edited texts; any other action opens the options screen.
        switch (action) {
            case 0:
                {
                    Task[] tasks = new Task[1];
                    // A new Task is built from the shown one, and only its name and description
                    // are replaced.
                    Task task = new Task(value);
                    // values must hold at least two entries, name first and description second;
                    // fewer throws ArrayIndexOutOfBoundsException.
                    task.name = values[0];
                    task.description = values[1];
                    tasks[0] = task;
                    TaskRepository repository = fragment.viewModel.repository;
                    // The write runs on the database executor, not on the calling thread.
                    TodoDatabase.databaseExecutor.execute(new TaskRunnable(repository, tasks, true, 3));
                    fragment.inputDialog.dismiss();
                    return;
                }
            default:
                {
                    B_2 host = fragment;
                    Analytics.logEvent("TASKS_ADVANCED_OPTIONS", null);
                    V_2 manager = host.q();
                    a_2 transaction = new a_2(manager);
                    transaction.j(2130772034, 2130772031, 2130772031, 2130772039);
                    transaction.r = true;
                    transaction.c(null);
                    Bundle bundle = new Bundle();
                    // The options screen receives the task under the key "task".
                    bundle.putSerializable("task", value);
                    B_2 options = new TaskOptionsFragment();
                    options.W(bundle);
                    transaction.i(2131362027, options, null);
                    transaction.e(false);
                    return;
                }
        }
    }
}
