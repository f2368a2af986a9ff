/*
 * Holds only the root of dialog_popup_short, with a null binding component and no observed local
 * fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_popup_short. */
public class DialogPopupShortBinding extends ViewDataBinding {
    public DialogPopupShortBinding(View root) {
        super(null, root, 0);
    }
}
