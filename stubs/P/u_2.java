// Stand-in for androidx.core's WindowInsetsControllerCompat implementation under an obfuscated name (MultiTypeWrapper kind 16, which nothing creates).
package P;

import android.view.View;
import android.view.WindowInsetsController;

public class u_2 {
    public View r;
    public WindowInsetsController s;

    public u_2(int kind, View view) {
    }
}
