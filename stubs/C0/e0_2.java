// Stand-in for RecyclerView.LayoutParams under an obfuscated name (MultiTypeWrapper's ViewBoundsCheck callback, which nothing creates).
package C0;

import android.view.ViewGroup;

public class e0_2 extends ViewGroup.MarginLayoutParams {
    public e0_2(int width, int height) {
        super(width, height);
    }
}
