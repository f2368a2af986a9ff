// Stand-in for androidx.databinding.DataBinderMapper (data binding is not served here).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Finds the generated binding class of an inflated layout. */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
