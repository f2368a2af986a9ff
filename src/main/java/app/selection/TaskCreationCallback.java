/*
 * Reacts to a submitted task input in one of two ways, chosen by the action code fixed at
 * construction. Action 0 applies the submitted name and description to a copy of the task and
 * hands that copy to a TaskRunnable on the database executor. Any other action records an
 * analytics event and swaps an EditTaskFragment for the original task into the parent fragment
 * manager's container. Both paths dismiss the fragment's input dialog.
 */
package app.selection;

import android.os.Bundle;

import analytics.Analytics;

import app.tasks.TaskRepository;
import app.tasks.sync.TaskRunnable;

import com.quarenex.todo.R;
import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TodoDatabase;

import input.InputCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Handles input for a task: either saves the edited name and description,
 * or opens the advanced options screen for the task.
 */
public final class TaskCreationCallback implements InputCallback {

    /**
     * 0 selects saving the edits; every other value opens the edit screen.
     */
    public final int action;
    public final TasksFragment fragment;
    public final Task value;

    public TaskCreationCallback(final TasksFragment fragment, final Task value, final int action) {
        this.action = action;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onSubmit(final String... values) {
        switch (action) {
            case 0:
                {
                    Task[] tasks = new Task[1];
                    // Edits are made on a copy built by Task's copy constructor, leaving value
                    // unchanged; values must hold at least two entries, name first and description
                    // second, or the indexing throws.
                    Task task = new Task(value);
                    task.name = values[0];
                    task.description = values[1];
                    tasks[0] = task;
                    TaskRepository repository = fragment.viewModel.repository;
                    // The write runs on the database executor rather than the calling thread, so
                    // the dialog is dismissed without waiting for the save to finish.
                    TodoDatabase.executor.execute(new TaskRunnable(repository, tasks, true, 3));
                    fragment.inputDialog.dismiss();
                    return;
                }
            default:
                {
                    Fragment host = fragment;
                    Analytics.logEvent("TASKS_ADVANCED_OPTIONS", null);
                    // The input closes as the editor opens over the list; while open, its back
                    // callback would take the editor's back presses.
                    fragment.inputDialog.dismiss();
                    FragmentManager manager = host.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.activity_enter, R.anim.stay, R.anim.stay, R.anim.fade_out);
                    transaction.setReorderingAllowed(true);
                    // Putting the replace on the back stack lets a back press reverse it and show
                    // the previous fragment again.
                    transaction.addToBackStack(null);
                    Bundle bundle = new Bundle();
                    // The original, unedited task is passed to the editor; Task has to be
                    // Serializable for putSerializable to accept it.
                    bundle.putSerializable("task", value);
                    Fragment options = new EditTaskFragment();
                    options.setArguments(bundle);
                    transaction.replace(2131362027, options, null);
                    transaction.commit();
                    return;
                }
        }
    }
}
