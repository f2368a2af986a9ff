/*
 * Shows task lists as cards whose extra rows depend on viewMode. In mode 1 the list rows are
 * followed by a button row (type 2) and, while there are fewer than two lists, a text footer (type
 * 3). Other modes show only list rows. onBindViewHolder styles each card by position, selection
 * and mode, and numbers collaborated lists with repeated names using counters kept in
 * SharedPreferences. updateItems takes new data: it sorts the incoming list in place, then either
 * diffs it against the previous items or redraws everything when the mode changes.
 */
package app.tasks.ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AppUtils;
import app.control.EventLogger;
import app.sharing.CopyConsumer;

import com.quarenex.todo.room.TasksList;
import com.google.android.material.card.MaterialCardView;

import moreapps.ui.PlaceholderViewHolder;

import util.EnumOrdinals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ListsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final ListsAdapterListener listener;
    /**
     * Holds TasksList items, and its size drives the row count. updateItems replaces it with the
     * caller's list and then sorts that list in place.
     */
    public List lists;
    /**
     * Starts at 1, the mode with button and footer rows. updateItems changes it only together with
     * a full redraw.
     */
    public int viewMode;
    /**
     * Uid of the list drawn as selected; null highlights none.
     */
    public String selectedListUid;
    public final Context context;

    /**
     * Starts with an empty list in mode 1, so before the first updateItems getItemCount returns 0
     * + 2 and only the button and footer rows show.
     */
    public ListsAdapter(Context context, ListsAdapterListener listener)
    {
        this.viewMode = 1;
        this.lists = new ArrayList();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Example: in mode 1 with one list this returns 3 (list, button, footer), and with three
        // lists it returns 4 (three lists, button). In any other mode three lists give 3.
        int size = this.lists.size();
        if(this.viewMode != 1)
            return size;
        if(lists.size() < 2)
            return size + 2;
        return size + 1;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // This must agree with getItemCount(). If one of them changes, the other has to change too, or
        // positions will map to the wrong row type.
        if (this.viewMode != 1) {
            return 1;
        }
        // type 2 is the trailing button item, type 3 a text footer shown while there are fewer than two lists
        if (lists.size() < 2) {
            // With one list getItemCount is 3, so position 1 is the button and position 2 the
            // footer.
            if (position == -2 + getItemCount())
                return 2;
            if (position == -1 + getItemCount())
                return 3;
            return 1;
        }
        // With two or more lists only the final position is the button, and every earlier position
        // indexes straight into lists.
        if (position == -1 + getItemCount())
            return 2;
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Footer rows are a PlaceholderViewHolder whose text was set in onCreateViewHolder, so
        // they are not bound here and never reach the TaskItemHolder cast below.
        if (holder.getItemViewType() == 3) {
            return;
        }
        TaskItemHolder itemHolder = (TaskItemHolder) holder;
        boolean isButton = itemHolder.getItemViewType() == 2;
        ColorStateList colorStateList;
        Context context = this.context;
        TextView textView = itemHolder.titleView;
        String text;
        TasksList tasksList;
        // The button row reuses the list card layout with fixed text, colors and icon. It hides
        // the collaborated badge that a recycled list card may have shown.
        if (isButton) {
            text = context.getString(2131886341);
            textView.setText(text);
            textView.setTextColor(context.getColor(2131100480));

            MaterialCardView materialCardView = itemHolder.cardView;
            materialCardView.setCardBackgroundColor(context.getColor(2131099677));

            ImageView imageView = itemHolder.iconView;
            imageView.setImageResource(2131230946);

            colorStateList = ColorStateList.valueOf(context.getColor(2131100456));
            imageView.setImageTintList(colorStateList);

            itemHolder.collaboratedIcon.setVisibility(View.GONE);
            return;
        }

        // List rows come before the button, so the adapter position is also the index into lists.
        tasksList = (TasksList)this.lists.get(position);
        // Counts the lists accepted by a ListNameFilter built for this list. A count other than 1
        // triggers numbering below for collaborated lists.
        int sameNameCount = (int) this.lists.stream().filter(new ListNameFilter(tasksList)).count();
        if ((sameNameCount != 1) && (tasksList.isCollaborated()))
        {
            // collaborated lists that share a name get a number, remembered per list uid
            SharedPreferences preferences = context.getSharedPreferences("ListAdapterPrefs", Context.MODE_PRIVATE);
            int number;
            // A uid seen before keeps its stored number, so a list's suffix stays the same across
            // binds. The sameNameCount default is not used because contains was checked first.
            if (preferences.contains(tasksList.uid)) {
                number = preferences.getInt(tasksList.uid, sameNameCount);
            } else {
                // Name keys and uid keys share one preferences file. The per-name counter defaults
                // to 1, so the first new list named Home becomes "Home (2)" and the next "Home
                // (3)".
                number = preferences.getInt(tasksList.name, 1) + 1;
                preferences.edit().putInt(tasksList.name, number).apply();
                preferences.edit().putInt(tasksList.uid, number).apply();
            }
            text = tasksList.name + " (" + number + ")";
        } else {
            text = tasksList.name;
        }
        textView.setText(text);

        textView.setTextColor(context.getColor(2131100492));

        // Cards cycle through four background colors over six positions in a back-and-forth order.
        // Remainders 0 to 5 take the first, second, third, fourth, third and second color, so
        // position 7 matches positions 1 and 5.
        int n = position % 6;
        int colorRes;
        if (n != 5)
        {
            if (n != 1)
            {
                if (n != 4)
                {
                    if (n != 2)
                    {
                        if (n == 3) {
                            colorRes = 2131100448;
                        } else {
                            colorRes = 2131100445;
                        }
                    }
                    else
                    {
                        colorRes = 2131100447;
                    }
                }
                else
                {
                    colorRes = 2131100447;
                }
            }
            else
            {
                colorRes = 2131100446;
            }
        }
        else
        {
            colorRes = 2131100446;
        }

        MaterialCardView materialCardView = itemHolder.cardView;
        materialCardView.setCardBackgroundColor(context.getColor(colorRes));

        // Set on every bind because holders are recycled between collaborated and ordinary lists.
        itemHolder.collaboratedIcon.setVisibility(tasksList.isCollaborated() ? View.VISIBLE : View.GONE);

        String selectedUid = this.selectedListUid;
        // The selected list gets a different foreground overlay and stops taking clicks. Every
        // other card is made clickable again, in case a recycled holder last showed the selected
        // list.
        if ((selectedUid != null) && (selectedUid.equals(tasksList.uid)))
        {
            colorStateList = ColorStateList.valueOf(context.getColor(2131100494));
            materialCardView.setCardForegroundColor(colorStateList);
            materialCardView.setClickable(false);
        }
        else
        {
            colorStateList = ColorStateList.valueOf(context.getColor(2131100487));
            materialCardView.setCardForegroundColor(colorStateList);
            materialCardView.setClickable(true);
        }
        ImageView iconView = itemHolder.iconView;
        int mode = this.viewMode;
        // Mode 1 uses one fixed icon and color set for every list, whatever its selected flag.
        if (mode == 1)
        {
            iconView.setImageResource(2131230899);
            iconView.setImageTintList(ColorStateList.valueOf(context.getColor(2131100480)));
            iconView.setBackgroundColor(context.getColor(2131100492));
            return;
        }
        int iconRes;
        // Other modes pick the icon from EnumOrdinals.ordinal of the mode, and only ordinal 4
        // depends on the list's selected flag. Any ordinal outside 1 to 4 is logged, and the icon
        // is left as it was.
        int ordinal = EnumOrdinals.ordinal(mode);
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        EventLogger.log();
                        return;
                    }
                    if(tasksList.selected)
                        iconRes = 2131230915;
                    else
                        iconRes = 2131230916;
                }
                else
                {
                    iconRes = 2131230920;
                }
            }
            else
            {
                iconRes = 2131230918;
            }
        }
        else
        {
            iconRes = 2131230943;
        }
        iconView.setImageResource(iconRes);
        // Mode 5 clears the tint so the drawable keeps its own colors. Other modes tint selected
        // and unselected lists differently, and the background swaps with selection in every non-1
        // mode.
        if (this.viewMode != 5)
        {
            int tintRes;
            if (tasksList.selected) {
                tintRes = 2131099771;
            } else {
                tintRes = 2131100492;
            }
            iconView.setImageTintList(ColorStateList.valueOf(context.getColor(tintRes)));
        }
        else
        {
            iconView.setImageTintList(null);
        }
        int backgroundRes;
        if (tasksList.selected) {
            backgroundRes = 2131100492;
        } else {
            backgroundRes = 2131100480;
        }
        iconView.setBackgroundColor(context.getColor(backgroundRes));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = this.context;
        // Types 1 and 2 share the card layout and TaskItemHolder; only type 3 builds the text
        // footer.
        if (viewType != 3)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(2131558475, parent, false);
            return new TaskItemHolder(this, view);
        }
        TextView footerView = (TextView) LayoutInflater.from(context).inflate(2131558558, parent, false);
        // 17 is Gravity.CENTER, and the params (-1, -2) are MATCH_PARENT width and WRAP_CONTENT
        // height, so the footer spans the full width with centered text. The 8 dp top padding is
        // converted to pixels for the device.
        footerView.setGravity(17);
        footerView.setTextColor(context.getResources().getColor(2131099723, null));
        footerView.setText(2131886226);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        footerView.setLayoutParams(layoutParams);
        footerView.setPadding(0, AppUtils.dpToPx(context, 8), 0, 0);
        return new PlaceholderViewHolder(footerView);
    }

    public final void updateItems(int newViewMode, List newLists) {
        List currentLists = this.lists;
        // Only a same-mode update is diffed, because a mode change also changes the extra rows and
        // every card's icon styling.
        if(currentLists != null && newViewMode == this.viewMode) {
            // same mode: dispatch a diff against a copy of the old items
            ArrayList oldLists = new ArrayList();
            // Old items are gathered into a separate list before this.lists is replaced, so the
            // diff callback sees both contents. Sorting comes before the diff so DiffUtil compares
            // the order that will be shown.
            currentLists.forEach(new CopyConsumer(oldLists, 0));
            this.lists = newLists;
            newLists.sort(Comparator.comparingInt(new ListSortKey(2)));
            DiffUtil.calculateDiff(new ListsDiffCallback(oldLists, this.lists, 1)).dispatchUpdatesTo(this);
            return;
        }
        // On a mode change the list is sorted with a different ListSortKey and every row is
        // rebound.
        this.lists = newLists;
        this.viewMode = newViewMode;
        newLists.sort(Comparator.comparingInt(new ListSortKey(1)));
        notifyDataSetChanged();
    }
}
