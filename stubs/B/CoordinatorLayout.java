// Stand-in for androidx CoordinatorLayout's insets state, which the served class keeps private (B_3 = last
// insets, C = draws the status bar background); only MultiTypeWrapper kind 2 uses it, and nothing creates that.
package B;

import android.content.Context;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    public P.s0_2 B_3;
    public boolean C;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
