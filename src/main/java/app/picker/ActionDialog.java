/*
 * Builds the whole dialog in its constructor. The spec's icon comes first, or is hidden. Items
 * then go in spec order into two containers: ItemViewHolder entries into the text column and
 * ChoiceItem entries into the button bar. Items of any other type are skipped.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenex.todo.R;

import dialogs.DialogSpec;
import ui.ButtonClickListener;

/**
 * Message dialog built from a DialogSpec: icon, text items, then one button per ChoiceItem. A
 * button runs its DialogButtonListener with this dialog and then dismisses it.
 */
public class ActionDialog extends Dialog {

    public ActionDialog(Context context, DialogSpec spec) {
        super(context);
        // Must come before setContentView, since Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.action_dialog);

        ImageView icon = findViewById(R.id.dialog_icon);
        if (spec.icon != null) {
            icon.setImageDrawable(spec.icon);
        } else {
            // GONE rather than INVISIBLE, so a dialog without an icon leaves no empty space.
            icon.setVisibility(View.GONE);
        }

        LinearLayout texts = findViewById(R.id.dialog_texts);
        LinearLayout buttons = findViewById(R.id.dialog_buttons);
        // Style 2: buttons share one row; otherwise they stack.
        boolean inRow = spec.style == 2;
        buttons.setOrientation(inRow ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        for (Object item : spec.items) {
            if (item instanceof ItemViewHolder) {
                ItemViewHolder text = (ItemViewHolder) item;
                TextView view = text.textView;
                // A text item with no view of its own gets a plain centred TextView. An item that
                // brings its view reuses it as is.
                if (view == null) {
                    view = new TextView(context);
                    view.setText(text.text);
                    view.setGravity(Gravity.CENTER);
                    // A selected text item is the dialog's title.
                    if (text.selected) {
                        view.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // A reused view is detached from any old parent first, because addView throws when
                // the child already has one.
                texts.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (item instanceof ChoiceItem) {
                ChoiceItem choice = (ChoiceItem) item;
                Button button = new Button(context);
                button.setText(choice.label);
                // Position 1 is the main action.
                if (choice.position == 1) {
                    button.setTypeface(Typeface.DEFAULT_BOLD);
                }
                button.setOnClickListener(new ButtonClickListener(this, 1, choice));
                // In a row, zero width with weight 1 gives each button an equal share, so two
                // buttons take half the row each. Stacked buttons fill the width.
                LinearLayout.LayoutParams params = inRow
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                buttons.addView(button, params);
            }
        }
    }
}
