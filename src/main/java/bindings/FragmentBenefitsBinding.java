/*
 * Keeps five views of the benefits screen as final fields: the action button, close button, image,
 * message and title. The caller hands them in rather than having them looked up by id, and
 * ViewDataBinding keeps the root.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_benefits. */
public class FragmentBenefitsBinding extends ViewDataBinding {
    /** Its views are all tagged, so none is found by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public final AppCompatButton actionButton;
    public final ImageButton closeButton;
    public final ImageView image;
    public final TextView messageText;
    public final TextView titleText;
    public long mDirtyFlags;

    public FragmentBenefitsBinding(View root, AppCompatButton actionButton, ImageButton closeButton, ImageView image,
            TextView messageText, TextView titleText) {
        // With no binding component and zero local fields, nothing is observed, so these views are
        // only stored and never refreshed from data.
        super(null, root, 0);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.image = image;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
