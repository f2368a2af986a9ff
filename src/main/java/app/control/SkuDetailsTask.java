/*
 * Does one of two kinds of work when called. Kinds 0 to 3 call d.Y() on the o0_2 owner, then read
 * from its store with three strings: X for kinds 0 and 2, D for kinds 1 and 3. Kind 4 asks the
 * billing service for subscription product details in batches of up to 20 ids and reports one
 * combined result to a listener. The fields are untyped and reinterpreted per kind, and kind 4
 * returns null because its answer goes only through the listener's D call.
 */
package app.control;

import android.os.Bundle;
import android.os.Parcel;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.m_2;

import app.control.i;
import app.control.o0_2;
import app.control.u1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Callable that either reads stored measurement data (kinds 0 to 3)
 * or queries sku details in batches (kind 4).
 */
public final class SkuDetailsTask implements Callable {

    /**
     * Holds the product id string for kinds 0 to 3 but the billing client for kind 4.
     */
    public final Object sku;
    /**
     * The token string for kinds 0 to 3, or the list of product ids to query for kind 4.
     */
    public final Object payload;
    /**
     * The o0_2 service owner for kinds 0 to 3, or the C3.h_2 listener that receives the kind 4
     * result.
     */
    public final Object owner;
    /**
     * The package name for kinds 0 to 3; for kind 4 it is always "subs", the product type sent
     * with each query.
     */
    public final String skuType;

    public final int taskType;

    /**
     * Init params to start querying subscription sku details.
     *
     * @param billingClient the billing client used for the query.
     * @param skusToAddInitial the skus to query.
     * @param newSkuDetailsResponse the result callback.
     */
    public SkuDetailsTask(S0.a_2 billingClient, ArrayList skusToAddInitial, C3.h_2 newSkuDetailsResponse) {
        // The billing constructor fixes the kind at 4 and the product type at subscriptions.
        taskType = 4;
        sku = billingClient;
        skuType = "subs";
        payload = skusToAddInitial;
        owner = newSkuDetailsResponse;
    }

