/*
 * Consumer whose behaviour is chosen by kind: 0 runs the given Runnable, and any other value
 * clears the selected flag of the given TasksList.
 */
package billing.proxy;

import com.quarenex.todo.room.TasksList;

import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer {
    public final int kind;

    public SwitchConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Runnable) obj).run();
                return;
            default:
                ((TasksList) obj).selected = false;
                return;
        }
    }
}
