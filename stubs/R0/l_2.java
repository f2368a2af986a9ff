// Stand-in for ViewPager2's inner RecyclerView under its obfuscated name (TaskRepository.setupViewPagerAccessibility, never called by the app).
package R0;

import android.content.Context;
import android.view.View;

public class l_2 extends View {
    public l_2(Context context) {
        super(context);
    }
}
