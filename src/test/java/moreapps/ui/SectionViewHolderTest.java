/*
 * Opens the more-apps screen at tablet width and checks which premium line its section shows as
 * the billing preferences change.
 */
package moreapps.ui;

import static com.quarenex.todo.PremiumSupport.billing;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quarenex.todo.PremiumSupport;
import com.quarenex.todo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileWriter;
import java.util.List;

/**
 * sw600dp gives a tablet-sized screen for this layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class SectionViewHolderTest {

    private static List<String> moreApps(Activity activity) {
        Screens.tap(activity, "☰");
        // The menu label differs with the premium state, so the second label is tried when the
        // first is absent.
        if (!Screens.tap(activity, "More apps")) Screens.tap(activity, "More apps, all included");
        List<String> texts = Screens.texts(activity);
        // Two back taps return to the lists, so each call starts from the same screen.
        Screens.tap(activity, "(Back)");
        Screens.tap(activity, "(Back)");
        return texts;
    }

    @Test
    public void onATabletPaidUsersSeeTheReceiptsElseTheBundlesExpiry() throws Exception {
        PremiumSupport.reset();
        Activity activity = Screens.launch().get();
        PremiumSupport.awaitProxy(); // the more-apps card shows once billing has started
        // A one-app catalogue in the local file gives the screen content without any network.
        try (FileWriter catalogue = new FileWriter(LocalStore.getCatalogueFile(activity))) {
            catalogue.write("[{\"packageName\":\"com.quarenex.notes\",\"name\":\"Notes\",\"subtitle\":\"Notes\"}]");
        }
        Screens.tap(activity, "Skip");
        assertTrue(moreApps(activity).contains("Our other apps"));
        billing().edit().putLong("BundleExpireDate", 1736942400000L).apply(); // 2025-01-15, noon UTC
        assertTrue(moreApps(activity).contains("Premium until January 15, 2025"));
        // A receipt with its own expiry takes precedence over the bundle expiry set before.
        billing().edit().putString("Receipt", "receipt").putLong("ExpireDate", 1768478400000L).apply();
        assertTrue(moreApps(activity).contains("Premium until January 15, 2026"));
    }
}
