/*
 * Wraps a Play billing client for one subscription SKU and keeps subscription access in the
 * "Billing" SharedPreferences. The constructor picks the SKU from remote config or a resource
 * default and posts a task to the main looper. connectToBillingService creates and binds the
 * client. loadProductDetailsAllTypes queries subscription details once the client is ready.
 * onPurchasesUpdated acknowledges new purchases or saves their receipts. Separately,
 * sendUpgradeBroadcasts asks same-signature sibling apps for a bundle expiry, and
 * updateBundleExpireDate folds their answers into BundleExpireDate once no reply is pending.
 * hasAccess reads only the stored preferences, so it needs no proxy instance.
 */
package billing.proxy;

import products.ProductDetailsCallback;

import connection.ProxyCallback;

import billingcore.BillingBroadcastReceiver;
import billingcore.BillingClient;
import billingcore.BillingResult;
import billingcore.BillingRunnable;
import billingcore.BillingServiceConnection;
import billingcore.ProductParams;
import billingcore.ProductParamsBuilder;
import billingcore.ResponseCodes;

import requests.ProductDetailsRequest;

import params.PurchaseTokenParams;

import queries.QueryPurchasesParams;

import errors.BillingErrors;

import subscriptions.Subscriptions;

import analytics.Analytics;

import app.dispatch.DispatchTask;

import app.messaging.MultiTypeWrapper;

import billing.callbacks.DelayedTask;

import logging.Logging;

import state.AccessState;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.quarenex.todo.R;
import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.N0_2;
import com.google.android.gms.internal.play_billing.m_2;
import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.x0_2;
import com.google.android.gms.internal.play_billing.z0_2;

