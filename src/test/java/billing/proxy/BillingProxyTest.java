/*
 * Tests BillingProxy under Robolectric through PremiumSupport helpers. billing() exposes the
 * stored billing values, awaitProxy() waits for the proxy that the launched activity creates, and
 * sibling(...) registers another package to ask for a shared expiry. Access follows from the
 * stored receipt and expiries. Purchase reports reach the proxy through its billingClient. A
 * resume of the activity can start a round of broadcasts to siblings, whose replies come back as
 * activity results with request code 1121.
 */
package billing.proxy;

import static com.quarenex.todo.PremiumSupport.billing;
import static com.quarenex.todo.PremiumSupport.logged;
import static com.quarenex.todo.PremiumSupport.purchase;
import static com.quarenex.todo.PremiumSupport.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarenex.todo.PremiumSupport;
import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

import app.messaging.MultiTypeWrapper;
import subscriptions.Subscriptions;

@RunWith(RobolectricTestRunner.class)
public class BillingProxyTest {

    /**
     * Runs before each test, since every test reads or writes the stored billing values through
     * billing().
     */
    @Before
    public void reset() throws Exception {
        PremiumSupport.reset();
    }

    @Test
    public void accessNeedsAReceiptWithAnExpiryOrABundleExpiry() {
        Activity app = Screens.launch().get();
        billing().edit().putString("Receipt", "receipt").apply();
        assertFalse(BillingProxy.hasAccess(app));
        billing().edit().putString("Receipt", "").putLong("ExpireDate", 1).apply();
        assertFalse(BillingProxy.hasAccess(app));
        billing().edit().putString("Receipt", "receipt").apply();
        assertTrue(BillingProxy.hasAccess(app));
        billing().edit().clear().putLong("BundleExpireDate", 1).apply();
        assertTrue(BillingProxy.hasAccess(app));
    }

    @Test
    public void aCancelledFailedOwnedOrUnacknowledgedPurchaseKeepsNothing() throws Exception {
        Screens.launch();
        BillingProxy proxy = PremiumSupport.awaitProxy();
        int[] told = {0};
        // told counts both callbacks, so a callback from any of the four reports below makes the
        // last check fail.
        proxy.listener = new MultiTypeWrapper(0, new Subscriptions() {
            public void onPurchased() {
                told[0]++;
            }

            public void onPurchaseFinished() {
                told[0]++;
            }
        });
        // Each report is checked by the event it logs, not by a callback.
        proxy.billingClient.reportPurchases(result(1), Collections.singletonList(purchase(true, 1)));
        assertTrue(logged("SUBSCRIPTION_CANCEL"));
        proxy.billingClient.reportPurchases(result(6), Collections.singletonList(purchase(true, 1)));
        assertTrue(logged("BENEFITS_PURCHASE_FAIL"));
        // Already owned: the owned purchases are asked for again, which a disconnected client cannot answer.
        proxy.billingClient.reportPurchases(result(7), null);
        assertTrue(logged("SUBSCRIPTION_FAILED_RESTORE"));
        // An unacknowledged purchase is only acknowledged, and no billing service is connected to do it.
        proxy.billingClient.reportPurchases(result(0), Collections.singletonList(purchase(false, 1)));
        // None of the four reports wrote a receipt or an expiry.
        assertTrue(billing().getAll().isEmpty());
        assertEquals(0, told[0]);
    }

    @Test
    public void siblingsAreAskedAtMostOnceIn10Seconds() {
        PremiumSupport.sibling("com.quarenex.notes");
        ActivityController<TodoMainActivity> controller = Screens.launch();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        PremiumSupport.awaitProxy();
        // Launching already ran one round. The two later resumes fall inside the 10 seconds and
        // add no broadcast, so the count stays at 1.
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, app.getBroadcastIntents().size());
        BillingProxy.instance.lastBroadcastTime -= 10_000; // as if the round was 10 s ago
        controller.pause().resume();
        // With the stored time pushed back 10 000 ms, the next resume starts a second round.
        assertEquals(2, app.getBroadcastIntents().size());
    }

    @Test
    public void theBundleExpiryIsTheLatestReplyKeptAfterTheLastSiblingAnswers() {
        PremiumSupport.sibling("com.quarenex.notes");
        PremiumSupport.sibling("com.quarenex.notes.pro");
        ActivityController<TodoMainActivity> controller = Screens.launch();
        PremiumSupport.awaitProxy();
        controller.pause().resume();
        // The first sibling's reply of 500 is held back rather than stored while the other sibling
        // has not answered.
        shadowOf(controller.get()).callOnActivityResult(1121, Activity.RESULT_OK, new Intent().putExtra("ExpireDate", 500L));
        assertEquals(0, billing().getLong("BundleExpireDate", 0));
        shadowOf(controller.get()).callOnActivityResult(1121, Activity.RESULT_OK, new Intent().putExtra("ExpireDate", 300L));
        // The second reply, 300, completes the round, and the later of the two expiries, 500, is
        // stored.
        assertEquals(500, billing().getLong("BundleExpireDate", 0));
    }

    @Test
    public void withOnlyThisAppAnsweringTheBundleExpiryIsCleared() {
        billing().edit().putLong("BundleExpireDate", 500).apply();
        ActivityController<TodoMainActivity> controller = Screens.launch();
        PremiumSupport.awaitProxy();
        controller.pause().resume();
        // The default of -1 tells a stored 0 apart from a removed key: the old 500 is overwritten
        // with 0.
        assertEquals(0, billing().getLong("BundleExpireDate", -1));
    }
}
