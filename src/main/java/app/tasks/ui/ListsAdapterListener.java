package app.tasks.ui;

import com.quarenex.todo.room.TasksList;

/**
 * Receives the clicks of the lists adapter's rows: a list, or the trailing "new list" card.
 */
public interface ListsAdapterListener {
    void onListClick(TasksList list);

    void onNewListRequested();
}
