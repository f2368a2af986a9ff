package app.tasks.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.quarenex.todo.room.TasksList;

import java.util.List;

/**
 * Difference between two versions of the lists: the same uid is the same row, and it changed
 * when any field (name, order, collaborators, selection) differs.
 */
public final class ListsDiffCallback extends DiffUtil.Callback {
    public final List oldLists;
    public final List newLists;
    public final int kind;

    public ListsDiffCallback(List oldLists, List newLists, int kind) {
        this.oldLists = oldLists;
        this.newLists = newLists;
        this.kind = kind;
    }

    @Override
    public int getOldListSize() {
        return oldLists.size();
    }

    @Override
    public int getNewListSize() {
        return newLists.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return ((TasksList) oldLists.get(oldPosition)).uid.equals(((TasksList) newLists.get(newPosition)).uid);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return oldLists.get(oldPosition).equals(newLists.get(newPosition));
    }
}
