/*
 * Copies each item it receives into a target list, building a new TasksList or Task for every
 * item, so the list holds new objects rather than the originals.
 */
package app.sharing;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class CopyConsumer implements Consumer {

    /**
     * 0 copies TasksList items; 1 and every other value copy Task items through
     * SharePresenter.copyTask, so mode 2 behaves exactly like 1.
     */
    public final int mode;

    public CopyConsumer(ArrayList target, int mode) {

        super();
        this.mode = mode;
        this.target = target;

    }

    public final List target;

    @Override
    public final void accept(Object item) {

        switch (mode) {

            case 0: {

                // The cast fails if the item does not match the mode, for example a Task passed
                // with mode 0.
                TasksList list = (TasksList) item;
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

                Task task = SharePresenter.copyTask((Task) item);

                target.add(task);
                return;

            }

            default: {

                Task copied = SharePresenter.copyTask((Task) item);

                target.add(copied);
                return;

            }

        }

    }

}
