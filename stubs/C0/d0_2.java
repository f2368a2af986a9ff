// Stand-in for RecyclerView.LayoutManager internals under an obfuscated name (MultiTypeWrapper's ViewBoundsCheck callback, which nothing creates): plain defaults.
package C0;

import android.view.View;

public class d0_2 {
    /** The height. */
    public int o;

    public View u(int index) {
        return null;
    }

    public int K() {
        return 0;
    }

    public int H() {
        return 0;
    }

    public static int E(View view) {
        return view.getTop();
    }

    public static int y(View view) {
        return view.getBottom();
    }
}
