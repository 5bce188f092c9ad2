/*
 * Base activity that keeps the screen on, hides the system bars on request, and mirrors
 * orientation and screen size into a ConfigurationViewModel. Values are written on creation and
 * again after a configuration change, once the next layout pass has run. It also restores
 * purchases by reloading the user's info from the server, storing it and optionally showing a
 * toast. Subclasses hook in through setupImmersiveBars and onConfigChanged.
 */
package com.calmetor.awesome_clock_ace.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import network.ApiClient

import com.calmetor.awesome_clock_ace.bean.RequestData
import com.calmetor.awesome_clock_ace.bean.UserInfo
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.calmetor.awesome_clock_ace.utils.getViewModel

import coroutine.RestoreCoroutine

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import kotlinx.coroutines.launch

import app.support.CommonUtils
import app.support.PrefsHelper
import app.support.ScreenUtils

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {
    /**
     * Lazy, so the view model is fetched on first use after the activity exists. getViewModel may
     * give null, so every use goes through a safe call.
     */
    internal val configViewModelLazy = lazy {
        getViewModel(this, ConfigurationViewModel::class.java)
    }
    val configViewModel: ConfigurationViewModel? get() = configViewModelLazy.value

    /**
     * Nothing here calls this; subclasses decide when bars are hidden. With barHide set to
     * FLAG_HIDE_BAR, the EMUI 3.x condition is always true, so hideNavigationBar becomes true
     * there.
     */
    open fun setupImmersiveBars() {
        ImmersionBar.with(this).apply {
            barParams.barHide = BarHide.FLAG_HIDE_BAR
            if (OSUtils.isEMUI3_x()) {
                barParams.hideNavigationBar = barParams.barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || barParams.barHide == BarHide.FLAG_HIDE_BAR
            }
            init()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.applyOrientation(this)
        configViewModel?.let {
            val orientation = resources.configuration.orientation
            // LiveData notifies observers even for an equal value, so writing only on a difference
            // avoids pointless updates. A null initial value counts as different, so the first
            // creation always writes.
            if (it.orientation.value != orientation) {
                it.orientation.value = orientation
            }
        }
        configViewModel?.let {
            val screenHeightDp = resources.configuration.screenHeightDp
            if (it.screenHeightDp.value != screenHeightDp) {
                it.screenHeightDp.value = screenHeightDp
            }
        }
        configViewModel?.let {
            val screenWidthDp = resources.configuration.screenWidthDp
            if (it.screenWidthDp.value != screenWidthDp) {
                it.screenWidthDp.value = screenWidthDp
            }
        }
        ScreenUtils.isLargeScreen(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ScreenUtils.applyOrientation(this)
        // Example: stored width 411 and new width 731 make sizeChanged true. With no view model,
        // both comparisons are against null, so both flags are true.
        val orientationChanged = configViewModel?.orientation?.value != newConfig.orientation
        val sizeChanged = !(configViewModel?.screenWidthDp?.value == newConfig.screenWidthDp &&
                configViewModel?.screenHeightDp?.value == newConfig.screenHeightDp)
        ScreenUtils.isLargeScreen(this)
        ScreenUtils.isLargeScreen(this)
        if (orientationChanged || sizeChanged) {
            // Waiting for the next global layout lets observers see views measured at the new
            // size. The listener removes itself first, so it runs only once per change.
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The hook runs before the model is updated, and still runs when there is no
                    // view model.
                    onConfigChanged()
                    val model = configViewModel ?: return
                    // Publish the new values once the layout has settled
                    val newOrientation = model.orientation.value != newConfig.orientation
                    if (newOrientation) {
                        model.orientation.value = newConfig.orientation
                    }
                    val newWidth = model.screenWidthDp.value != newConfig.screenWidthDp
                    if (newWidth) {
                        model.screenWidthDp.value = newConfig.screenWidthDp
                    }
                    val newHeight = model.screenHeightDp.value != newConfig.screenHeightDp
                    if (newHeight) {
                        model.screenHeightDp.value = newConfig.screenHeightDp
                    }
                    // If several listeners are pending, the first one writes the new values, so
                    // later ones find nothing different and do not publish again.
                    if (newOrientation || newWidth || newHeight) {
                        model.configurationLiveData.value = newConfig
                    }
                }
            })
        }
    }

    open fun onConfigChanged() {
    }

    fun restorePurchase(labelText: String?, isNeedNotification: Boolean) {
        val oId = UserStore.getUserInfo()?.openId
        // Without a stored openId nothing is requested, and no toast is shown even when one was
        // asked for.
        if (oId.isNullOrEmpty()) {
            return
        }
        // With three arguments this resolves to the companion launchRestore, which passes the
        // RequestData<UserInfo> response to the callback.
        launchRestore(this, {
            if (labelText.isNullOrEmpty()) {
                ApiClient.getApi().fetchUserInfo(oId)
            } else {
                ApiClient.getApi().restoreUserInfo(oId, labelText)
            }
        }) { request ->
            val userInfo = request?.data
            // A response without data leaves the stored user unchanged, but the toast below is
            // still shown.
            if (userInfo != null) {
                UserStore.setUserInfo(userInfo)
                val appContext: GlobalApp = PrefsHelper.appContext
                val legacyId = UserStore.getUserInfo()?.openId ?: ""
                // Called with an empty string and a key made of the prefix plus the just-stored
                // openId; the prefix is used alone if that openId is null.
                PrefsHelper.putValue("", "sp_key_order_persistence$legacyId")
            }
            if (isNeedNotification) {
                // The message depends on the pro status at callback time: the success text if pro,
                // otherwise the no-order-found text.
                val isPro = BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value == true
                CommonUtils.showToast(this@BaseActivity, if (isPro) "恢复购买成功" else "未查询到购买订单")
            }
        }
    }

    /**
     * Runs [request] in the activity's lifecycleScope and hands its result to [callback] on the
     * main thread; a failed request calls nothing.
     */
    fun <T> launchRestore(request: suspend () -> T, callback: (T) -> Unit) {
        // Being in lifecycleScope, the job is cancelled when the activity is destroyed, so
        // callback never runs after that.
        lifecycleScope.launch(block = RestoreCoroutine(true, this, request, callback, null))
    }

    companion object {
        /**
         * Same as the member version but typed for user-info requests, and the activity is passed
         * in rather than taken from this.
         */
        fun launchRestore(
            activity: BaseActivity,
            request: suspend () -> RequestData<UserInfo>?,
            successCallback: (RequestData<UserInfo>?) -> Unit
        ) {
            activity.lifecycleScope.launch(block =
                RestoreCoroutine(
                    true,
                    activity, request, successCallback, null
                ))
        }
    }
}
