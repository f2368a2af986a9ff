/*
 * Binds tasks to RecyclerView rows, one TaskViewHolder per task. Each bind sets the title (struck
 * through when completed), a short due-date label, a repeat badge, and a check icon whose image,
 * tint and clickability follow selectionMode, displayMode and the task's flags. submitTasks
 * replaces the tasks and mode together and redraws every row. TaskClickListener reads tasks and
 * selectionMode back from here when a row is tapped.
 */
package app.tasks.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.selection.TasksFragment;

import com.quarenex.todo.room.Task;

import util.EnumOrdinals;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class TasksAdapter
        extends RecyclerView.Adapter
{
    /**
     * The three colors are resolved once in the constructor and reused on every bind. accentColor
     * marks selected check icons and, in displayMode 3, dates.
     */
    public final int accentColor;
    public final Context context;
    public final TasksFragment fragment;
    public final int defaultColor;
    /**
     * Compared with 1 and 3 in onBindViewHolder to pick title, date and tint colors.
     */
    public int displayMode;
    /**
     * Starts at 1, normal mode, where the check icon is clickable and TaskClickListener treats
     * taps as edit and complete.
     */
    public int selectionMode;
    public List tasks;
    public final int secondaryColor;

    public TasksAdapter(Context context, TasksFragment fragment)
    {
        this.selectionMode = 1;
        // Empty until the first query result arrives; the list may lay out before that.
        this.tasks = new ArrayList();
        this.context = context;
        this.fragment = fragment;
        int i = 2131100381;
        int j = context.getColor(i);
        this.defaultColor = j;
        i = 2131100480;
        j = context.getColor(i);
        this.secondaryColor = j;
        i = 2131099771;
        j = context.getColor(i);
        this.accentColor = j;
    }

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        Task task = (Task) this.tasks.get(position);
        boolean isCompleted = task.completed;
        TextView titleView = holder.titleView;
        if (!isCompleted) {
            titleView.setText(task.name);
        } else {
            // the name is escaped so that it shows as plain text inside the strike-through markup
            String str = "<s>" + TextUtils.htmlEncode(String.valueOf(task.name)) + "</s>";
            titleView.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        }
        long dateTime9 = task.dateTime;
        String dateString = null;
        int dateVisibility;
        // A date label appears only for a positive dateTime on an uncompleted task. Otherwise
        // dateString stays null and the date view is hidden.
        if(dateTime9 > 0L) {
            boolean isCompleted9 = task.completed;
            if (!isCompleted9) {
                LocalDateTime localTime2 = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateTime9), ZoneId.systemDefault());
                // Today's tasks show either a fixed all-day string or a string built with the
                // time, such as 14:05. Other days show day and short month in the default locale,
                // such as 05 Mar.
                if (DateUtils.isToday(task.dateTime)) {
                    Context context = this.context;
                    if (task.allDay) {
                        dateString = context.getString(2131886390);
                    } else {
                        dateString = context.getString(2131886391, localTime2.format(DateTimeFormatter.ofPattern("HH:mm")));
                    }
                } else {
                    dateString = localTime2.format(DateTimeFormatter.ofPattern("dd MMM"));
                }
            }
        }

        TextView dateView = holder.dateView;
        if(dateString != null) {
            dateView.setText(dateString);

            int displayMode = this.displayMode;
            int primaryColor = this.defaultColor;
            int dateColor;
            // Dates use accentColor only in displayMode 3; every other mode uses defaultColor.
            if(displayMode == 1)
                dateColor = primaryColor;
            else {
                if (displayMode == 3) {
                    dateColor = this.accentColor;
                } else {
                    dateColor = primaryColor;
                }
            }
            dateView.setTextColor(dateColor);
            // 0 and 8 are View.VISIBLE and View.GONE.
            dateVisibility = 0;
        } else {
            dateVisibility = 8;
        }
        dateView.setVisibility(dateVisibility);

        ImageView imageView = holder.repeatView;
        int i = 0;
        // The repeat badge is hidden (8, GONE) when the looked-up repeat value is 1 and shown
        // otherwise.
        int repeat = EnumOrdinals.values(5)[task.repeat];
        if(!(repeat != 1)) {
            i = 8;
        }
        imageView.setVisibility(i);
        // The icon follows EnumOrdinals.ordinal(selectionMode). For ordinal 0 it depends on
        // completion and on whether the description is null or empty. An unmatched ordinal logs an
        // error and uses the icon of an uncompleted task with no description.
        switch (EnumOrdinals.ordinal(selectionMode)) {
            case 1:
                i = 2131230943;
                break;
            case 2:
                i = 2131230918;
                break;
            case 0:
                if(task.completed) {
                    i = 2131230907;
                }else {
                    String taskDescr = task.description;
                    if(taskDescr == null || taskDescr.isEmpty()) {
                        i = 2131230908;
                    } else
                        i = 2131230909;
                }
                break;
            default:
                Log.e("TasksAdapter", "onBindViewHolder: shouldn't happen");
                i = 2131230908;
        }
        // displayMode 1 together with selectionMode 2 overrides the choice above with the icon
        // also used for completed tasks.
        if(displayMode == 1 && selectionMode == 2)
            i = 2131230907;

        ImageView imageView2 = holder.checkView;
        imageView2.setImageResource(i);

        // Selected tasks get the accent tint in every mode. Unselected ones use defaultColor in
        // displayMode 1 and secondaryColor otherwise.
        boolean isSelected = task.selected;
        int colorNowMaybe = displayMode;
        if(isSelected) {
            int imageButtonColor = this.accentColor;
            ColorStateList imageButtonColorNext = ColorStateList.valueOf(imageButtonColor);
            imageView2.setImageTintList(imageButtonColorNext);
        }
        else if(colorNowMaybe == 1)
        {
            int imageButtonColor = this.defaultColor;
            ColorStateList imageButtonColorNext = ColorStateList.valueOf(imageButtonColor);
            imageView2.setImageTintList(imageButtonColorNext);
        } else {
            int imageButtonColor = this.secondaryColor;
            ColorStateList imageButtonColorNext = ColorStateList.valueOf(imageButtonColor);
            imageView2.setImageTintList(imageButtonColorNext);
        }

        // Only normal mode lets the check icon take clicks, matching TaskClickListener, whose
        // completion path ignores other modes.
        boolean clickable = selectionMode == 1;
        imageView2.setClickable(clickable);

        // Titles follow the same rule as the unselected tint: defaultColor in displayMode 1,
        // secondaryColor otherwise.
        int titleTextColor = this.defaultColor;
        if(displayMode != 1) {
            titleTextColor = this.secondaryColor;
        }

        titleView.setTextColor(titleTextColor);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        int i = 2131558477;
        // getItemViewType is not overridden, so every row uses this one layout and viewType is
        // ignored.
        View itemView = LayoutInflater.from(this.context).inflate(i, parent, false);
        return new TaskViewHolder(this, itemView);
    }

    /**
     * Shows the given tasks in the given selection mode (1 normal, 2 share, 3 delete), redrawing
     * every row.
     */
    public final void submitTasks(int selectionMode, List tasks)
    {
        // A full notifyDataSetChanged is used because a mode change alters the icon and
        // clickability of every row, not only of changed items.
        this.selectionMode = selectionMode;
        this.tasks = tasks;
        notifyDataSetChanged();
    }
}
