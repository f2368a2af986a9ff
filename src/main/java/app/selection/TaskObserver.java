/*
 * Pushes observed changes into a TasksFragment, with kind deciding whether each value is a list of
 * tasks to display or the tasks list whose name and collaboration state drive the title bar.
 */
package app.selection;

import androidx.lifecycle.Observer;

import com.quarenex.todo.room.TasksList;

import java.util.List;

/**
 * Observes either the tasks or the tasks list shown by a {@link TasksFragment}.
 */
public final class TaskObserver implements Observer {

    public final int kind;
    public final TasksFragment fragment;

    public TaskObserver(final TasksFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0:
                {
                    List tasks = (List) o;
                    fragment.showTasks(tasks);
                    return;
                }
            default:
                {
                    // Any kind other than 0 expects a TasksList, so another type makes the cast
                    // throw; taskList is stored before the title bar reads it back.
                    TasksList list = (TasksList) o;
                    fragment.taskList = list;
                    fragment.titlebar.setTitle(list.name);
                    fragment.titlebar.setCollaborateButtonColorMode(fragment.taskList.isCollaborated());
                    return;
                }
        }
    }
}
