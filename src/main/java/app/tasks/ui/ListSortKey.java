package app.tasks.ui;

import com.quarenex.todo.room.TasksList;

import java.util.function.ToIntFunction;

/**
 * Sort key of the lists: their orderId, whatever the kind.
 */
public final class ListSortKey implements ToIntFunction<TasksList> {
    public final int kind;

    public ListSortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(TasksList list) {
        return list.orderId;
    }
}
