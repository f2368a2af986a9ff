// Stand-in for RecyclerView's ViewBoundsCheck.Callback (package-private in the served library), obfuscated name.
package C0;

import android.view.View;

public interface F0_2 {
    View h(int index);

    int n();

    int r(View view);

    int p(View view);

    int m();
}
