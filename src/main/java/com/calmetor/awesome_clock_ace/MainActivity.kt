/*
 * Hosts the flip clock screen. onCreate shows the agreement dialog on first run, decides whether
 * to show a loading cover and request a splash ad, then installs FlipClockFragment and ties the
 * clock and countdown buttons to MainViewModel's state. As AdLayoutCallback it exposes fl_ad as
 * the ad container and switches between the ad layout and the rating prompt. Remote key presses
 * bring hidden buttons back through MotionLayout and restart a delayed message on uiHandler. When
 * pendingReset is true, onResume clears it and onDestroy leaves it set, and both set the audio
 * player's released flag back to false.
 */
package com.calmetor.awesome_clock_ace

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Observer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.base.BaseActivity
import com.calmetor.awesome_clock_ace.databinding.ActivityMainBinding
import com.calmetor.awesome_clock_ace.dialog.MaterialRating
import com.calmetor.awesome_clock_ace.filpClock.FlipClockFragment
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.HandAnimateHelper
import com.calmetor.awesome_clock_ace.utils.getViewModel
import com.calmetor.awesome_clock_ace.viewmodel.MainViewModel
import app.pro.callback.MainActivityClickListener
import app.pro.callback.MarketOpenAction
import ad.AdLayoutCallback
import ad.SplashAdListener
import app.dialog.AgreementDialog
import app.support.CommonUtils
import app.support.PrefsHelper
import app.support.PrefsSettings
import app.support.RawAudioPlayer
import support.SpUtils
import app.resource.FontNames

class MainActivity : BaseActivity(), AdLayoutCallback {

    lateinit var mBinding: ActivityMainBinding
    /**
     * Non-null only when onCreate started the first-run hand hint; onResume uses it to stop that
     * hint.
     */
    var handAnimateHelper: HandAnimateHelper? = null
    var lastTapTime: Long = 0
    var pendingReset = false
    /**
     * These lazy views are looked up on first access, so they must not be read before
     * setContentView in onCreate.
     */
    private val loadingView: View by lazy { findViewById(R.id.fl_loading) }
    val motionLayout: MotionLayout by lazy { findViewById(R.id.motion_main) }
    val flAdView: FrameLayout by lazy { findViewById(R.id.fl_ad) }
    /**
     * Bound to the main looper and created on the first remote key press.
     */
    val uiHandler by lazy { MotionHandler(this, Looper.getMainLooper()) }

    override val adContainer: FrameLayout
        get() {
        return flAdView
    }

    /**
     * Hides the loading cover and shows the ad container, making it clickable so it takes taps
     * over the clock.
     */
    override fun showAdLayout() {
        loadingView.visibility = View.GONE
        flAdView.visibility = View.VISIBLE
        flAdView.isClickable = true
    }

