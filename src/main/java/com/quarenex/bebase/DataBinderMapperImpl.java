/*
 * Builds data-binding objects for five app layouts. A static table turns a layout resource id into
 * an index from 1 to 5, and getDataBinder uses that index to pick a branch and checks the root
 * view's tag against the expected layout tag. A branch then either constructs the binding directly
 * or first gathers child views with ViewDataBinding.mapBindings. Gathered bindings are stored on
 * the root view, marked dirty and asked to rebind before they are returned.
 */
package com.quarenex.bebase;

import bindings.AlertMessageBinding;
import bindings.DialogPopupBinding;
import bindings.DialogPopupShortBinding;
import bindings.FragmentBenefitsBinding;
import bindings.LayoutToolbarBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the branch indices 1 to 5 used in getDataBinder.
     * An unknown id reads back as 0.
     */
    public static final SparseIntArray INTEGER_TO_LAYOUT_ID;

    @Override
    public final List collectDependencies() {
        // The library's base adapters mapper is the single dependency, so its bindings are looked
        // up alongside these.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        // Sized for the five layouts handled below, and the values must stay in step with the
        // branch numbers in getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(5);
        INTEGER_TO_LAYOUT_ID = sparseIntArray;
        sparseIntArray.put(R.layout.alert_message, 1);
        sparseIntArray.put(R.layout.dialog_popup, 2);
        sparseIntArray.put(R.layout.dialog_popup_short, 3);
        sparseIntArray.put(R.layout.fragment_benefits, 4);
        sparseIntArray.put(R.layout.layout_toolbar, 5);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        AlertMessageBinding bind2;
        LayoutToolbarBinding bind3;
        int i2 = INTEGER_TO_LAYOUT_ID.get(layoutId);
        // A layout that is not in the table gives 0, so this mapper returns null instead of
        // throwing.
        if (i2 <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // An untagged root view falls through to the RuntimeException at the end. A tagged view
        // whose tag is wrong throws IllegalArgumentException inside its branch.
        if (tag != null) {
            if (i2 == 1) {
                // The tag must be the layout name with the suffix _0; for example, index 1
                // requires layout/alert_message_0.
                if ("layout/alert_message_0".equals(tag)) {
                    Object viewsWithIds = AlertMessageBinding.sViewsWithIds;
                    Object[] views = new Object[3];
                    // mapBindings fills views using the binding's id table, and the array must be
                    // long enough for every slot read below, here 0 to 2.
                    ViewDataBinding.mapBindings(view, views, AlertMessageBinding.sViewsWithIds, true);
                    ImageView imageView = (ImageView) views[1];
                    TextView textView = (TextView) views[2];
                    bind2 = new AlertMessageBinding(view, 0);
                    // The flags hold -1 while view tags are cleared, then are set to 1 under the
                    // binding's lock before requestRebind.
                    bind2.mDirtyFlags = -1;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(2131361958, bind2);
                    synchronized (bind2) {
                        bind2.mDirtyFlags = 1;
                    }
                    bind2.requestRebind();
                    return bind2;
                }
                throw new IllegalArgumentException("The tag for alert_message is invalid. Received: " + tag);
            } else if (i2 == 2) {
                if ("layout/dialog_popup_0".equals(tag)) {
                    // Both popup layouts skip mapBindings here, and their bindings are built from
                    // the root view alone.
                    return new DialogPopupBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_popup is invalid. Received: " + tag);
            } else if (i2 == 3) {
                if ("layout/dialog_popup_short_0".equals(tag)) {
                    return new DialogPopupShortBinding(view);
                }
                throw new IllegalArgumentException("The tag for dialog_popup_short is invalid. Received: " + tag);
            } else if (i2 == 4) {
                if ("layout/fragment_benefits_0".equals(tag)) {
                    Object viewsWithIds = FragmentBenefitsBinding.sViewsWithIds;
                    Object[] views = new Object[8];
                    ViewDataBinding.mapBindings(view, views, FragmentBenefitsBinding.sViewsWithIds, true);
                    AppCompatButton appCompatButton = (AppCompatButton) views[2];
                    TextView textView = (TextView) views[3];
                    TextView textView2 = (TextView) views[7];
                    ImageView imageView = (ImageView) views[4];
                    TextView textView3 = (TextView) views[6];
                    TextView textView4 = (TextView) views[1];
                    ImageButton imageButton = (ImageButton) views[5];
                    FragmentBenefitsBinding fragmentBenefitsBinding = new FragmentBenefitsBinding(view, appCompatButton, imageButton, imageView, textView, textView4);
                    fragmentBenefitsBinding.mDirtyFlags = -1;
                    // The tags of the action button, message text and title text are cleared along
                    // with the container in slot 0.
                    fragmentBenefitsBinding.actionButton.setTag(null);
                    ((ConstraintLayout) views[0]).setTag(null);
                    fragmentBenefitsBinding.messageText.setTag(null);
                    fragmentBenefitsBinding.titleText.setTag(null);
                    view.setTag(2131361958, fragmentBenefitsBinding);
                    synchronized (fragmentBenefitsBinding) {
                        // This layout and the toolbar start from flag value 8, while the alert
                        // starts from 1.
                        fragmentBenefitsBinding.mDirtyFlags = 8;
                    }
                    fragmentBenefitsBinding.requestRebind();
                    return fragmentBenefitsBinding;
                }
                throw new IllegalArgumentException("The tag for fragment_benefits is invalid. Received: " + tag);
            } else if (i2 == 5) {
                if ("layout/layout_toolbar_0".equals(tag)) {
                    Object[] views = new Object[4];
                    // The toolbar has no id table, so null is passed and the four slots feed the
                    // constructor directly.
                    ViewDataBinding.mapBindings(view, views, null, true);
                    bind3 = new LayoutToolbarBinding(view, (ImageView) views[3], (ImageView) views[1], (TextView) views[2], (ConstraintLayout) views[0]);
                    bind3.mDirtyFlags = -1;
                    bind3.actionIcon.setTag(null);
                    bind3.backIcon.setTag(null);
                    bind3.titleText.setTag(null);
                    bind3.toolbarLayout.setTag(null);
                    view.setTag(2131361958, bind3);
                    synchronized (bind3) {
                        bind3.mDirtyFlags = 8;
                    }
                    bind3.requestRebind();
                    return bind3;
                }
                throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            } else {
                // The table holds only indices 1 to 5, so null is returned here only if an entry
                // is added without a matching branch.
                return null;
            }
        }
        throw new RuntimeException("view must have a tag");
    }
}
