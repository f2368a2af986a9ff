/*
 * Helpers for sharing lists and tasks: copying tasks, building a popup menu sized to its widest
 * title, composing share text, opening the system share chooser, and showing the start and stop
 * collaboration dialogs. copyTasks feeds each task through CopyConsumer, which calls back into
 * copyTask. The two dialog methods fill a DialogSpec with text rows and two choices, then hand it
 * to ActionDialog. In each dialog the first choice carries a SyncTask and the cancel choice
 * carries none.
 */
package app.sharing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dialogs.DialogSpec;

import app.params.ParamKeys;

import app.picker.ChoiceItem;
import app.picker.ItemViewHolder;
import app.picker.ActionDialog;

import app.account.AppUtils;

import app.tasks.CollaborationCallback;
import app.tasks.ReminderSlot;
import app.tasks.sync.SyncTask;

import analytics.Analytics;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.text.DateFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public abstract class SharePresenter {

    public static final ParamKeys shareKeys = new ParamKeys(
            13,
            new String[]{"token", "listName", "listId"}
    );

    /**
     * Returns a new list of copies in the same order as original, since List.forEach visits items
     * in iteration order. An empty input gives an empty list.
     */
    public static ArrayList copyTasks(List original) {

        ArrayList copy = new ArrayList<>();
        original.forEach(new CopyConsumer(copy, 1));

        return copy;

    }

    /**
     * Builds a new Task from the six constructor values, packing dateTime, allDay and repeat into
     * a ReminderSlot. selected and uid are set afterwards because the constructor takes neither.
     */
    public static Task copyTask(Task current) {

        Task task =
                new Task(current.listId,
                        current.name,
                        current.description,
                        new ReminderSlot(
                                current.dateTime,
                                current.allDay,
                                current.repeat
                        ),
                        current.completed,
                        current.orderId
                );

        task.selected = current.selected;
        task.uid = current.uid;

        return task;

    }

    /**
     * Each title is measured in a TextView with a fixed text appearance, and the widest measure
     * plus 34 dp, with 50 dp more, sets the menu width. Example: titles measuring 120 and 200 px,
     * with 34 dp giving 68 px, yield 188 and 268, so longestTextWidth is 268; if 50 dp gives 100
     * px, the width is 368.
     */
    public static PowerMenu createPopupMenu(Context context, ArrayList<MenuOption> content, FragmentActivity lifecycleOwner) {

        ArrayList<PowerMenuItem> menuOptions = new ArrayList<>();

        int longestTextWidth = 0;

        for (MenuOption option : content) {

            // Items are added unselected, in the order of content.
            menuOptions.add(new PowerMenuItem(context.getString(option.titleRes), false, option.iconRes));

            String textTitle = context.getString(option.titleRes);

            TextView textView = new TextView(context);

            textView.setText(textTitle);

            textView.setTextAppearance(2131952174);

            // UNSPECIFIED leaves both dimensions unconstrained, so the measured width is the
            // title's full natural width.
            textView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
            );

            int width = textView.getMeasuredWidth();
            int customPadding = AppUtils.dpToPx(context, 34);
            int totalPadding = customPadding + width;

            // With an empty content list this stays 0, so the width is the 50 dp margin alone.
            longestTextWidth = Math.max(longestTextWidth, totalPadding);

        }

        PowerMenu.Builder popupMenu = new PowerMenu.Builder(context);

        popupMenu.addItemList(menuOptions);

        popupMenu.setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT);

        // The same value sets both the corner radius and the shadow.
        float radius = 10f;

        popupMenu.setMenuRadius(radius);

        popupMenu.setMenuShadow(radius);

        popupMenu.setTextColor(ContextCompat.getColor(context, 2131100480));

        popupMenu.setTextGravity(Gravity.LEFT);

        popupMenu.setMenuColor(Color.WHITE);

        popupMenu.setIconColor(context.getColor(2131100480));

        popupMenu.setIconSize(18);

        popupMenu.setTextTypeface(Typeface.create("raleway_semibold", Typeface.NORMAL));

        int defaultTextSize = 14;

        popupMenu.setTextSize(defaultTextSize);

        popupMenu.setShowBackground(false);

        // Ties the menu to the activity's lifecycle.
        popupMenu.setLifecycleOwner(lifecycleOwner);

        popupMenu.setWidth(AppUtils.dpToPx(context, 50) +
                longestTextWidth);

        popupMenu.setPadding(AppUtils.dpToPx(context, 8));

        return popupMenu.build();

    }

    /**
     * Joins two string resources with a newline between them.
     */
    public static String shareMessage(Context context) {

        return context.getString(2131886210) +
                "\n" + context.getString(2131886230);

    }

    /**
     * Opens the system chooser for a plain-text ACTION_SEND. The subject extra is added only when
     * subject is non-null, and the null chooser title leaves the system default.
     */
    public static void sendShareIntent(Context context, String text, String subject) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        sendIntent.setType("text/plain");

        if (subject != null) sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        Intent shareIntent = Intent.createChooser(sendIntent, null);

        context.startActivity(shareIntent);

    }

    /**
     * Logs an analytics event, then shows a dialog with three text rows and two choices. Only the
     * first choice has an action: a SyncTask built with code 12 around tasksList.
     */
    public static void showCollaborateDialog(Context context, TasksList tasksList) {

        Analytics.logEvent("COLLABORATION_SHARE_POPUP", null);

        // Inflating with a null root and attach false returns the layout's own root view,
        // detached, which is then cast to TextView.
        TextView topTextView = (TextView)
                LayoutInflater.from(context).inflate(2131558557, null, false);
        topTextView.setText(context.getString(2131886224));

        TextView textMiddle1 = (TextView)
                LayoutInflater
                        .from(context)
                        .inflate(
                                2131558558,
                                null,
                                false
                        );
        textMiddle1.setText(context.getString(2131886223));

        // The third row is set apart with a background resource, 16 dp of padding on every side
        // and left gravity.
        TextView textMiddle2 = (TextView)
                LayoutInflater.from(context).inflate(2131558558, null, false);
        textMiddle2.setText(2131886225);
        textMiddle2.setBackgroundResource(2131230849);
        int pad = AppUtils.dpToPx(context, 16);
        textMiddle2.setPadding(pad, pad, pad, pad);
        textMiddle2.setGravity(Gravity.LEFT);

        DialogSpec builder =
                new DialogSpec();

        builder.icon = AppCompatResources.getDrawable(context, 2131230914);

        // Rows are appended to builder.items in the order top, first middle, second middle. The
        // cast requires items to be an ArrayList.
        ArrayList optionsList = (ArrayList) builder.items;

        ItemViewHolder topItem = new ItemViewHolder();
        topItem.textView = topTextView;
        optionsList.add(topItem);

        ItemViewHolder midItem1 = new ItemViewHolder();
        midItem1.textView = textMiddle1;
        optionsList.add(midItem1);

        ItemViewHolder midItem2 = new ItemViewHolder();
        midItem2.textView = textMiddle2;
        optionsList.add(midItem2);

        int itemsPerRow = 2;
        builder.style = itemsPerRow;

        String collaborateButtonText =
                context.getResources().getString(2131886150);

        SyncTask action = new SyncTask(context, 12, tasksList);

        builder.addChoice(
                new ChoiceItem(
                        collaborateButtonText,
                        action,
                        1
                )
        );

        String cancelButtonText =
                context.getResources().getString(2131886145);

        // The cancel choice has a null action.
        builder.addChoice(new ChoiceItem(cancelButtonText, null, 3));

        new ActionDialog(context, builder).show();

    }

    /**
     * Uses the same dialog pattern as showCollaborateDialog, but with a single text row naming the
     * list. The action is a SyncTask built with code 11 that carries tasksList and callback.
     */
    public static void showStopCollaborateDialog(
            Context context,
            TasksList tasksList,
            CollaborationCallback callback
    ) {

        Analytics.logEvent("COLLABORATION_STOP_POPUP", null);

        TextView middleTextview = (TextView)
                LayoutInflater.from(context).inflate(2131558558, null, false);

        // The list name is shown in bold inside the sentence.
        middleTextview.setText(Html.fromHtml("Stop collaboration in \"<b>" +
                tasksList.name +
                "</b>\" list", Html.FROM_HTML_MODE_LEGACY)

        );

        DialogSpec builder =
                new DialogSpec();

        builder.icon = AppCompatResources.getDrawable(context, 2131230914);

        ArrayList optionsList = (ArrayList) builder.items;

        ItemViewHolder topItem = new ItemViewHolder();
        topItem.textView = middleTextview;
        optionsList.add(topItem);

        int itemsPerRow = 2;
        builder.style = itemsPerRow;

        String stopCollaborateButtonText =
                context.getString(2131886376);

        SyncTask action = new SyncTask(tasksList, 11, callback);

        builder.addChoice(
                new ChoiceItem(
                        stopCollaborateButtonText,
                        action,
                        1
                )
        );

        String cancelButtonText =
                context.getString(2131886145);

        builder.addChoice(new ChoiceItem(cancelButtonText, null, 3));

        new ActionDialog(context, builder).show();

    }

    /**
     * Builds plain text from the name, then the description when it is not empty. When dateTime is
     * not 0, a blank line and the date follow, with a short time appended unless allDay. Example:
     * name Buy milk, an empty description, a nonzero dateTime and allDay false give Buy milk, a
     * blank line, then the date, a comma, the time and a newline.
     */
    public static String taskToText(Task task) {

        StringBuilder buffer = new StringBuilder();

        buffer.append(task.name);

        buffer.append("\n");

        // Null and empty descriptions are both skipped.
        if (task.description != null && !task.description.isEmpty()) {

            buffer.append(task.description);

            buffer.append("\n");

        }

        // A dateTime of 0 is treated as no date, so nothing is added after the name and
        // description.
        if (task.dateTime != 0L) {

            // format receives the long boxed as a Long, which DateFormat accepts as milliseconds
            // since the epoch.
            Format dpf = DateFormat.getDateInstance();

            long originalEpochTime = task.dateTime;

            // The stored value is the instant itself; the formats show it in the default zone.
            String dateStr = dpf.format(originalEpochTime);

            buffer.append("\n");

            buffer.append(dateStr);

            // All-day tasks show the date only.
            if (!task.allDay) {

                Format dtf = DateFormat.getTimeInstance(DateFormat.SHORT);

                String timeStr = dtf.format(originalEpochTime);

                buffer.append(", ");

                buffer.append(timeStr);

            }

            buffer.append("\n");

        }

        return buffer.toString();

    }

}
