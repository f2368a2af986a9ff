package dialogs;

import android.graphics.drawable.Drawable;

import app.picker.ChoiceItem;
import app.picker.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of an ActionDialog: the icon on top, then the items in order, text items
 * (ItemViewHolder) above the buttons (ChoiceItem). Style 2 puts the buttons side by side.
 */
public final class DialogSpec {
    public Drawable icon;
    public final List<Object> items = new ArrayList<>();
    public int style;

    public void addText(ItemViewHolder item) {
        items.add(item);
    }

    public void addChoice(ChoiceItem choice) {
        items.add(choice);
    }
}
