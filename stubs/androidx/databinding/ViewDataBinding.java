// Stand-in for androidx.databinding.ViewDataBinding (data binding is not served here).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/** Base of the generated bindings: holds the layout's root view. */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Asks for the binding expressions to run again; the app's bindings have none. */
    public void requestRebind() {
    }

    /**
     * Collects a layout's views into bindings: the root (tag "layout/..."), views tagged
     * "binding_N" at index N, and views whose id viewsWithIds maps to an index.
     */
    public static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        if (isRoot && text.startsWith("layout/")) {
            bindings[0] = view;
        } else if (text.startsWith("binding_")) {
            bindings[Integer.parseInt(text.substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && viewsWithIds.get(view.getId(), -1) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
