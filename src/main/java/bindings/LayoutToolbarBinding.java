/*
 * Holds the toolbar's icons, title and constraint layout, which the caller passes in, beside the
 * root kept by ViewDataBinding.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding of layout layout_toolbar. */
public class LayoutToolbarBinding extends ViewDataBinding {
    public final ImageView actionIcon;
    public final ImageView backIcon;
    public final TextView titleText;
    public final ConstraintLayout toolbarLayout;
    public long mDirtyFlags;

    public LayoutToolbarBinding(View root, ImageView actionIcon, ImageView backIcon, TextView titleText,
            ConstraintLayout toolbarLayout) {
        // With zero local fields there is no observed data, so callers set the views themselves.
        super(null, root, 0);
        this.actionIcon = actionIcon;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }
}
