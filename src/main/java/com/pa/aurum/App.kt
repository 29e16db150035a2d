/*
 * Serves as the Hilt application object. On creation it stores itself in a static instance, starts
 * metrics for authorized users only, configures and fetches Firebase Remote Config, and registers
 * a connectivity broadcast receiver. It also answers ApplicationCallback from SharedStorage,
 * resources and build data, and supplies Coil's shared image loader. Injected fields are filled
 * during super.onCreate, so every init step in onCreate must run after that call. The companion
 * holds process-wide connection state as LiveData.
 */
package com.pa.aurum

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.util.DebugLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ma.common.core.ext.getLocale
import com.ma.common.database.SharedStorage
import com.ma.common.network.ApplicationCallback
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.HuaweiApi
import com.ma.metrics.Metrica
import com.pa.aurum.no_internet.NetworkChangeReceiver
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject

@HiltAndroidApp
class App @Inject constructor(
) : Hilt_App(), ApplicationCallback, ImageLoaderFactory {

    @Inject
    lateinit var api: APIRequest

    @Inject
    lateinit var sharedStorage: SharedStorage

    @Inject
    lateinit var huaweiApi: HuaweiApi


    @Inject
    lateinit var mNetworkReceiver: NetworkChangeReceiver


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Loads the secondary dex files so classes beyond the single-dex limit resolve on older
        // API levels; it must follow super.attachBaseContext.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so any code reaching App.instance during the following init steps finds it
        // assigned.
        instance = this

        initAppMetrica()
        initFirebase()

        registerNetworkBroadcast()


    }


    private fun registerNetworkBroadcast() {
        registerReceiver(
            mNetworkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        val configData = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Fetches made within 60 seconds of the last successful one are served from the local
            // cache instead of the network.
            minimumFetchIntervalInSeconds = 60
        }
        // Bundled defaults answer config reads until fetched values are activated.
        configData.setDefaultsAsync(R.xml.remote_config_defaults)
        configData.setConfigSettingsAsync(configSettings)
        // Runs asynchronously; on success task.result is true when newly fetched values were
        // activated and false when the active set was already current, and either outcome is only
        // logged.
        configData.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Log.d("REMOTE_CONFIG", "Config params updated: $updated")
                } else {
                    Log.d("REMOTE_CONFIG", "Fetch failed")
                }
            }
    }

    private fun initAppMetrica() {
        // Skipped for unauthorized users, so metrics start only on a launch after login; the
        // stored account_id becomes the user identifier string.
        if (sharedStorage.isAuthorized) {
            Metrica(this)
                .initAppMetrica(getString(R.string.metrika_key), sharedStorage.account_id.toString())
        }

    }

    override val projectName: String get() {
        return getString(R.string.app_name)
    }

    override val accountId: Int get() {
        return sharedStorage.account_id
    }

    override val token: String get() {
        return sharedStorage.token
    }

    override val language: String get() {
        val lang = resources.configuration.locale.language
        return when {
            // Java Locale can report the legacy codes iw, in and ji, so they are mapped to he, id
            // and yi; a Hebrew locale yields "he". The match ignores case.
            lang.equals("IW", true) -> "he"
            lang.equals("IN", true) -> "id"
            lang.equals("JI", true) -> "yi"
            else -> lang
        }
    }

    override val locale: Locale get() {
        return resources.configuration.getLocale()
    }

    override val apiCode: String get() {
        // RELEASE_OR_CODENAME exists only from API 30, which gives e.g. "Android 11"; older
        // devices use RELEASE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            "Android ${Build.VERSION.RELEASE_OR_CODENAME}"
        } else {
            "Android ${Build.VERSION.RELEASE}"
        }
    }

    override val applicationId: String= "com.pa.aurum"


    /**
     * Taken from the build, while the version name below is a literal.
     */
    override val applicationVersionCode: Int = BuildConfig.VERSION_CODE


    override val applicationVersionName: String= "2.7.1"


    override fun newImageLoader(): ImageLoader {

        return ImageLoader.Builder(this)
            .placeholder(R.drawable.rounded_bg_shimmer)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .memoryCache {
                // Caps the in-memory bitmap cache at 10% of the app's available memory.
                MemoryCache.Builder(this)
                    .maxSizePercent(0.1)
                    .strongReferencesEnabled(true) // Keeps strong references
                    .build()
            }
            .logger(DebugLogger())
            .build()
    }

    companion object {
        lateinit var instance: App

        /**
         * Starts with a null value, so the first setConnectionEnable call always emits. Later
         * calls emit only when the state flips, so observers are not re-notified for a repeated
         * state. setValue requires the main thread.
         */
        var connectionEnable: MutableLiveData<Boolean> = MutableLiveData()
        fun setConnectionEnable(isConnect: Boolean) {
            if (connectionEnable.value != isConnect)
                connectionEnable.value = isConnect
        }
    }


}
