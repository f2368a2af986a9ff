/*
 * A single class holds an integer kind and an untyped target, and it implements many unrelated
 * callback interfaces, each of which casts target to the type it needs. The constructors choose
 * the kind and build the target: a gesture detector, a content-info builder, an insets wrapper, a
 * thread pool, shared preferences or a set. A caller must pair each constructor with the callbacks
 * that expect that target, because every method casts without checking, and a mismatch throws
 * ClassCastException. Only accept and e branch on kind; the credential callbacks expect a
 * coroutine continuation as target.
 */
package app.messaging

import C0.F0_2
import C0.d0_2
import C0.e0_2

import E1.j

import E2.e_2

import kotlinx.coroutines.CancellableContinuation

import com.google.android.gms.common.internal.Preconditions

import P.p
import P.s0_2
import P.u_2

import Q.t_2

import S0.i

import T4.l_2

import U1.m_2

import androidx.credentials.GetCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException

import analytics.Analytics

import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.WindowInsetsController

import B.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import billing.proxy.BillingProxy

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation

import subscriptions.Subscriptions

import java.io.File
import java.io.IOException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import k3.m0_2

import y1.g_2

class MultiTypeWrapper(
    val kind: Int,
    @JvmField var target: Any?
) : p, F0_2, Continuation<Any?, Any>, P.c_2, t_2, i, j, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: MultiTypeWrapper? = null
    }

    /**
     * The flag is ignored and target starts null, so it must be assigned before any callback that
     * casts it runs.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 17 gets an l_2 built with a minutes unit, and kind 23 gets a LinkedHashSet, which keeps
     * insertion order. Any other kind gets a plain HashSet.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        17 -> l_2(S4.d_2.h, TimeUnit.MINUTES)
        23 -> LinkedHashSet<Any>()
        else -> HashSet<Any>()
    })

    constructor(context: Context, listener: GestureDetector.OnGestureListener) : this(15, GestureDetector(context, listener, null as Handler?))

    constructor(data: ClipData, index: Int) : this(14, e_2.f(data, index))

    constructor(view: View) : this(16, kotlin.run {
        // On API 30 and above a u_2 is built and the view is stored in its r field. Older releases
        // use A1.j instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) u_2(11, view).also {
            it.r = view
        } else A1.j(11, view)
    })

    constructor(inset: WindowInsetsController) : this(16, u_2(11, null as View?).also {
        it.s = inset
    })

    /**
     * With zero core threads and a SynchronousQueue, each task is handed straight to an idle
     * thread, or a new thread is started if none is idle. Idle threads end after 60 seconds, so
     * the pool shrinks to nothing when unused.
     */
    constructor(threadFactory: Q4.a_2) : this(21, ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory))

    constructor(client: U1.c_2, request: g_2) : this(26, request)

    /**
     * The no-backup directory is left out of backups. A missing marker file next to non-empty
     * preferences therefore means the preferences came from a restore, and they are cleared. Once
     * the marker exists, this check is skipped on later constructions.
     */
    constructor(context: Context) : this(13, context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)) {
        val sharedPreferences = target as SharedPreferences
        val file = ContextCompat.getNoBackupFilesDir(context)
        val markerFile = File(file, "com.google.android.gms.appid-no-backup")
        if (!markerFile.exists()) {
            try {
                if (markerFile.createNewFile()) {
                    // The lock is on this new object, so it only orders the read and the clear
                    // within this constructor.
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is logged only at debug level, and the
                // preferences are kept, so the check runs again next time.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: ${e.message}")
                }
            }
        }
    }

    /**
     * Completes the continuation only while it is active, so a result that arrives after it has
     * finished is dropped.
     */
    override fun onResult(result: GetCredentialResponse) {
        val continuation = target as CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    /**
     * Mirrors onResult: the failure is delivered only if the continuation is still active.
     */
    override fun onError(exception: GetCredentialException) {
        val continuation = target as CancellableContinuation<Any?>
        if (continuation.isActive) {
            val failure = Result.failure<Any?>(exception)
            continuation.resumeWith(failure)
        }
    }

    /**
     * Both branches write a callback binder that completes taskSource, then send the parcel
     * through the service. Kind 25 adds the event's k string and sends with code 2. Otherwise the
     * request is written and the parcel is sent with code 3.
     */
    override fun accept(t: Any, u: Any) {
        val client = t as U1.e_2
        val taskSource = u as TaskCompletionSource<Any?>
        if (kind == 25) {
            val event = target as U1.c_2
            val callback = U1.d_2(taskSource)
            val service = client.t() as m_2
            val obtain = service.f()
            obtain.writeStrongBinder(callback)
            obtain.writeString(event.k)
            service.g(obtain, 2)
        } else {
            val callback = U1.b_2(taskSource, 2)
            val service = client.t() as m_2
            val request = target as g_2
            Preconditions.checkNotNull(request)
            val obtain = service.f()
            obtain.writeStrongBinder(callback)
            U1.h_2.c(obtain, request)
            service.g(obtain, 3)
        }
    }

    override fun b(v: View): Boolean {
        // The index is one less than the current item of v, so item 3 becomes 2. It is applied to
        // the pager held by target, and the method returns true even when input is disabled and
        // nothing moves.
        val item = (v as ViewPager2).getCurrentItem() - 1
        val viewPager = (target as e1.d_2).d as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(item, true)
        }
        return true
    }

    override fun d(extras: Bundle?) {
        e_2.l(target as ContentInfo.Builder, extras)
    }

    override fun c(): P.f_2 {
        return P.f_2(A1.j((target as ContentInfo.Builder).build()))
    }

    override fun i(flags: Int) {
        e_2.j(target as ContentInfo.Builder, flags)
    }

    override fun f(linkUri: Uri?) {
        e_2.k(target as ContentInfo.Builder, linkUri)
    }

    /**
     * The insets are returned unchanged in both branches.
     */
    override fun e(v: View?, windowInsets: s0_2): s0_2 {
        return when (kind) {
            2 -> {
                val coordinatorLayout = target as CoordinatorLayout
                // Stored only when they differ, so repeated identical insets cause no relayout.
                // Drawing stays enabled while C is set or a background exists.
                if (coordinatorLayout.B_3 != windowInsets) {
                    coordinatorLayout.B_3 = windowInsets
                    coordinatorLayout.C = windowInsets.d() > 0
                    coordinatorLayout.setWillNotDraw(!coordinatorLayout.C && coordinatorLayout.background == null)
                    val impl = windowInsets.a
                    if (!impl.m()) {
                        for (i in 0 until coordinatorLayout.childCount) {
                            val child: View = coordinatorLayout.getChildAt(i)
                            if (child.fitsSystemWindows && (child.layoutParams as B.f_2).a != null && impl.m()) {
                                break
                            }
                        }
                    }
                    coordinatorLayout.requestLayout()
                }
                windowInsets
            }
            else -> {
                // The a, b and c values are copied into m, n and o before e() is called, so e()
                // sees all three together.
                val left = windowInsets.a()
                val insetsTarget = target as J2.h_2
                insetsTarget.m = left
                insetsTarget.n = windowInsets.b()
                insetsTarget.o = windowInsets.c()
                insetsTarget.e()
                windowInsets
            }
        }
    }

    override fun h(i: Int): View? {
        return (target as d0_2).u(i)
    }

    override fun n(): Int {
        return (target as d0_2).K()
    }

    /**
     * Gives the top edge with the top margin included, via d0_2.E minus topMargin.
     */
    override fun r(view: View): Int {
        val layoutParams = view.layoutParams as e0_2
        target as d0_2
        return d0_2.E(view) - layoutParams.topMargin
    }

    /**
     * Gives the bottom edge plus the bottom margin, the counterpart of r.
     */
    override fun p(view: View): Int {
        val layoutParams = view.layoutParams as e0_2
        target as d0_2
        return d0_2.y(view) + layoutParams.bottomMargin
    }

    /**
     * Returns o minus H(), read from the layout manager in target.
     */
    override fun m(): Int {
        val layoutManager = target as d0_2
        return layoutManager.o - layoutManager.H()
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any {
        target as n3.b_2
        val extras = task.result as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var registrationId = extras.getString("registration_id")
        if (registrationId == null) {
            registrationId = extras.getString("unregistered")
            if (registrationId == null) {
                val error = extras.getString("error")
                if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
                if (error != null) throw IOException(error)
                Log.w("FirebaseInstanceId", "Unexpected response: $extras", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return registrationId
    }

    override fun t(billingResult: S0.d_2, purchases: MutableList<Purchase>) {
        // A non-OK result logs its response code and message and handles no purchases.
        if (billingResult.b == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases) {
                // Purchases whose purchaseState is 4 are skipped; a missing state defaults to 1
                // and is processed.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    val bs: BillingProxy = (target as BillingProxy)
                    // True only when "acknowledged" is present and false, since a missing key
                    // defaults to true.
                    val needsAcknowledge = !purchase.c.optBoolean("acknowledged", true)
                    // While logging is enabled, a purchase is skipped when no product details are
                    // held or when its products lack the current product id. When logging is
                    // disabled, every purchase not skipped by state is handled.
                    if (bs.logEnabled) {
                        val product = bs.productDetails ?: continue
                        val productDetails = product.productDetails
                        val productId = if (productDetails != null) productDetails.c else product.skuDetails.b.optString("productId")
                        if (!purchase.a().contains(productId)) {
                            continue
                        }
                        Analytics.logEvent("SUBSCRIPTION_RESTORED", null)
                        Analytics.logEvent("SUBSCRIPTION_RESTORED_ACK",
                            "Acknowledged",
                            purchase.c.optBoolean("acknowledged", true)
                        )
                    }
                    // Unacknowledged purchases are sent for acknowledgement. Already acknowledged
                    // ones have their receipt saved, and the listener's Subscriptions target is
                    // told the purchase finished.
                    if (needsAcknowledge) {
                        bs.acknowledgePurchase(purchase)
                    } else {
                        bs.saveReceipt(purchase)
                        bs.listener?.let {
                            Analytics.logEvent("BENEFITS_PURCHASE_SUCCESS", null)
                            (it.target as Subscriptions).onPurchaseFinished()
                        }
                    }
                }
            }
        } else {
            Analytics.logEvent("SUBSCRIPTION_FAILED_RESTORE", "ResponseCode", billingResult.b,
                "Message", billingResult.c)
        }
    }

    /**
     * Logs the failure and still calls onPurchaseFinished, so the Subscriptions target is finished
     * on both success and failure.
     */
    fun onPurchaseFailed(billingResult: S0.d_2) {
        Analytics.logEvent("BENEFITS_PURCHASE_FAIL", null)
        (target as Subscriptions).onPurchaseFinished()
    }
}