    /**
     * Hides both the loading cover and the ad container, then shows the rating dialog at most
     * once. It appears only 24 hours or more after the first recorded launch. The first call with
     * no stored time only records the current time and returns. For example, a stored time
     * 86,400,000 ms ago passes the check.
     */
    override fun showRatingPrompt() {
        loadingView.visibility = View.GONE
        flAdView.visibility = View.GONE
        flAdView.isClickable = false
        if (!SpUtils.hasFlag(this, "sp_key_has_shown_review")) {
            val prefs = PrefsHelper.appContext.getSharedPreferences("sp_normal", Context.MODE_PRIVATE)
            val firstLaunchTime = prefs.getLong("sp_key_first_launch_time", 0L)
            if (firstLaunchTime == 0L) {
                PrefsHelper.putValue(System.currentTimeMillis(), "sp_key_first_launch_time")
                return
            }
            if (System.currentTimeMillis() - firstLaunchTime >= 24 * 60 * 60 * 1000) {
                supportFragmentManager?.let {
                    MaterialRating(MarketOpenAction(this)).show(it, "rating")
                    SpUtils.setFlag(this, "sp_key_has_shown_review")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Counts creations in this process, so a recreated activity skips the splash ad below.
        GlobalApp.getInstance().mainActivityCreateCount++
        if (!SpUtils.hasFlag(this,"sp_has_show_agree_diaglog")) {
            AgreementDialog(this).apply {
                callback = AgreementDialogCallback(this@MainActivity)
            }.dialog?.show()
        }
        // The splash ad is only loaded on the first creation in this process, once setup was seen
        if (!SpUtils.hasFlag(this, "sp_has_show_setting_page") || GlobalApp.getInstance().mainActivityCreateCount > 1) {
            loadingView.visibility = View.GONE
        } else {
            // Pro users get no loading cover and no ad.
            if (BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value == true) {
                loadingView.visibility = View.GONE
            } else {
                loadingView.visibility = View.VISIBLE
                // Until the agreement is accepted, no ad is requested, and showRatingPrompt
                // removes the loading cover at once.
                if (!SpUtils.hasFlag(this,"sp_has_show_agree_diaglog")) {
                    showRatingPrompt()
                } else {
                    val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
                    val builder = AdSlot.Builder()
                        .setCodeId("890724712")
                        .setImageAcceptedSize(
                            CommonUtils.getImageWidth(this),
                            CommonUtils.getImageHeight(this)
                        )
                    // Width in dp is pixels divided by density. For example, 1080 px at density
                    // 3.0 gives 360 dp, used as the express view width.
                    val screenWidthDp = synchronized(CommonUtils::class.java) {
                        (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
                    }
                    val adSlot: AdSlot = builder.setExpressViewAcceptedSize(
                        screenWidthDp.toFloat(),
                        CommonUtils.getExpressHeight(this)
                    ).setAdLoadType(TTAdLoadType.LOAD)
                        .build()
                    // The listener gets this activity as its AdLayoutCallback, and the load is
                    // given 5500 ms before it times out.
                    adNative.loadSplashAd(adSlot, SplashAdListener(this), 5500)
                }
            }
        }
        setupImmersiveBars()
        applyFlipSound()
        bindClickListeners()

        // The hand hint and its cover appear only on non-TV devices until the settings page has
        // been seen. The helper observes the activity lifecycle.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) != true &&
            !SpUtils.hasFlag(this,"sp_has_show_setting_page")) {

            val handAnim = findViewById<View>(R.id.iv_anim_arrow)
            findViewById<View>(R.id.cover).visibility = View.VISIBLE
            (HandAnimateHelper(handAnim).also {
                handAnimateHelper = it
            }).apply {
                lifecycle.addObserver(this)
            }
        }

        // commitAllowingStateLoss lets the fragment be installed without throwing even if state
        // was already saved.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_root, FlipClockFragment()
        ).commitAllowingStateLoss()

        // State 0 selects the clock button, and any other value selects the countdown button.
        getViewModel(this, MainViewModel::class.java)?.state?.observe(this, object : Observer<Int> {
            override fun onChanged(value: Int) {
                if (value == 0) {
                    mBinding.ivCountDown.isSelected = false
                    mBinding.ivClock.isSelected = true
                } else {
                    mBinding.ivCountDown.isSelected = true
                    mBinding.ivClock.isSelected = false
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // If the buttons are in the hidden state, this animates them back into view.
                if (motionLayout.currentState == R.id.hide_btn) {
                    motionLayout.transitionToEnd()
                }
                // Removing every pending message first leaves exactly one 4000 ms message pending
                // after each key press, so rapid presses keep pushing it back.
                uiHandler.removeCallbacksAndMessages(null)
                uiHandler.sendEmptyMessageDelayed(70, 4000L)
                // The event still goes to the default handling.
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (pendingReset) {
            pendingReset = false
            RawAudioPlayer.getInstance(this).released = false
        }

        // Once the settings page has been seen, this hides the hint and cover. It cancels the
        // animator and drops its listeners so no update callbacks arrive later, then detaches the
        // helper from the lifecycle.
        handAnimateHelper?.let {
            if (SpUtils.hasFlag(this,"sp_has_show_setting_page")) {
                findViewById<View>(R.id.iv_anim_arrow).visibility = View.GONE
                findViewById<View>(R.id.cover).visibility = View.GONE
                it.animator?.apply {
                    cancel()
                    removeAllUpdateListeners()
                    removeAllListeners()
                }
                lifecycle.removeObserver(it)
            }
        }
    }

    /**
     * Points the shared audio player at the flip sound chosen in settings.
     */
    fun applyFlipSound() {
        val index = PrefsSettings.getClockSoundPosition()
        // The stored position must be a valid index into FontNames.sounds.
        val resId = FontNames.sounds[index]
        RawAudioPlayer.getInstance(this).resourceId = resId
    }

    /**
     * Every button gets the same listener class, and the index 0 to 4 selects its action. Tapping
     * the motion layout is wired only on non-TV devices.
     */
    fun bindClickListeners() {
        mBinding.ivSetting.setOnClickListener(MainActivityClickListener(this, 0))
        mBinding.ivPip.setOnClickListener(MainActivityClickListener(this, 1))
        mBinding.ivCountDown.setOnClickListener(MainActivityClickListener(this, 2))
        mBinding.ivClock.setOnClickListener(MainActivityClickListener(this, 3))

        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            mBinding.motionMain.setOnClickListener(MainActivityClickListener(this, 4))
        }
    }

    /**
     * Writes the mode only when it is unset or different, so observers are not notified again for
     * the same mode.
     */
    fun switchMode(mode: Int) {
        getViewModel(this, MainViewModel::class.java)?.state?.let {
            if (it.value == null || it.value != mode) {
                it.value = mode
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A closed floating window destroys the activity without resuming it.
        if (pendingReset) RawAudioPlayer.getInstance(this).released = false
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
