/*
 * Runs ViewInflater under the app theme. One test builds a check box and expects the theme to
 * supply its button drawable. The other creates views by class name plus a package prefix, and
 * checks that a found constructor is cached under the bare name.
 */
package widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.quarenex.todo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewInflaterTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void checkBoxGetsTheThemesCheckBoxStyle() {
        // the box drawable comes from the theme's checkboxStyle
        assertNotNull(new ViewInflater().createCheckBox(context, null).getButtonDrawable());
    }

    @Test
    public void viewByNameIsFoundOnceAndCachedByItsBareName() {
        ViewInflater inflater = new ViewInflater();
        inflater.constructorArgs[0] = context;
        assertTrue(inflater.createViewByName(context, "TextView", "android.widget.") instanceof TextView);
        // No TextView lives in android.webkit, yet a TextView comes back, so the constructor
        // cached as "TextView" by the previous call is reused and this prefix is never tried.
        assertTrue(inflater.createViewByName(context, "TextView", "android.webkit.") instanceof TextView);
        // An unknown name yields null rather than an exception.
        assertNull(inflater.createViewByName(context, "NoSuchView", "android.widget."));
    }
}
