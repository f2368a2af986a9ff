/*
 * Static helpers for the account screens: composing support mail, converting units, swapping
 * fragments into one container, sending a JSON POST, and checking entitlements. isPayingUser and
 * isSignedIn check local state first (BillingProxy, a SharedPreferences flag). If that fails, they
 * query content providers of other installed packages that share this app's signing certificate
 * and read a single 0/1 column. isDefault builds on isPayingUser, and deleteAccount reuses
 * sendSupportEmail, showing a toast when no mail app accepts the intent. Every public function
 * carries @JvmStatic, so Java callers skip the INSTANCE field.
 */
package app.account

import android.app.Activity
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import billing.proxy.BillingProxy

import com.quarenex.bebase.R

import analytics.Analytics

import androidx.fragment.app.FragmentManager
import androidx.core.app.NotificationManagerCompat

import okhttp3.OkHttpClient as HttpClient
import okhttp3.Response as HttpResponse
import okhttp3.HttpUrl.Companion.toHttpUrl

import app.control.EventLogger as AppLogger

import okhttp3.Request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object AppUtils {
    @JvmField
    var lastCheckTime: Long = 0

    /**
     * Opens a mail composer and returns true if an activity accepted the intent, or false if
     * startActivity threw, for example when nothing handles mailto. The body is the given text (or
     * nothing when text is null), a blank line, then a bracketed tag such as "[en_US ModelX 14
     * 2.1]": locale, model, OS release and app version name.
     */
    @JvmStatic
    fun sendSupportEmail(context: Context, recipients: Array<String>, subject: String?, text: String?): Boolean {
        val intent = Intent(Intent.ACTION_SENDTO)
        // SENDTO with a bare mailto: URI limits the choice to mail apps; the addresses travel in
        // EXTRA_EMAIL rather than in the URI.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        var body = if (text == null) "" else text + "\n\n"
        try {
            val packageName = context.packageName
            var versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
            versionName = "[" + context.resources.configuration.locales[0].toString() + " " +
                    Build.MODEL + " " + Build.VERSION.RELEASE + " " + versionName + "]"
            // EXTRA_TEXT is set only here, so if reading the package info or locale throws, the
            // mail opens with no body at all, not even the caller's text.
            intent.putExtra(Intent.EXTRA_TEXT, body + versionName)
        } catch (e: Exception) {
            Log.e("OptionUtils", "composeEmail: ", e)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Log.e("OptionUtils", "composeEmailToSupport: ", e)
            false
        }
    }

    /**
     * Converts using the display density and truncates toward zero: at density 2.625, 10 dp gives
     * 26.25 and returns 26.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Replaces the content of R.id.fragment_container with a new instance created by the manager's
     * FragmentFactory from the class name. The fragment is tagged with the class's simple name,
     * and with addToBackStack the same name labels the back-stack entry, so Back restores the
     * previous fragment. With the default factory, the class needs a public no-argument
     * constructor.
     */
    @JvmStatic
    fun addFragmentToContainer(
        fragmentManager: FragmentManager, targetFragmentClass: Class<*>,
        addToBackStack: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        // The order is enter, exit, popEnter, popExit; the animations must be set before replace
        // for them to apply to it.
        transaction.setCustomAnimations(
            R.anim.in_from_right, R.anim.out_to_right,
            R.anim.in_from_left, R.anim.out_to_left
        )
        if (addToBackStack)
            transaction.addToBackStack(
                targetFragmentClass.simpleName
            )
        val fragmentFactory = fragmentManager.fragmentFactory
            ?: throw IllegalStateException("Creating a Fragment requires that this FragmentTransaction was built with FragmentManager.beginTransaction()")
        val classLoader = targetFragmentClass.classLoader
            ?: throw IllegalStateException("The FragmentManager must be attached to itshost to create a Fragment")
        transaction.replace(
            R.id.fragment_container,
            fragmentFactory.instantiate(classLoader, targetFragmentClass.name),
            targetFragmentClass.simpleName
        )
        // commit schedules the transaction asynchronously and throws if the host has already saved
        // its state.
        transaction.commit()
    }

    @JvmStatic
    fun hideKeyboard(v: View) {
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Posts json (null becomes an empty body) synchronously with a new OkHttpClient, so it must
     * run off the main thread. The caller owns the returned Response and must close it. Null is
     * returned only when execute throws NullPointerException; an IOException propagates to the
     * caller.
     */
    @JvmStatic
    fun sendPostRequest(push: String, json: String?): HttpResponse? {
        val client = HttpClient()
        val mediaType = "application/json".toMediaType()
        val jsonBody = json.orEmpty().toRequestBody(mediaType)
        val requestBuilder = Request.Builder()
        // WebSocket schemes are mapped to their HTTP equivalents.
        var url = push
        if (url.startsWith("ws:", ignoreCase = true)) {
            url = "http:" + url.substring(3)
        } else if (url.startsWith("wss:", ignoreCase = true)) {
            url = "https:" + url.substring(4)
        }
        // toHttpUrl throws IllegalArgumentException if the mapped string is not a valid http or
        // https URL, before any request exists.
        val urlBuilder = url.toHttpUrl().newBuilder()
        requestBuilder.url(urlBuilder.build())
        requestBuilder.method("POST", jsonBody)
        requestBuilder.addHeader("accept", "application/json")
        requestBuilder.addHeader("revision", "2023-12-15")
        requestBuilder.addHeader("content-type", "application/json")
        requestBuilder.addHeader("Authorization", "Klaviyo-API-Key YOUR_API_KEY")
        val request = requestBuilder.build()
        return try {
            client.newCall(request).execute()
        } catch (e: NullPointerException) {
            AppLogger.info()
            null
        }
    }

    /**
     * checkSignatures gives SIGNATURE_MATCH only when both packages are signed with matching
     * certificates; an unsigned or unknown package counts as a different signer.
     */
    private fun hasSameSigner(context: Context, otherPackage: String): Boolean {
        return context.packageManager.checkSignatures(context.packageName, otherPackage) ==
                PackageManager.SIGNATURE_MATCH
    }

    /**
     * True if BillingProxy grants access locally. Otherwise it asks, one at a time, each other
     * package whose provider authority starts with com.quarenex, ends with .provider and shares
     * this app's signer. The first provider whose is_paying row holds 1 wins. A provider that
     * cannot be acquired, throws, or returns no row counts as not paying, and the scan moves on.
     */
    @JvmStatic fun isPayingUser(activity: Activity): Boolean{
        if (BillingProxy.hasAccess(activity)) return true
        // orEmpty: Android answers an empty list when nothing matches, some hosts (Robolectric) null.
        val providers = activity.packageManager.queryContentProviders(null, 0, 0).orEmpty()
        for (providerInfo in providers) {
            if (providerInfo.authority.startsWith("com.quarenex")
                && providerInfo.authority.endsWith(".provider") && providerInfo.packageName != activity.packageName
                && hasSameSigner(activity, providerInfo.packageName)
            ) {
                val authority = providerInfo.authority
                val resolver: ContentResolver = activity.contentResolver
                var client: ContentProviderClient? = null
                var isPaying = false
                try {
                    // acquireContentProviderClient returns null when the authority cannot be
                    // resolved, which skips the query.
                    client = resolver.acquireContentProviderClient(authority)
                    if (client != null) {
                        AppLogger.info()
                        var cursor: Cursor? = null
                        try {
                            cursor = client.query(
                                Uri.parse("content://$authority/is_paying"),
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                            if (cursor != null && cursor.moveToFirst()) {
                                // Only the first row is read; a missing column throws here, and
                                // the catch leaves isPaying false.
                                val isPayingIndex = cursor.getColumnIndexOrThrow("is_paying")
                                isPaying = cursor.getInt(isPayingIndex) == 1
                                AppLogger.info()
                            }
                        } catch (e: Exception) {
                            AppLogger.error()
                        } finally {
                            cursor?.close()
                        }
                        client.close()
                    }
                } catch (e: Exception) {
                    AppLogger.error()
                }
                if (isPaying){
                    AppLogger.info()
                    // If there is no BillingProxy instance, access is not recorded locally, but
                    // the method still returns true.
                    BillingProxy.instance?.sendUpgradeBroadcasts(activity)
                    return true
                }
            }
        }
        AppLogger.info()
        return false
    }

    /**
     * Does the same scan as isPayingUser against the is_signed_in path and column, after first
     * checking a local Boolean "isSignedIn" in the SharedPreferences file named after
     * CredentialProvider's simple name. A positive answer from another app is returned but not
     * written to that file, so each call without the local flag repeats the scan.
     */
    @JvmStatic fun isSignedIn(context: Context): Boolean{
        if (context.getSharedPreferences(CredentialProvider::class.java.simpleName, Context.MODE_PRIVATE)
                .getBoolean("isSignedIn", false)) return true
        val providers = context.packageManager.queryContentProviders(null, 0, 0).orEmpty()
        for (providerInfo in providers) {
            if (providerInfo.authority.startsWith("com.quarenex")
                && providerInfo.authority.endsWith(".provider") && providerInfo.packageName != context.packageName
                && hasSameSigner(context, providerInfo.packageName)
            ) {
                val authority = providerInfo.authority
                val resolver: ContentResolver = context.contentResolver
                var client: ContentProviderClient? = null
                var isSignedIn = false
                try {
                    client = resolver.acquireContentProviderClient(authority)
                    if (client != null) {
                        AppLogger.info()
                        var cursor: Cursor? = null
                        try {
                            cursor = client.query(
                                Uri.parse("content://$authority/is_signed_in"),
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                            if (cursor != null && cursor.moveToFirst()) {
                                val isSignedInIndex = cursor.getColumnIndexOrThrow("is_signed_in")
                                isSignedIn = cursor.getInt(isSignedInIndex) == 1
                                AppLogger.info()
                            }
                        } catch (e: Exception) {
                            AppLogger.error()
                        } finally {
                            cursor?.close()
                        }
                        client.close()
                    }
                } catch (e: Exception) {
                    AppLogger.error()
                }
                if (isSignedIn){
                    AppLogger.info()
                    return true
                }
            }
        }
        AppLogger.info()
        return false
    }

    /**
     * Whether the app is set up: the welcome screen's setup step is the notification permission
     * (reminders are notifications), so until notifications can be shown a start goes to the
     * welcome screen again.
     */
    @JvmStatic
    fun isSetUp(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Whether a start may go straight to the main screen. It is the welcome screen's rule for
     * leaving (WelcomeFragment.close): non-paying users on a dual-pane layout see the settings
     * screen first.
     */
    @JvmStatic
    fun isDefault(activity: Activity): Boolean =
        isPayingUser(activity) || !activity.resources.getBoolean(R.bool.dual_pane)

    /**
     * Sends ACTION_VIEW for the parsed URL; if no app can handle it, the exception is logged and
     * the call returns silently.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("OptionUtils", "openUrl: ", e)
        }
    }

    /**
     * Logs the DELETE_ACCOUNT event, then opens a deletion-request mail to the support address; a
     * long delete_account_text toast appears only if no app accepts it.
     */
    @JvmStatic
    fun deleteAccount(context: Context) {
        Analytics.logEvent("DELETE_ACCOUNT", null)
        val sent = sendSupportEmail(
            context, arrayOf(context.getString(R.string.support_email)),
            context.getString(R.string.delete_data_email_subject),
            context.getString(R.string.delete_data_email_body)
        )
        if (!sent)
            Toast.makeText(
                context, context.resources.getString(R.string.delete_account_text),
                Toast.LENGTH_LONG
            ).show()
    }
}