    public SkuDetailsTask(o0_2 owner, String packageName, String sku, String token, int taskType) {
        // A taskType outside 0 to 3 would send these String fields into the billing branch, where
        // the casts fail.
        this.taskType = taskType;
        this.skuType = packageName;
        this.sku = sku;
        this.payload = token;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (taskType) {
            case 0: {
                o0_2 serviceOwner = (o0_2) owner;
                serviceOwner.d.Y();
                i store = serviceOwner.d.q;
                u1_2.t(store);
                // The three values keep the constructor's order: package name, product id, then
                // token.
                return store.X(skuType, (String) sku, (String) payload);
            }
            case 1: {
                o0_2 serviceOwner = (o0_2) owner;
                serviceOwner.d.Y();
                i store = serviceOwner.d.q;
                u1_2.t(store);
                return store.D(skuType, (String) sku, (String) payload);
            }
            case 2: {
                o0_2 serviceOwner = (o0_2) owner;
                serviceOwner.d.Y();
                i store = serviceOwner.d.q;
                u1_2.t(store);
                return store.X(skuType, (String) sku, (String) payload);
            }
            case 3: {
                o0_2 serviceOwner = (o0_2) owner;
                serviceOwner.d.Y();
                i store = serviceOwner.d.q;
                u1_2.t(store);
                return store.D(skuType, (String) sku, (String) payload);
            }
            default: {
                // Casts the shared fields back to their kind 4 meanings; values not built by the
                // billing constructor throw here.
                S0.a_2 billingClient = (S0.a_2) sku;
                String packageName = skuType;
                List skusList = (List) payload;
                C3.h_2 listener = (C3.h_2) owner;

                S0.a_2 bc = billingClient;

                int newBillingCode;
                // Stays empty on full success; each failure path sets the message passed to the
                // listener.
                String newOut = "";
                // Collects details from every batch. It is set to null on connection,
                // missing-bundle, missing-list or decode failures, so the listener gets null
                // there, but it keeps the partial list when the bundle carries an error code.
                ArrayList<com.android.billingclient.api.SkuDetails> skuDetailsList = new ArrayList<>();
                    // split list into batches of at most 20 skus
                int skuCounter = skusList.size();
                // Example: 45 ids give batches [0,20), [20,40) and [40,45); an empty list skips
                // all queries and reports code 0 with an empty list.
                int batchStart = 0;
                batches:
                while (true) {
                    if (batchStart >= skuCounter) {
                        // no more batches to process
                        newBillingCode = 0;
                        break;
                    }
                    // Clamped to the list size, so the last batch may hold fewer than 20 ids.
                    int batchEnd = 20 + batchStart;
                    if (batchEnd > skuCounter) {
                        batchEnd = skuCounter;
                    }
                    ArrayList<String> batchSkusList = new ArrayList<>(skusList.subList(batchStart, batchEnd));
                    Bundle skuDetailsParams = new Bundle();
                    skuDetailsParams.putStringArrayList("ITEM_ID_LIST", batchSkusList);
                    // The library version goes into the query bundle on both call paths.
                    skuDetailsParams.putString("playBillingLibraryVersion", bc.b);
                    Bundle skuDetailsBundle;
                    try {
                        // When m is set, the query goes through f with API level 10 and an extras
                        // bundle; otherwise the raw transaction below is used.
                        if (bc.m) {
                            String appPackageName = bc.e.getPackageName();
                            Bundle extraParams = new Bundle();
                            // The extras are filled only when j is at least 9; for lower values an
                            // empty extras bundle is sent.
                            if (bc.j >= 9) {
                                extraParams.putString("playBillingLibraryVersion", bc.b);
                            }
                            if (bc.j >= 9) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }
                            skuDetailsBundle = ((com.google.android.gms.internal.play_billing.v_2) bc.g)
                                    .f(10, appPackageName, packageName, skuDetailsParams, extraParams);
                        } else {
                            // direct binder transaction 2 with API version 3
                            String appPackageName = bc.e.getPackageName();
                            com.google.android.gms.internal.play_billing.v_2 service =
                                    (com.google.android.gms.internal.play_billing.v_2) bc.g;
                            Parcel request = service.g();
                            request.writeInt(3);
                            request.writeString(appPackageName);
                            request.writeString(packageName);
                            // The 1 written before the bundle marks it non-null in the parcel,
                            // following the usual AIDL layout for a Parcelable argument.
                            request.writeInt(1);
                            skuDetailsParams.writeToParcel(request, 0);
                            Parcel reply = service.E(request, 2);
                            skuDetailsBundle = (Bundle) com.google.android.gms.internal.play_billing.J0_2.a(reply,
                                    Bundle.CREATOR);
                            // The reply parcel is recycled once the bundle has been read from it.
                            reply.recycle();
                        }
                    } catch (Exception e) {
                        // Any exception from either call path ends all batching: the listener
                        // receives code -1 and a null list, and the failure is reported through
                        // bc.f.t.
                        String queryMessage = "querySkuDetailsAsync got a remote exception (try to reconnect).";
                        m_2.f("BillingClient", queryMessage, e);
                        bc.f.t(T2.b_2.N(43, 8, S0.n_2.k));
                        newOut = "Service connection is disconnected.";
                        newBillingCode = -1;
                        skuDetailsList = null;
                        break;
                    }
                    // A null reply ends the query with code 4 and a null list, dropping details
                    // from earlier batches.
                    if (skuDetailsBundle == null) {
                        m_2.e("BillingClient", "querySkuDetailsAsync got null sku details list");
                        bc.f.t(T2.b_2.N(44, 8, S0.n_2.q));
                        newOut = "Item is unavailable for purchase.";
                        skuDetailsList = null;
                        newBillingCode = 4;
                        break;
                    }
                    // Without DETAILS_LIST, the response code and message are read from the
                    // bundle; a code of 0 there counts as inconsistent and is turned into 6.
                    if (!skuDetailsBundle.containsKey("DETAILS_LIST")) {
                        // the details collected so far are still reported
                        newBillingCode = m_2.a(skuDetailsBundle, "BillingClient");
                        newOut = m_2.c(skuDetailsBundle, "BillingClient");
                        if (newBillingCode == 0) {
                            m_2.e("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a detail list.");
                            S0.d_2 result = S0.d_2.b();
                            result.b = 6;
                            result.c = newOut;
                            bc.f.t(T2.b_2.N(45, 8, result.a()));
                            newBillingCode = 6;
                            break;
                        }
                        // A nonzero code reaches the listener unchanged, together with the
                        // bundle's message.
                        m_2.e("BillingClient", "getSkuDetails() failed. Response code: " + newBillingCode);
                        S0.d_2 result = S0.d_2.b();
                        result.b = newBillingCode;
                        result.c = newOut;
                        bc.f.t(T2.b_2.N(23, 8, result.a()));
                        break;
                    }
                    ArrayList<String> skuDetailsJsonList = skuDetailsBundle.getStringArrayList("DETAILS_LIST");
                    // A present key holding a null list is handled like a null bundle.
                    if (skuDetailsJsonList == null) {
                        m_2.e("BillingClient", "querySkuDetailsAsync got null response list");
                        bc.f.t(T2.b_2.N(46, 8, S0.n_2.q));
                        newOut = "Item is unavailable for purchase.";
                        skuDetailsList = null;
                        newBillingCode = 4;
                        break;
                    }

                    // Each JSON string becomes a SkuDetails; the labelled break leaves both loops
                    // at the first bad entry, so one malformed item fails the whole query with
                    // code 6.
                    for (int i = 0; i < skuDetailsJsonList.size(); ++i) {
                        String skuDetailsJson = skuDetailsJsonList.get(i);
                        com.android.billingclient.api.SkuDetails skuDetails = null;
                        try {
                            skuDetails = new com.android.billingclient.api.SkuDetails(skuDetailsJson);
                        } catch (JSONException e) {
                            m_2.f("BillingClient", "Got a JSON exception trying to decode SkuDetails.", e);
                            S0.d_2 result = S0.d_2.b();
                            result.b = 6;
                            newOut = "Error trying to decode SkuDetails.";
                            result.c = "Error trying to decode SkuDetails.";
                            bc.f.t(T2.b_2.N(47, 8, result.a()));
                            skuDetailsList = null;
                            newBillingCode = 6;
                            break batches;
                        }
                        m_2.d("BillingClient", "Got sku details: ".concat(skuDetails.toString()));
                        skuDetailsList.add(skuDetails);
                    }
                    // Moves to the next batch: with 45 ids, batchStart goes 0, 20, 40, 45, and the
                    // loop then exits with code 0.
                    batchStart = batchEnd;
                }

                // The listener gets exactly one call per run, after the loop, however the loop
                // ended.
                S0.d_2 br = S0.d_2.b();
                br.b = newBillingCode;
                br.c = newOut;
                listener.D(br.a(), skuDetailsList);
            }
        }
        // Kinds 0 to 3 return from their own cases, so only kind 4 reaches this line, and its
        // caller gets null.
        return null;
    }
}
