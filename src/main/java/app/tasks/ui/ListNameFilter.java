package app.tasks.ui;

import com.quarenex.todo.room.TasksList;

import java.util.function.Predicate;

/**
 * Lists with the same name as the given one (the list itself included).
 */
public final class ListNameFilter implements Predicate<TasksList> {
    public final TasksList list;

    public ListNameFilter(TasksList list) {
        this.list = list;
    }

    @Override
    public boolean test(TasksList other) {
        return list.name.equals(other.name);
    }
}
