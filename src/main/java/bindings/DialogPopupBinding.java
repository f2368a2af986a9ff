/*
 * Wraps only the root view of dialog_popup, with a null binding component and zero observed local
 * fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_popup. */
public class DialogPopupBinding extends ViewDataBinding {
    public DialogPopupBinding(View root) {
        super(null, root, 0);
    }
}
