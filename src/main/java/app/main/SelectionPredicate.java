package app.main;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

import java.util.function.Predicate;

/**
 * Kind 3: the list is already shared. Kind 4: the list is selected. Kind 5: the task is selected.
 */
public final class SelectionPredicate implements Predicate<Object> {
    public final int kind;

    public SelectionPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 3:
                return ((TasksList) item).isCollaborated();
            case 4:
                return ((TasksList) item).selected;
            default:
                return ((Task) item).selected;
        }
    }
}
