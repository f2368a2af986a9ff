package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout alert_message. */
public class AlertMessageBinding extends ViewDataBinding {
    /** Its views are all tagged, so none is found by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    public AlertMessageBinding(View root, int localFieldCount) {
        super(null, root, localFieldCount);
    }
}
