/*
 * Sets up the main screen: it installs the fragment factory, forces the light theme, wires the
 * view model's state to a StateObserver, starts remote config, analytics, messaging and an
 * optional catalog download, opens any url passed in the intent, and on a fresh start picks the
 * first fragment from stored flags. The backgroundExecutor is shared between lifecycle callbacks:
 * onResume queues MainTask(this, 0) on it and onDestroy shuts it down. Preferences come from
 * getPreferences, so the keys "FIRST_LAUNCH", "first welcome" and "lastDefaultTime" belong to this
 * activity class only.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import billing.proxy.BillingProxy
import billing.proxy.ConfigContext
import billing.proxy.RemoteConfigSkuReader
import app.account.AppUtils
import app.control.EventLogger
import app.dispatch.DispatchTask
import app.download.FileDownloader
import app.factory.AppFragmentFactory
import app.home.HomeFragment
import settings.SettingsFragment
import analytics.Analytics
import com.quarenex.bebase.R
import com.quarenex.bebase.fragments.WelcomeFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ui.FragmentLifecycleLogger
import java.io.File
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class MainBaseActivity: AppCompatActivity(), ConfigContext {
    /**
     * Runs each task queued by onResume one at a time, in the order submitted, until onDestroy
     * shuts it down.
     */
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    lateinit var remoteConfig : FirebaseRemoteConfig

    /**
     * Only on the first launch, counts the broadcast receivers for the action string, whichever
     * package declares them. Exactly one logs APP_COUNT_ONLY_ONE; any other size, for example 3 or
     * 0, logs APP_COUNT_MORE_THAN_ONE with count "3" or "0".
     */
    fun logFirstLaunchAppCount(){
        val prefs = getPreferences(MODE_PRIVATE)

        if (prefs.getBoolean("FIRST_LAUNCH", true)) {
            val intent = Intent("com.quarenex.checkupgrade")
            val receivers = this.packageManager.queryBroadcastReceivers(intent, 0)
            if (receivers.size == 1) {
                Analytics.logEvent("APP_COUNT_ONLY_ONE", null)
            } else {
                Analytics.logEventWithParam("APP_COUNT_MORE_THAN_ONE", "count", receivers.size.toString())
            }
        }

        // Runs on every call, so later launches skip the receiver query.
        prefs.edit().putBoolean("FIRST_LAUNCH", false).apply();
    }

    /**
     * Final, so subclasses cannot take over this handling. Only request code 1121 with RESULT_OK
     * is handled: ExpireDate defaults to 0 when absent, and any exception, such as from a null
     * intent or a null BillingProxy.instance, is swallowed.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1121 && resultCode == RESULT_OK){
            try {
                val date = data!!.getLongExtra("ExpireDate", 0)
                Log.d("devtag", "got result:$date")
                BillingProxy.instance!!.updateBundleExpireDate(date)
            } catch (e: Exception) {

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that fragments restored from saved state are built by this
        // factory.
        supportFragmentManager.fragmentFactory = AppFragmentFactory()
        // always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitybase)
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleLogger(), true)

        val actvF = this
        val model = ViewModelProvider(actvF)[MainViewModel::class.java]
        model.state.observe(this, StateObserver(this, model))

        // Goes on a shared list that onDestroy empties.
        RemoteConfigSkuReader.listeners.add(MainTask(this, 1))
        val remoteConfig1 = FirebaseRemoteConfig.getInstance()
        remoteConfig = remoteConfig1
        val remoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600).build()
        remoteConfig1.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig1.fetchAndActivate().addOnCompleteListener { }

        // Assigned before logFirstLaunchAppCount runs, since that method logs through Analytics.
        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (!FileDownloader.shouldSkipDownload(this)) {
            val url: URL? = try {
                URL("https://apps-catalog.example/be-apps.json")
            } catch (e: Exception) {
                EventLogger.log(arrayOf<Any?>())
                null
            }
            // the download is skipped when the address could not be built
            if (url != null) {
                FileDownloader.download(
                    url,
                    File(this.filesDir, "be-apps.json"),
                    null,
                    false,
                    null
                )
            }
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { }
        // check for url in intent
        val intent = intent
        if (intent != null) {
            val str = intent.getStringExtra("url")
            str?.let { AppUtils.openUrl(this, str) }
        }
        // Only on a fresh start; on recreation the fragment manager restores the existing
        // fragments.
        if (savedInstanceState == null) {
            val prefs = getPreferences(MODE_PRIVATE)
            val firstWelcome = prefs.getBoolean("first welcome", true)
            // Cleared on the first run, so the Welcome branch is taken then. Later runs show Home
            // when set up and default, Settings when set up but not default, and Welcome
            // otherwise.
            if (firstWelcome) prefs.edit().putBoolean("first welcome", false).apply()
            if (!firstWelcome && AppUtils.isSetUp(this)) {
                if (AppUtils.isDefault(this)) {
                    AppUtils.addFragmentToContainer(
                        supportFragmentManager,
                        HomeFragment::class.java, false
                    )
                } else {
                    AppUtils.addFragmentToContainer(
                        supportFragmentManager,
                        SettingsFragment::class.java, false
                    )
                    // Stamped whenever the start screen is not Home.
                    getPreferences(MODE_PRIVATE).edit()
                        .putLong("lastDefaultTime", System.currentTimeMillis())
                        .apply()
                }
            } else {
                AppUtils.addFragmentToContainer(supportFragmentManager, WelcomeFragment::class.java, false)
                getPreferences(MODE_PRIVATE).edit()
                    .putLong("lastDefaultTime", System.currentTimeMillis())
                    .apply()
            }
        }

        // Failures are swallowed so that analytics cannot stop startup.
        try {
            logFirstLaunchAppCount()
        } catch (e: Exception) {

        }

    }

    final override fun onDestroy() {
        // Empties the whole shared list, including listeners not added by this activity.
        RemoteConfigSkuReader.listeners.clear()
        backgroundExecutor.shutdown()
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        BillingProxy.instance?.onActivityResumed(this)

        // Queues a fresh MainTask in mode 0 on every resume.
        backgroundExecutor.submit(MainTask(this, 0))
    }
}
