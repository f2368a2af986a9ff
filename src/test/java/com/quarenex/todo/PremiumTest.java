/*
 * Each test clears the remote config caches, the logged events and the Billing preferences with
 * PremiumSupport.reset, then launches the app and waits in awaitProxy for the billing proxy that
 * the activity makes on a background thread. The tests then act on BillingProxy.instance directly:
 * they report purchases through its billing client, read the sku it chose, or write the Billing
 * preferences. Each result is checked through the options screen, the preferences, hasAccess, or
 * the content provider that sibling apps query.
 */
package com.quarenex.todo;

import static com.quarenex.todo.PremiumSupport.DAY;
import static com.quarenex.todo.PremiumSupport.billing;
import static com.quarenex.todo.PremiumSupport.purchase;
import static com.quarenex.todo.PremiumSupport.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileWriter;
import java.util.Collections;
import java.util.List;

import app.messaging.MultiTypeWrapper;
import billing.proxy.BillingProxy;
import configstore.ConfigContainer;
import moreapps.ui.LocalStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import subscriptions.Subscriptions;

/** The premium jobs, each run through the app as it starts: billing, purchase, provider, review, sku. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void reset() throws Exception {
        PremiumSupport.reset();
    }

    /**
     * Waiting for the proxy here means BillingProxy.instance is set before a test reads it.
     */
    private static TodoMainActivity start() {
        TodoMainActivity activity = Screens.launch().get();
        PremiumSupport.awaitProxy();
        return activity;
    }

    /**
     * Leaves the options again with "(Back)", so each call starts from and returns to the same
     * screen.
     */
    private static List<String> options(Activity activity) {
        Screens.tap(activity, "☰");
        List<String> texts = Screens.texts(activity);
        Screens.tap(activity, "(Back)");
        return texts;
    }

    @Test
    public void billingEndsUnavailableSoOptionsOfferTheUpgradeUntilAPurchaseIsKept() throws Exception {
        // The catalogue file is written before the launch, so it is in place when the app starts.
        try (FileWriter catalogue = new FileWriter(LocalStore.getCatalogueFile(RuntimeEnvironment.getApplication()))) {
            catalogue.write("[{\"packageName\":\"com.quarenex.notes\",\"name\":\"Notes\",\"subtitle\":\"Notes\"}]");
        }
        TodoMainActivity activity = start();
        // The billing client never becomes ready here, so the options stay those of an unpaid user
        // until a receipt is stored.
        assertFalse(BillingProxy.instance.billingClient.isReady());
        Screens.tap(activity, "Skip");
        List<String> unpaid = options(activity);
        assertTrue(unpaid.contains("More apps"));
        assertTrue(unpaid.contains("Delete my account and data"));

        // A receipt and an ExpireDate in the Billing preferences, with no purchase reported, are
        // enough to switch the options to the paid rows, which drop the delete-account row.
        billing().edit().putString("Receipt", "receipt").putLong("ExpireDate", 1).apply();
        List<String> paid = options(activity);
        assertTrue(paid.contains("More apps, all included"));
        assertFalse(paid.contains("Delete my account and data"));
    }

    @Test
    public void aPurchaseTheStoreReportsIsKeptForAYearAndTheListenerTold() throws Exception {
        start();
        int[] told = {0};
        // The listener counts onPurchased calls and is set before the purchase is reported, so the
        // report must reach it exactly once.
        BillingProxy.instance.listener = new MultiTypeWrapper(0, new Subscriptions() {
            public void onPurchased() {
                told[0]++;
            }

            public void onPurchaseFinished() {
            }
        });
        long purchaseTime = 1705276800000L; // 2024-01-15, so the year after it has 366 days
        BillingProxy.instance.billingClient.reportPurchases(result(0), Collections.singletonList(purchase(true, purchaseTime)));

        // The stored expiry is the purchase time plus 366 days in milliseconds, 366 × 86,400,000 =
        // 31,622,400,000.
        assertEquals(purchaseTime + 366 * DAY, billing().getLong("ExpireDate", 0));
        assertEquals(1, told[0]);
        assertTrue(BillingProxy.hasAccess(RuntimeEnvironment.getApplication()));
    }

    /**
     * Queries the app's provider at the given path and reads the column of the same name from the
     * first row; try-with-resources closes the cursor.
     */
    private static int answer(String path) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.quarenex.todo.provider/" + path), null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndexOrThrow(path));
        }
    }

    @Test
    public void theProviderTellsSiblingsWhetherThisAppIsPaid() throws Exception {
        start();
        // Before any purchase the provider answers 0; an acknowledged purchase reported with a
        // purchase time of 1 turns it to 1.
        assertEquals(0, answer("is_paying"));
        BillingProxy.instance.billingClient.reportPurchases(result(0), Collections.singletonList(purchase(true, 1)));
        assertEquals(1, answer("is_paying"));
    }

    /**
     * Depth-first search, last level first, for an EditText whose hint equals the given text; null
     * when there is none.
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void resumingTheListsAfterATaskWasAddedAsksForAReview() {
        // The controller is kept so the activity can be paused and resumed after the task is
        // added.
        ActivityController<TodoMainActivity> controller = Screens.launch();
        TodoMainActivity activity = controller.get();
        Screens.tap(activity, "Skip");
        Screens.tap(activity, "My tasks");
        Screens.tap(activity, "(Add task)");
        field(Screens.top(activity), "Task name").setText("Milk");
        Screens.tap(activity, "(Add task)");
        Screens.tap(activity, "←");
        // Adding a task and going back to the lists doesn't store pref_last_shown yet; only the
        // next resume does.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).contains("pref_last_shown"));

        controller.pause().resume();
        Screens.settle();
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).contains("pref_last_shown"));
    }

    @Test
    public void theSkuComesFromRemoteConfig() throws Exception {
        // The activated cache gets a value for "sku" before the launch, so the proxy made at start
        // reads it.
        FirebaseRemoteConfig.getInstance().configSettings.activatedCache
                .put(new ConfigContainer(new JSONObject().put("sku", "todo_premium_monthly")));
        start();
        assertEquals("todo_premium_monthly", BillingProxy.instance.sku);
    }
}