import app.control.EventLogger;
import app.control.SkuDetailsTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public final class BillingProxy {
    public static BillingProxy instance;
    public BillingClient billingClient;
    /**
     * Largest expiry received in the current round of sibling replies; reset to 0 whenever a new
     * round of broadcasts starts.
     */
    public long bundleExpireDate;
    /**
     * The "Billing" preferences file, holding Receipt and ExpireDate for a direct purchase and
     * BundleExpireDate from sibling apps; hasAccess reads the same file by name.
     */
    public final SharedPreferences prefs;
    public ProductWrapper productWrapper;
    /**
     * Counts calls to connectToBillingService that get past its early returns; this class never
     * resets it.
     */
    public int retryAttempts = 0;
    /**
     * Maps a SKU string to its ProductWrapper; getProductDetails reads the entry for the current
     * sku.
     */
    public final HashMap productCache = new HashMap();

    public final String defaultSku;
    /**
     * Told about failures and purchases; onPurchasesUpdated casts its target to Subscriptions to
     * report a purchase.
     */
    public MultiTypeWrapper listener;
    /**
     * Number of sibling broadcasts in the current round whose answer has not yet been counted.
     */
    public int pendingBroadcasts;
    /**
     * Start time of the last broadcast round, used to allow at most one round per 10 seconds.
     */
    public long lastBroadcastTime;
    /**
     * Gates the SUBSCRIPTION_* analytics events in onPurchasesUpdated; the constructor sets it to
     * true.
     */
    public final boolean logEnabled;
    /**
     * Starts true and turns false for good once retryAttempts reaches 15; nothing in this class
     * sets it back.
     */
    public boolean retryAllowed;
    /**
     * SKU in use: the remote-config value, or defaultSku when that value is empty.
     */
    public String sku;

    /**
     * Resolves the SKU first, so getProductDetails already has a key. It then posts a DispatchTask
     * to the main looper 100 ms later, so that work runs after the constructor returns.
     */
    public BillingProxy(Activity activity, ConfigContext context) {
        logEnabled = true;
        retryAllowed = true;
        this.prefs = activity.getSharedPreferences("Billing", 0);
        defaultSku = activity.getResources().getString(R.string.google_play_sku);
        sku = RemoteConfigSkuReader.getSkuFromRemoteConfig(context);
        // Reads remote config a second time only to log it; each read can again notify
        // remote-config listeners when an activated value exists.
        Object[] args = {RemoteConfigSkuReader.getSkuFromRemoteConfig(context)};
        Logging.INSTANCE.getClass();
        EventLogger.info(args);
        // Remote config yields an empty string when it is missing or has no sku, so the resource
        // default takes over; the equals test only reassigns the same value.
        if (TextUtils.isEmpty(sku) || sku.equals(defaultSku)) {
            sku = defaultSku;
        }
        DispatchTask dispatchTask = new DispatchTask(this, 5, activity);
        new Handler(Looper.getMainLooper()).postDelayed(dispatchTask, 100);
    }

    /**
     * Both values written by saveReceipt must be present: a non-empty Receipt string and an
     * ExpireDate above 0.
     */
    public static boolean hasReceipt(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString("Receipt", "").length() > 0 && sharedPreferences.getLong("ExpireDate", 0) > 0;
    }

    /**
     * True with a saved receipt, or with any positive BundleExpireDate written by
     * updateBundleExpireDate.
     */
    public static boolean hasAccess(Context context) {
        return hasReceipt(context.getSharedPreferences("Billing", 0)) || context.getSharedPreferences("Billing", 0).getLong("BundleExpireDate", 0) > 0;
    }

    /**
     * Acknowledges one purchase only when its JSON has acknowledged set to false; a missing flag
     * defaults to true, and then the method does nothing.
     */
    public final void acknowledgePurchase(Purchase purchase) {

        JSONObject purchaseJson = purchase.c;
        if (!purchaseJson.optBoolean("acknowledged", true)) {
            // Analytics failures are swallowed so they cannot stop the acknowledgement below.
            try {
                Analytics.logEvent("PURCHASE_ACK", "product_sku", String.join(",", purchase.a()), "source", "Purchase", "token", purchaseJson.optString("token", purchaseJson.optString("purchaseToken")));
            } catch (Exception ignored) {
            }
            // The token comes from "token", falling back to "purchaseToken"; when both are missing
            // the result is an empty string, which fails the isEmpty check below.
            String optString = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            if (optString == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                PurchaseTokenParams purchaseTokenParams = new PurchaseTokenParams();
                purchaseTokenParams.value = optString;
                BillingClient client = this.billingClient;
                L1_2 ackListener = new L1_2(this, purchase, 21, false);
                // Checks run in a fixed order: not ready, then empty token, then acknowledge
                // unsupported, then submit. Each failure is logged with its own code and handed to
                // ackListener as a BillingResult.
                if (!client.isReady()) {
                    L1_2 logger = client.logger;
                    BillingResult disconnected = ResponseCodes.SERVICE_DISCONNECTED;
                    logger.t(BillingErrors.failure(2, 3, disconnected));
                    ackListener.j(disconnected);
                } else if (TextUtils.isEmpty(purchaseTokenParams.value)) {
                    m_2.e("BillingClient", "Please provide a valid purchase token.");
                    L1_2 logger = client.logger;
                    BillingResult invalidToken = ResponseCodes.INVALID_PURCHASE_TOKEN;
                    logger.t(BillingErrors.failure(26, 3, invalidToken));
                    ackListener.j(invalidToken);
                } else if (!client.acknowledgeSupported) {
                    L1_2 logger = client.logger;
                    BillingResult unsupported = ResponseCodes.ACKNOWLEDGE_UNSUPPORTED;
                    logger.t(BillingErrors.failure(27, 3, unsupported));
                    ackListener.j(unsupported);
                } else if (client.submit(new BillingRunnable(client, purchaseTokenParams, ackListener, 1), 30000L, new DelayedTask(client, 13, ackListener), client.handler()) == null) {
                    BillingResult timeout = client.timeoutResult();
                    client.logger.t(BillingErrors.failure(25, 3, timeout));
                    ackListener.j(timeout);
                }
            }
        }
    }

    /**
     * Called at every resume of the activity: the bundle expiry is asked from the sibling apps
     * again.
     */
    public final void onActivityResumed(Activity activity) {
        sendUpgradeBroadcasts(activity);
    }

    /**
     * Starts a new round of sibling queries, limited to one round every 10 seconds; calls inside
     * that window return without touching any state.
     */
    public final void sendUpgradeBroadcasts(Activity activity) {
        if (System.currentTimeMillis() - lastBroadcastTime < 10000) {
            return;
        }
        pendingBroadcasts = 0;
        lastBroadcastTime = System.currentTimeMillis();
        // Replies come back to the activity through this PendingIntent with request code 1121.
        PendingIntent createPendingResult = activity.createPendingResult(1121, new Intent(), 0);
        // Lists every receiver for the checkupgrade action, including this app's own receiver.
        List<ResolveInfo> queryBroadcastReceivers = activity.getPackageManager().queryBroadcastReceivers(new Intent("com.quarenex.checkupgrade"), 0);
        // Each round starts from 0, so an expiry from an earlier round cannot carry over.
        bundleExpireDate = 0;
        PackageManager packageManager = activity.getPackageManager();
        boolean ownReceiver = false;
        for (int i = 0; i < queryBroadcastReceivers.size(); i++) {
            String packageName = queryBroadcastReceivers.get(i).activityInfo.packageName;
            if (packageName.equals(activity.getPackageName())) {
                ownReceiver = true;
            } else if (packageManager.checkSignatures(activity.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH) {
                Logging logging = Logging.INSTANCE;
                logging.getClass();
                EventLogger.info((Object) packageName);
                pendingBroadcasts++;
                Intent intent = new Intent("com.quarenex.checkupgrade");
                intent.setPackage(packageName);
                intent.putExtra("pendingIntent", createPendingResult);
                intent.addFlags(32);
                activity.sendBroadcast(intent);
            }
        }
        // With no sibling to ask, the round closes at once with expiry 0, which lets
        // updateBundleExpireDate clear a stored bundle; when this app's own receiver is not
        // listed, nothing is written.
        if (ownReceiver && pendingBroadcasts == 0) {
            updateBundleExpireDate(0);
        }
    }

    /**
     * Creates the billing client on first use and starts binding it to the Play billing service.
     * Failures reach ProxyCallback right here; on a successful bind the callback is only handed to
     * the BillingServiceConnection.
     */
    public final void connectToBillingService(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.billingClient);
        sb.append(" / ");
        BillingClient currentClient = this.billingClient;
        sb.append(currentClient == null ? "Null" : Integer.valueOf(currentClient.connectionState));
        Log.d("PhotomyneBillingProxy", "PhotomyneBillingProxy.connectToBillingService: " + sb.toString());
        BillingClient readyClient = this.billingClient;
        if (readyClient != null && readyClient.isReady()) {
            return;
        }
        BillingClient existingClient = this.billingClient;
        // Error code logged if binding fails; it stays 1 when a service resolves but carries no
        // ServiceInfo.
        int errorCode = 1;
        // A null context is rejected only when a client still has to be built.
        if (existingClient == null) {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.billingClient = new BillingClient(context, this);
        } else if (existingClient.connectionState == 1) {
            return;
        }
        this.retryAttempts++;
        Log.d("PhotomyneBillingProxy", "PhotomyneBillingProxy.connectToBillingService: attempt number " + this.retryAttempts + " / 15");
        // Example: the 15th counted call sets retryAttempts to 15; since 15 < 15 is false,
        // retryAllowed turns false and stays false, while this method keeps running.
        this.retryAllowed = this.retryAllowed && this.retryAttempts < 15;
        BillingClient client = this.billingClient;
        ProxyCallback callback = new ProxyCallback(this, context, 19, false);
        if (client.isReady()) {
            m_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            L1_2 logger = client.logger;
            u_2 event = x0_2.m();
            event.c();
            x0_2.o((x0_2) event.p, 6);
            logger.u((x0_2) event.a());
            callback.onSetupFinished(ResponseCodes.OK);
        } else if (client.connectionState == 1) {
            m_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            L1_2 logger = client.logger;
            BillingResult connecting = ResponseCodes.CONNECTION_IN_PROGRESS;
            logger.t(BillingErrors.failure(37, 6, connecting));
            callback.onSetupFinished(connecting);
        } else if (client.connectionState == 3) {
            m_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            L1_2 logger = client.logger;
            BillingResult disconnected = ResponseCodes.SERVICE_DISCONNECTED;
            logger.t(BillingErrors.failure(38, 6, disconnected));
            callback.onSetupFinished(disconnected);
        } else {
            // Marks the client as connecting before registering and binding, so a repeat call
            // takes the state-1 branch above.
            client.connectionState = 1;
            L1_2 broadcastManager = client.broadcastManager;
            broadcastManager.getClass();
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) broadcastManager.q;
            // The purchase-update receiver is registered at most once per receiver object, guarded
            // by its registered flag.
            if (!receiver.registered) {
                int sdkInt = Build.VERSION.SDK_INT;
                Context receiverContext = (Context) broadcastManager.p;
                L1_2 holder = receiver.holder;
                // Android 13+ requires an explicit export flag
                if (sdkInt >= 33) {
                    receiverContext.registerReceiver((BillingBroadcastReceiver) holder.q, filter, 2);
                } else {
                    receiverContext.registerReceiver((BillingBroadcastReceiver) holder.q, filter);
                }
                receiver.registered = true;
            }
            m_2.d("BillingClient", "Starting in-app billing setup.");
            client.serviceConnection = new BillingServiceConnection(client, callback);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
            // Binding is tried only on the first resolved service, and only when that service
            // belongs to com.android.vending and has a class name.
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        // The bind intent is a copy of the query intent, pinned to the resolved
                        // component and carrying the client's library version.
                        bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                        // A successful bind returns with the client still in state 1.
                        if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                            m_2.d("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        m_2.e("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    } else {
                        m_2.e("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                errorCode = 41;
            }
            // Reaching here means binding was not started or was refused. The state goes back to 0
            // so a later call can try again, and the callback gets BILLING_UNAVAILABLE.
            client.connectionState = 0;
            m_2.d("BillingClient", "Billing service unavailable on device.");
            L1_2 logger = client.logger;
            BillingResult unavailable = ResponseCodes.BILLING_UNAVAILABLE;
            logger.t(BillingErrors.failure(errorCode, 6, unavailable));
            callback.onSetupFinished(unavailable);
        }
    }

    /**
     * Returns the wrapper for the current sku, or null when no entry exists or the lookup fails.
     */
    public final ProductWrapper getProductDetails() {
        try {
            return (ProductWrapper) productCache.get(sku);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * When the client is ready, queries subscription details for the given ids, using the
     * product-details API if supported and the SkuDetails API otherwise; results go to
     * ProductDetailsCallback. With no ready client, only the listener, if set, is told.
     */
    public final void loadProductDetailsAllTypes(ArrayList arrayList) {
        Log.d("PhotomyneBillingProxy", "PhotomyneBillingProxy.loadProductDetailsAllTypes");
        ProductDetailsCallback detailsCallback = new ProductDetailsCallback(this, arrayList);
        Log.d("PhotomyneBillingProxy", "PhotomyneBillingProxy.loadProductDetails: subs");
        BillingClient currentClient = this.billingClient;
        if (currentClient != null && currentClient.isReady()) {
            BillingClient client = this.billingClient;
            BillingResult result;
            if (!client.isReady()) {
                result = ResponseCodes.SERVICE_DISCONNECTED;
                if (result.responseCode != 0) {
                    client.logger.t(BillingErrors.failure(2, 5, result));
                } else {
                    L1_2 logger = client.logger;
                    u_2 event = x0_2.m();
                    event.c();
                    x0_2.o((x0_2) event.p, 5);
                    logger.u((x0_2) event.a());
                }
            } else {
                BillingResult initialResult = ResponseCodes.UNSET;
                // The feature check only reads productDetailsSupported: OK when set,
                // PRODUCT_DETAILS_UNSUPPORTED otherwise. Either outcome is logged before the query
                // path is chosen.
                if (client.productDetailsSupported) {
                    result = ResponseCodes.OK;
                } else {
                    result = ResponseCodes.PRODUCT_DETAILS_UNSUPPORTED;
                }
                if (result.responseCode != 0) {
                    L1_2 logger = client.logger;
                    u_2 event = u0_2.n();
                    u_2 reason = z0_2.m();
                    int code = result.responseCode;
                    reason.c();
                    z0_2.n((z0_2) reason.p, code);
                    String message = result.debugMessage;
                    reason.c();
                    z0_2.o((z0_2) reason.p, message);
                    reason.c();
                    z0_2.p((z0_2) reason.p, 20);
                    event.c();
                    u0_2.p((u0_2) event.p, (z0_2) reason.a());
                    event.c();
                    u0_2.m((u0_2) event.p, 5);
                    u_2 feature = F0_2.m();
                    feature.c();
                    F0_2.n((F0_2) feature.p, 10);
                    F0_2 featureInfo = (F0_2) feature.a();
                    event.c();
                    u0_2.q((u0_2) event.p, featureInfo);
                    logger.t((u0_2) event.a());
                } else {
                    L1_2 logger = client.logger;
                    u_2 event = x0_2.m();
                    event.c();
                    x0_2.o((x0_2) event.p, 5);
                    u_2 feature = F0_2.m();
                    feature.c();
                    F0_2.n((F0_2) feature.p, 10);
                    F0_2 featureInfo = (F0_2) feature.a();
                    event.c();
                    x0_2.n((x0_2) event.p, featureInfo);
                    logger.u((x0_2) event.a());
                }
            }
            Analytics.logEvent("BILLING_PRODUCT_DETAILS", "ResponseCode", result.responseCode, "Message", result.debugMessage);
            if (result.responseCode == 0) {
                LinkedList productList = new LinkedList();
                // Every id becomes a "subs" product; a null id throws before any query is sent.
                for (String productId : (ArrayList<String>) arrayList) {
                    ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder();
                    productParamsBuilder.productId = productId;
                    productParamsBuilder.productType = "subs";
                    if (productId != null) {
                        productList.add(new ProductParams(productParamsBuilder));
                    } else {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }
                }

                MultiTypeWrapper queryParams = new MultiTypeWrapper(20, false);
                // An empty id list throws on this path, while the SkuDetails path below passes it
                // on unchanged.
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // Collects product types other than play_pass_subs, and more than one type is
                // rejected; since every entry here is "subs", a non-empty list yields one type.
                HashSet hashSet = new HashSet();
                for (ProductParams productParams : (LinkedList<ProductParams>) productList) {
                    if (!"play_pass_subs".equals(productParams.productType)) {
                        hashSet.add(productParams.productType);
                    }
                }
                if (hashSet.size() <= 1) {
                    queryParams.target = N0_2.r(productList);
                    BillingClient queryClient = this.billingClient;
                    ProductDetailsRequest request = new ProductDetailsRequest(queryParams);
                    // Each failure below is delivered to this listener with an empty list instead
                    // of throwing.
                    L1_2 responseListener = new L1_2(this, detailsCallback, 20, false);
                    if (!queryClient.isReady()) {
                        L1_2 logger = queryClient.logger;
                        BillingResult disconnected = ResponseCodes.SERVICE_DISCONNECTED;
                        logger.t(BillingErrors.failure(2, 7, disconnected));
                        responseListener.m(disconnected, new ArrayList());
                    } else if (!queryClient.productDetailsSupported) {
                        m_2.e("BillingClient", "Querying product details is not supported.");
                        L1_2 logger = queryClient.logger;
                        BillingResult unsupported = ResponseCodes.PRODUCT_DETAILS_UNSUPPORTED;
                        logger.t(BillingErrors.failure(20, 7, unsupported));
                        responseListener.m(unsupported, new ArrayList());
                    } else if (queryClient.submit(new BillingRunnable(queryClient, request, responseListener, 0), 30000L, new DelayedTask(queryClient, 12, responseListener), queryClient.handler()) == null) {
                        BillingResult timeout = queryClient.timeoutResult();
                        queryClient.logger.t(BillingErrors.failure(25, 7, timeout));
                        responseListener.m(timeout, new ArrayList());
                    }
                } else {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
            } else {
                // Fall back to the SkuDetails API when product details are unavailable
                Log.i("PhotomyneBillingProxy", "Loading SkuDetails via old apis (" + result.responseCode + ")");
                // The SkuDetails query gets its own copy of the ids and reports every failure with
                // a null list.
                ArrayList skuList = new ArrayList(arrayList);
                BillingClient queryClient = this.billingClient;
                ProxyCallback skuCallback = new ProxyCallback(this, detailsCallback, 20, false);
                if (!queryClient.isReady()) {
                    L1_2 logger = queryClient.logger;
                    BillingResult disconnected = ResponseCodes.SERVICE_DISCONNECTED;
                    logger.t(BillingErrors.failure(2, 8, disconnected));
                    skuCallback.onSkuDetailsResult(disconnected, null);
                } else if (TextUtils.isEmpty("subs")) {
                    m_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    L1_2 logger = queryClient.logger;
                    BillingResult emptyType = ResponseCodes.EMPTY_SKU_TYPE;
                    logger.t(BillingErrors.failure(49, 8, emptyType));
                    skuCallback.onSkuDetailsResult(emptyType, null);
                } else if (queryClient.submit(new SkuDetailsTask(queryClient, skuList, skuCallback), 30000L, new DelayedTask(queryClient, 14, skuCallback), queryClient.handler()) == null) {
                    BillingResult timeout = queryClient.timeoutResult();
                    queryClient.logger.t(BillingErrors.failure(25, 8, timeout));
                    skuCallback.onSkuDetailsResult(timeout, null);
                }
            }
        } else if (this.listener != null) {
            MultiTypeWrapper currentListener = this.listener;
            // Response code 3 with a fixed message tells the listener the client was not ready;
            // with no listener set, the call has no effect.
            BillingResult notReady = BillingResult.newBuilder();
            notReady.responseCode = 3;
            notReady.debugMessage = "Billing client not ready yet";
            currentListener.onPurchaseFailed(notReady.build());
        }
    }

    /**
     * Response 7 first triggers a fresh query of owned subscriptions. Any non-zero code or null
     * list then ends as a cancel or failure event, and a successful list is handled purchase by
     * purchase.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.responseCode;
        Log.i("PhotomyneBillingProxy", "onPurchasesUpdated with response code " + responseCode + " list: " + list);
        // Code 7 still falls through to the failure handling below after starting the query.
        if (responseCode == 7) {
            BillingClient client = this.billingClient;
            PurchaseTokenParams purchaseTokenParams = new PurchaseTokenParams();
            // The type "subs" travels in the same params holder that is used for purchase tokens.
            purchaseTokenParams.value = "subs";
            client.queryPurchases(new QueryPurchasesParams(purchaseTokenParams), new MultiTypeWrapper(22, this));
        }
        boolean shouldLog = this.logEnabled;
        if (responseCode != 0 || list == null) {
            // Code 1 is logged as a cancel only when logEnabled is set; it never reaches the
            // listener.
            if (responseCode == 1) {
                if (shouldLog) {
                    Analytics.logEvent("SUBSCRIPTION_CANCEL", null);
                    return;
                }
                return;
            }
            MultiTypeWrapper currentListener = this.listener;
            // Other failures are logged only when a listener is set, and the listener itself is
            // not called.
            if (currentListener != null) {
                Analytics.logEvent("BENEFITS_PURCHASE_FAIL", null);
                return;
            }
            return;
        }
        // A successful update with an empty list still logs SUBSCRIPTION_PURCHASED but saves
        // nothing.
        if (shouldLog) {
            Analytics.logEvent("SUBSCRIPTION_PURCHASED", null);
        }
        for (Purchase purchase : (List<Purchase>) list) {
            // Unacknowledged purchases are only acknowledged here; in this call they are not saved
            // and the listener is not told. Acknowledged ones are saved and reported through the
            // listener's Subscriptions target.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                acknowledgePurchase(purchase);
            } else {
                saveReceipt(purchase);
                MultiTypeWrapper currentListener = this.listener;
                if (currentListener != null) {
                    Analytics.logEvent("BENEFITS_PURCHASE_SUCCESS", null);
                    ((Subscriptions) currentListener.target).onPurchased();
                }
            }
        }
    }

    /**
     * Counts one sibling reply and keeps the largest expiry seen. Once no reply is pending, it
     * stores the result and raises the AccessState changed flag if the stored value differs.
     */
    public final void updateBundleExpireDate(long expireDate) {
        // Cleared on every call, so the flag is true only after a call that changed the stored
        // value.
        AccessState.getInstance().setChanged(false);
        int pending = this.pendingBroadcasts;
        // Never drops below 0, so a late reply after the round closed finds the counter at 0 and
        // is stored at once if it raises the maximum.
        if (pending > 0) {
            this.pendingBroadcasts = pending - 1;
        }
        // Example: with two pending replies of 500 and then 300, the first leaves pending at 1 and
        // the maximum at 500; the second brings pending to 0, and 500 is stored.
        if (expireDate > this.bundleExpireDate) {
            this.bundleExpireDate = expireDate;
        }
        if (this.pendingBroadcasts != 0) {
            return;
        }
        SharedPreferences sharedPreferences = this.prefs;
        // Writing only on a difference keeps the changed flag false when siblings report what is
        // already stored.
        if (sharedPreferences.getLong("BundleExpireDate", 0) != this.bundleExpireDate) {
            sharedPreferences.edit().putLong("BundleExpireDate", this.bundleExpireDate).apply();
            if (!(getProductDetails() == null || this.listener == null)) {
                Logging logging = Logging.INSTANCE;
                logging.getClass();
                EventLogger.info(new Object[0]);
                this.listener.getClass();
            }
            AccessState.getInstance().setChanged(true);
        }
    }

    /**
     * Stores the purchase string as Receipt and an ExpireDate one calendar year after
     * purchaseTime; errors are swallowed, leaving any earlier values in place.
     */
    public final void saveReceipt(Purchase purchase) {
        SharedPreferences sharedPreferences = this.prefs;
        try {
            // A missing purchaseTime reads as 0, giving an ExpireDate one year after the epoch,
            // which is still above 0 for hasReceipt.
            Date receiptDate = new Date(purchase.c.optLong("purchaseTime"));
            Calendar instance = Calendar.getInstance();
            instance.setTime(receiptDate);
            // Calendar field 1 is YEAR, so this adds one year to the purchase time.
            instance.add(1, 1);
            sharedPreferences.edit().putLong("ExpireDate", instance.getTimeInMillis()).apply();
            sharedPreferences.edit().putString("Receipt", purchase.toString()).apply();
        } catch (Exception ignored) {
        }
    }
}
