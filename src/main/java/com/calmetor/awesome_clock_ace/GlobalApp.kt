/*
 * Sets up process-wide state when the app starts. It wraps the previous uncaught-exception handler
 * and records itself for getInstance. It picks a preference store shared per cache directory and
 * process. It starts the ad SDK only after the agreement flag is set, connects billing if the
 * client is not ready, and loads user info. Reading getInstance or cache before onCreate has run
 * throws, because both are lateinit.
 */
package com.calmetor.awesome_clock_ace

import android.app.Application
import android.content.Context
import android.os.Process
import androidx.multidex.MultiDex
import com.bit.flip.clock.tick.R
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import app.support.BillingSetupHandler
import app.support.CrashHandler
import app.support.PreferenceStore
import support.SpUtils
import java.io.File

class GlobalApp: Application() {

    companion object {
        private lateinit var sApplication: GlobalApp
        @kotlin.jvm.JvmStatic
        fun getInstance(): GlobalApp {
            return sApplication
        }
        lateinit var cache: PreferenceStore
    }

    var mainActivityCreateCount: Int = 0

    override fun onCreate() {
        super.onCreate()
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The existing default handler is passed to CrashHandler rather than discarded.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultUncaughtExceptionHandler))
        sApplication = this
        // One store per cache directory and process
        val cacheFile = File(cacheDir, "ACache")
        val stores = PreferenceStore.instances
        // The key is the cache path plus the process id, for example ".../ACache_1234".
        // absoluteFile.toString() and absolutePath give the same string, so the lookup and the
        // store below use one key.
        var store = stores[cacheFile.absoluteFile.toString() + "_" + Process.myPid()]
        if (store == null) {
            store = PreferenceStore(cacheFile)
            stores[cacheFile.absolutePath + "_" + Process.myPid()] = store
        }
        cache = store
        initAdSdk()
        val manager = BillingManager.getInstance(this)
        // startConnection is skipped when the shared billing client already reports ready.
        if (!manager.billingClient.isReady()) {
            manager.billingClient.startConnection(BillingSetupHandler(manager))
        }
        UserStore.getUserInfo()
    }

    /**
     * Returns without touching the ad SDK until the flag is set. A later call, made once the flag
     * exists, performs the init.
     */
    fun initAdSdk() {
        // The ad SDK starts only after the agreement dialog has been shown
        if (!SpUtils.hasFlag(this, "sp_has_show_agree_diaglog")) {
            return
        }
        TTAdSdk.init(this,
            TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName(getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .customController(AdCustomController())
                .build())
        TTAdSdk.start(AdInitCallback())
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex is installed as soon as the base context is attached, so it is in place before
        // onCreate.
        MultiDex.install(this)
        SpUtils.hasFlag(this, "sp_has_show_agree_diaglog")
    }
}
