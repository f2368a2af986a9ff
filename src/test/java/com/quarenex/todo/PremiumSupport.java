package com.quarenex.todo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;


import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;


import billing.proxy.BillingProxy;
import billingcore.BillingResult;
import configstore.ConfigSettings;

/** Set-up shared by the billing tests: a clean start, sibling apps, store results and purchases. */
public final class PremiumSupport {
    public static final long DAY = 86_400_000L;

    private PremiumSupport() {
    }

    /** Static state survives between tests in one JVM: no proxy, no remote values, no logged events. */
    public static void reset() {
        ConfigSettings settings = FirebaseRemoteConfig.getInstance().configSettings;
        settings.activatedCache.put(null);
        settings.defaultsCache.put(null);
        FirebaseAnalytics.getInstance(null).events.clear();
        billing().edit().clear().commit();
    }

    /** Waits for the proxy that the activity makes on a background thread at resume, and for its connecting. */
    public static BillingProxy awaitProxy() {
        for (int i = 0; i < 50 && BillingProxy.instance == null; i++) {
            Screens.settle();
        }
        Screens.advance(200);
        return BillingProxy.instance;
    }

    /** Installs a sibling app signed like this one, with a receiver for the upgrade check. */
    public static void sibling(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        Signature[] signed = {new Signature("01")};
        pm.getInternalMutablePackageInfo("com.quarenex.todo").signatures = signed;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signed;
        pm.installPackage(info);
        ComponentName receiver = new ComponentName(packageName, "billing.proxy.UpgradeCheckReceiver");
        pm.addReceiverIfNotPresent(receiver);
        pm.addIntentFilterForReceiver(receiver, new IntentFilter("com.quarenex.checkupgrade"));
    }

    public static BillingResult result(int responseCode) {
        BillingResult result = BillingResult.newBuilder();
        result.responseCode = responseCode;
        return result.build();
    }

    public static Purchase purchase(boolean acknowledged, long purchaseTime) throws JSONException {
        return new Purchase("{\"productId\":\"todo_premium_yearly\",\"purchaseToken\":\"t\",\"purchaseTime\":"
                + purchaseTime + ",\"acknowledged\":" + acknowledged + "}", "");
    }

    public static SharedPreferences billing() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Billing", 0);
    }

    public static boolean logged(String event) {
        return FirebaseAnalytics.getInstance(null).events.contains(event);
    }
}
