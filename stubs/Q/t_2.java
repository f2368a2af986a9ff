// Stand-in for androidx.core's AccessibilityViewCommand under an obfuscated name (MultiTypeWrapper's ViewPager2 page-left command, which nothing registers).
package Q;

import android.view.View;

public interface t_2 {
    boolean b(View view);
}
