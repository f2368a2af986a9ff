package app.tasks.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;

import com.google.android.material.card.MaterialCardView;
import com.quarenex.todo.R;

/**
 * Row of the lists adapter (a list, or the "new list" card for view type 2). A tap on the card
 * goes through ClickDispatcher kind 11 to the adapter's listener.
 */
public final class TaskItemHolder extends RecyclerView.ViewHolder {
    public final ListsAdapter adapter;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final ImageView iconView;
    public final View collaboratedIcon;

    public TaskItemHolder(ListsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        cardView = view.findViewById(R.id.list_card);
        titleView = view.findViewById(R.id.list_title);
        iconView = view.findViewById(R.id.list_icon);
        collaboratedIcon = view.findViewById(R.id.list_collaborated);
        cardView.setOnClickListener(new ClickDispatcher(11, this));
    }

    /** The row's view type: 1 a list, 2 the "new list" card. */
    public int getViewMode() {
        return getItemViewType();
    }

    public int position() {
        return getBindingAdapterPosition();
    }
}
