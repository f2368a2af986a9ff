/*
 * Holds one task row's views for TasksAdapter and wires its two click targets to
 * TaskClickListener: the row area with action 0 and the check icon with action 1, the completion
 * path.
 */
package app.tasks.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TaskViewHolder
        extends RecyclerView.ViewHolder
{
    /**
     * Lets the listeners reach the adapter's current tasks, its mode and its owning fragment.
     */
    public final TasksAdapter adapter;
    public final ImageView checkView;
    public final TextView dateView;
    public final ImageView repeatView;
    public final TextView titleView;

    public TaskViewHolder(TasksAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        TextView textView = (TextView)view.findViewById(2131362346);
        this.titleView = textView;
        textView = (TextView)view.findViewById(2131362345);
        this.dateView = textView;
        ImageView imageView = (ImageView)view.findViewById(2131362061);
        this.repeatView = imageView;
        imageView = (ImageView)view.findViewById(2131362059);
        this.checkView = imageView;
        // Listeners are attached once per holder and find the task at click time through
        // getLayoutPosition, so recycling needs no new listeners.
        View itemArea = view.findViewById(2131362080);
        TaskClickListener clickListener = new TaskClickListener(this, 0);
        itemArea.setOnClickListener(clickListener);
        clickListener = new TaskClickListener(this, 1);
        this.checkView.setOnClickListener(clickListener);
    }
}
