// Stand-in for androidx.core's OnApplyWindowInsetsListener under an obfuscated name (MultiTypeWrapper kinds that nothing creates).
package P;

import android.view.View;

public interface p {
    s0_2 e(View view, s0_2 insets);
}
