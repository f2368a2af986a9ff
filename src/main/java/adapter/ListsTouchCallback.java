/*
 * Hooks list reordering into ItemTouchHelper through three callbacks. getMovementFlags decides
 * which rows may start a drag. onMove swaps entries in the adapter's own lists array while the
 * finger moves. clearView runs when the drag settles and writes the resulting positions back as
 * orderIds through the fragment's repository. Because the adapter's array is the single shared
 * copy, the on-screen order and the saved order agree after release.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.ui.ListsAdapter;

import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.TasksList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder the lists (kind 1): only list rows, only in the normal mode. The rows move
 * while dragging; on release each list takes its row index as orderId and the changed lists are
 * saved.
 */
public final class ListsTouchCallback extends ItemTouchHelper.Callback {
    public final int kind;
    public final ListsFragment fragment;

    public ListsTouchCallback(int kind, ListsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        // View type 1 is a list; the "new list" card and the footer stay where they are.
        if (fragment.listMode != 1 || holder.getItemViewType() != 1) {
            return 0;
        }
        // Swipe flags are 0, so a row can be dragged vertically but never swiped away.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Refusing a non-list target stops a dragged row from being placed past the card or
        // footer.
        if (target.getItemViewType() != 1) {
            return false;
        }
        int from = holder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // A holder that is being removed or is not yet laid out reports NO_POSITION; it cannot be
        // moved.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        ListsAdapter adapter = fragment.listsAdapter;
        List lists = adapter.lists;
        // Adjacent swaps shift every row in between by one; from 0 to 2, swap(0,1) then swap(1,2)
        // puts the first list at 2 and the other two at 0 and 1.
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(lists, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(lists, i, i - 1);
        }
        // Moves the views the same way as the data, and returning true lets the drag continue.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        // Restores the dragged row's view before the positions are saved.
        super.clearView(recyclerView, holder);
        List lists = fragment.listsAdapter.lists;
        ArrayList<TasksList> changed = new ArrayList<>();
        // Adapter positions index lists directly, so list rows must come before the card and
        // footer.
        for (int i = 0; i < lists.size(); i++) {
            TasksList list = (TasksList) lists.get(i);
            // Only lists whose index changed are saved; moving row 3 to row 1 rewrites rows 1 to 3
            // but not row 0.
            if (list.orderId != i) {
                list.orderId = i;
                changed.add(list);
            }
        }
        // A drag dropped where it started changes nothing and writes nothing.
        if (!changed.isEmpty()) {
            fragment.viewModel.repository.updateLists(true, changed.toArray(new TasksList[0]));
        }
    }
}
