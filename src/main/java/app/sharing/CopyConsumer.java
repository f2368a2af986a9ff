package app.sharing;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Copies each accepted item into target. Mode 0 expects a TasksList. Mode 1 and any other mode
 * expect a Task and use copyTask. A mismatched type throws ClassCastException.
 */
public final class CopyConsumer implements Consumer {

    public final int mode;

    /**
     * The second argument selects the mode; it is not a count.
     */
    public CopyConsumer(ArrayList clone, int consumed) {

        super();
        mode = consumed;
        target = clone;

    }

    public final List target;

    @Override
    public final void accept(Object consuming) {

        switch (mode) {

            case 0: {

                TasksList list = (TasksList) consuming;
                TasksList result = new TasksList(
                        list.uid,
                        list.name,
                        list.orderId,
                        list.collaboratorA,
                        list.collaboratorB,
                        list.selected
                );
                target.add(result);
                return;

            }

            case 1: {

                Task task = SharePresenter.copyTask((Task) consuming);

                target.add(task);
                return;

            }

            default: {

                Task copied = SharePresenter.copyTask((Task) consuming);

                target.add(copied);
                return;

            }

        }

    }

}
