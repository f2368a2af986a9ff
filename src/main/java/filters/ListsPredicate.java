package filters;

import com.quarenex.todo.room.TasksList;

import java.util.function.Predicate;

/**
 * Lists offered in collaborate mode (kind 2): those not shared yet.
 */
public final class ListsPredicate implements Predicate<TasksList> {
    public final int kind;

    public ListsPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(TasksList list) {
        return !list.isCollaborated();
    }
}
