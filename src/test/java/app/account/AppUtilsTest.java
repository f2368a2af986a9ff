package app.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;

import com.quarenex.todo.PremiumSupport;
import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import billing.proxy.ProviderBase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppUtilsTest.ListedProviders.class)
public class AppUtilsTest {
    private static final String NOTES = "com.quarenex.notes.provider";

    /** Robolectric lists no content providers; this lists the ones a test puts here. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ListedProviders extends ShadowApplicationPackageManager {
        /**
         * Static, so it outlives a test; list() clears it before each add and so leaves exactly
         * one provider.
         */
        static final List<ProviderInfo> providers = new ArrayList<>();

        @Implementation
        protected List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
            return providers;
        }
    }

    /**
     * Replaces the listed providers with one for the notes authority owned by the given package,
     * so each assertion sees only that owner.
     */
    private static void list(String packageName) {
        ProviderInfo info = new ProviderInfo();
        info.authority = NOTES;
        info.packageName = packageName;
        ListedProviders.providers.clear();
        ListedProviders.providers.add(info);
    }

    @Test
    public void aSameSignedSiblingsAnswerCountsButThisAppsOwnAndAStrangersDoNot() {
        Activity activity = Screens.launch().get();
        PremiumSupport.sibling("com.quarenex.notes");
        PackageInfo stranger = new PackageInfo();
        stranger.packageName = "com.quarenex.other";
        stranger.signatures = new Signature[] {new Signature("02")};
        shadowOf(activity.getPackageManager()).installPackage(stranger);
        // The notes app runs the same provider on its own preferences, where it is paid and signed in.
        TodoContentProvider notes = new TodoContentProvider();
        // The two query paths go into ProviderBase's shared matcher under the notes authority, as
        // codes 1 and 2, so the extra provider answers them.
        ProviderBase.uriMatcher.addURI(NOTES, "is_signed_in", 1);
        ProviderBase.uriMatcher.addURI(NOTES, "is_paying", 2);
        // Every preferences name is prefixed here, so the provider reads the two files written
        // below and not this app's own preferences.
        notes.attachInfo(new ContextWrapper(activity.getApplication()) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return super.getSharedPreferences("notes." + name, mode);
            }
        }, new ProviderInfo());
        ShadowContentResolver.registerProviderInternal(NOTES, notes);
        // These two values, written only under the prefixed names, make the sibling answer paid
        // and signed in.
        activity.getSharedPreferences("notes.Billing", Context.MODE_PRIVATE).edit().putLong("BundleExpireDate", 1).apply();
        activity.getSharedPreferences("notes.CredentialProvider", Context.MODE_PRIVATE).edit().putBoolean("isSignedIn", true).apply();

        // Listed under this app's own package, the provider's answers do not count, so both checks
        // stay false.
        list(activity.getPackageName());
        assertFalse(AppUtils.isPayingUser(activity));
        assertFalse(AppUtils.isSignedIn(activity));
        // A package other than the sibling does not count either.
        list("com.quarenex.other");
        assertFalse(AppUtils.isPayingUser(activity));
        // Only under the sibling's package do both answers turn true.
        list("com.quarenex.notes");
        assertTrue(AppUtils.isPayingUser(activity));
        assertTrue(AppUtils.isSignedIn(activity));
    }
}
