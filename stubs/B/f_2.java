// Stand-in for CoordinatorLayout.LayoutParams under an obfuscated name (MultiTypeWrapper kind 2, which nothing creates): a is the behavior.
package B;

import android.view.ViewGroup;

public class f_2 extends ViewGroup.MarginLayoutParams {
    public Object a;

    public f_2(int width, int height) {
        super(width, height);
    }
}
