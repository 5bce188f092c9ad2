/*
 * Exercises MainActivity from a fresh app state: the first-launch agreement, the splash ad, the
 * daily rating prompt, and the MotionLayout button bar. It also covers clock and countdown modes,
 * the hand hint, and picture-in-picture with its reward lock. State is set through preference
 * flags, AdStandIn fill switches, BillingManager's proStatus and package manager features, then
 * read back from views, dialogs, started intents and preferences. launch sets the activity up from
 * a launcher intent and idles the main looper, and newProcess makes the next launch count as a
 * process's first.
 */
package com.calmetor.awesome_clock_ace

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Looper
import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.rewardad.AdManager
import app.rewardad.RewardLockDialog
import app.support.RawAudioPlayer
import com.bit.flip.clock.tick.R
import com.bytedance.sdk.openadsdk.AdStandIn
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.calmetor.awesome_clock_ace.dialog.MaterialRating
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import support.SpUtils
import testing.FreshApp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by accepting the agreement, as the first test checks; tests that set it beforehand start
     * without the dialog.
     */
    private val agreed = "sp_has_show_agree_diaglog"
    private val settingSeen = "sp_has_show_setting_page"

    /**
     * Every test starts from FreshApp.reset so state left by another test does not carry over.
     */
    @Before
    fun setUp() = FreshApp.reset()

    private fun flags(vararg keys: String) = keys.forEach { SpUtils.setFlag(app, it) }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, launcher).setup().also { idle() }

    /** A tap in the middle of the screen, on the clock. */
    private fun tapClock(a: MainActivity) {
        val d = a.window.decorView
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Down and up go to the decor view's centre with zero times, then the looper idles so
            // the click and anything it posts have run.
            d.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, d.width / 2f, d.height / 2f, 0))
        idle()
    }
    /** The app starts again in a new process: MainActivity's next creation is the first. */
    private fun newProcess() { GlobalApp.getInstance().mainActivityCreateCount = 0 }
    private fun started(a: MainActivity) = shadowOf(a).nextStartedActivity
    private fun prefs() = app.getSharedPreferences("sp_normal", Context.MODE_PRIVATE)

    /** Draws the screen until the button bar's MotionLayout settles in [state]. */
    private fun settles(a: MainActivity, state: Int): Boolean {
        val d = a.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888))
        // Each pass draws the decor view into an offscreen bitmap, letting MotionLayout step its
        // transition; 60 passes 10 ms apart allow about 600 ms of real time.
        repeat(60) { d.draw(canvas); if (a.motionLayout.currentState == state) return true; Thread.sleep(10) }
        return false
    }

    @Test
    fun firstLaunchAgreementLinksAndAcceptance() {
        val a = launch().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val text = dialog.findViewById<TextView>(R.id.content)!!
        // Each ClickableSpan is clicked in turn and the intent it starts is recorded as action
        // plus data, so the order of the two links matters.
        val spans = (text.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java) }
        val links = spans.map { it.onClick(text); started(a).let { i -> i.action + " " + i.dataString } }
        assertEquals(listOf("$VIEW https://developer.example/fliptick", "$VIEW https://developer.example/fqUser.github.io/"), links)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(SpUtils.hasFlag(app, agreed))
        // The ad SDK is initialised only on acceptance; the declining test checks it stays
        // uninitialised.
        assertTrue(TTAdSdk.isInitSuccess())
        // A second launch shows no new dialog: the latest dialog is still the accepted one.
        launch()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun decliningTheAgreementEndsTheProcess() {
        launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(SpUtils.hasFlag(app, agreed))
        assertFalse(TTAdSdk.isInitSuccess())
    }

    @Test
    fun splashWithoutAdHidesLoadingAndRecordsFirstLaunch() {
        flags(agreed, settingSeen)
        // Stepping the lifecycle by hand lets the loading view be seen visible after create,
        // before the later steps hide it.
        val c = Robolectric.buildActivity(MainActivity::class.java, launcher).create()
        val loading = c.get().findViewById<View>(R.id.fl_loading)
        assertEquals(View.VISIBLE, loading.visibility)
        c.start().resume().visible()
        idle()
        assertEquals(View.GONE, loading.visibility)
        assertTrue(prefs().getLong(firstLaunch, 0) > 0)
        assertNull(c.get().supportFragmentManager.findFragmentByTag("rating"))
    }

    @Test
    fun splashAdShowsInAdContainerUntilItEnds() {
        flags(agreed, settingSeen)
        AdStandIn.splashFill = true
        val a = launch().get()
        assertEquals(View.VISIBLE, a.flAdView.visibility)
        assertEquals(1, a.flAdView.childCount)
        // Within 4 s of looper time the splash ad ends, leaving the container empty and hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, a.flAdView.visibility)
        assertEquals(0, a.flAdView.childCount)
    }

    @Test
    fun noSplashWithoutAgreementForPaidUserOrOnRecreation() {
        AdStandIn.splashFill = true
        flags(settingSeen)
        // Without the agreement flag no splash ad is shown, even with a fill.
        assertEquals(0, launch().get().flAdView.childCount)
        flags(agreed)
        // Each newProcess makes the next launch a first creation, so only Pro status differs
        // between these two launches.
        newProcess()
        BillingManager.getInstance(app).proStatus.value = true
        assertEquals(0, launch().get().flAdView.childCount)
        newProcess()
        BillingManager.getInstance(app).proStatus.value = false
        val c = launch()
        assertEquals(1, c.get().flAdView.childCount)
        // A recreated activity is not a first creation, so it shows neither the splash nor the
        // loading view.
        val a = c.recreate().get()
        idle()
        assertEquals(0, a.flAdView.childCount)
        assertEquals(View.GONE, a.findViewById<View>(R.id.fl_loading).visibility)
    }

    @Test
    fun ratingPromptShowsOnceADayAfterFirstLaunch() {
        flags(agreed, settingSeen)
        // First launch exactly one day earlier: 86,400,000 ms is 24 h, enough for the prompt.
        prefs().edit().putLong(firstLaunch, System.currentTimeMillis() - 86_400_000L).commit()
        val a = launch().get()
        val rating = a.supportFragmentManager.findFragmentByTag("rating") as MaterialRating
        assertTrue(rating.dialog!!.isShowing)
        // Maybe later dismisses the prompt, and it does not come back on the next process's
        // launch.
        rating.dialog!!.findViewById<View>(R.id.bt_maybeLater).performClick()
        idle()
        assertNull(a.supportFragmentManager.findFragmentByTag("rating"))
        newProcess()
        assertNull(launch().get().supportFragmentManager.findFragmentByTag("rating"))
    }

    @Test
    fun ratingSendOpensTheStoreOfTheDeviceBrand() {
        flags(agreed, settingSeen)
        // A first-launch time of 1 ms after the epoch is long over a day ago, so the prompt shows.
        prefs().edit().putLong(firstLaunch, 1L).commit()
        // The store intent's package follows Build.BRAND, set here by reflection.
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "xiaomi")
        val a = launch().get()
        val rating = a.supportFragmentManager.findFragmentByTag("rating") as MaterialRating
        rating.dialog!!.findViewById<View>(R.id.bt_ratingSend).performClick()
        idle()
        val market = started(a)
        assertEquals("market://search?q=com.bit.flip.clock.tick", market.dataString)
        assertEquals("com.xiaomi.market", market.`package`)
        assertNull(a.supportFragmentManager.findFragmentByTag("rating"))
    }

    @Test
    fun noRatingPromptBeforeADay() {
        flags(agreed, settingSeen)
        // One hour (3,600,000 ms) after first launch there is no prompt, the stored time is left
        // as written and the review flag stays unset.
        val time = System.currentTimeMillis() - 3_600_000L
        prefs().edit().putLong(firstLaunch, time).commit()
        val a = launch().get()
        assertNull(a.supportFragmentManager.findFragmentByTag("rating"))
        assertEquals(time, prefs().getLong(firstLaunch, 0))
        assertFalse(SpUtils.hasFlag(app, "sp_key_has_shown_review"))
    }

    @Test
    fun buttonBarShowsHidesAndOpensSettings() {
        flags(agreed)
        val a = launch().get()
        tapClock(a)
        // After a tap the bar shows, is still shown 3 s later and is hidden after 1 s more, so
        // auto-hide falls between 3 and 4 s of looper time.
        assertTrue(settles(a, R.id.show_btn))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(settles(a, R.id.show_btn))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(settles(a, R.id.hide_btn))
        a.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(settles(a, R.id.show_btn))
        Thread.sleep(650)
        tapClock(a)
        assertTrue(settles(a, R.id.hide_btn))
        Thread.sleep(650)
        // Two taps in a row yield exactly one settings start; the next read of started activities
        // is null.
        tapClock(a)
        tapClock(a)
        assertEquals(SettingActivity::class.java.name, started(a).component!!.className)
        assertNull(started(a))
        a.mBinding.ivSetting.performClick()
        assertEquals(SettingActivity::class.java.name, started(a).component!!.className)
    }

    @Test
    fun clockAndCountdownButtonsSwitchMode() {
        val a = launch().get()
        // ViewModelProvider on the activity returns the instance the activity itself uses, so it
        // reflects what the buttons set.
        val state = ViewModelProvider(a)[MainViewModel::class.java].state
        a.mBinding.ivCountDown.performClick()
        // Countdown mode is state 1 and clock mode 0, and each button's selected flag follows the
        // mode.
        assertEquals(1, state.value)
        assertTrue(a.mBinding.ivCountDown.isSelected && !a.mBinding.ivClock.isSelected)
        a.mBinding.ivClock.performClick()
        assertEquals(0, state.value)
        assertTrue(a.mBinding.ivClock.isSelected && !a.mBinding.ivCountDown.isSelected)
    }

    @Test
    fun handHintShowsUntilSettingsWereSeen() {
        flags(agreed)
        val c = launch()
        val hint = c.get().findViewById<View>(R.id.iv_anim_arrow)
        assertEquals(View.VISIBLE, hint.visibility)
        c.get().mBinding.ivSetting.performClick()
        // The started settings intent is built into a real SettingActivity before the main screen
        // resumes; after that resume the hint and cover are gone.
        Robolectric.buildActivity(SettingActivity::class.java, started(c.get())).setup()
        c.pause().resume()
        assertEquals(View.GONE, hint.visibility)
        assertEquals(View.GONE, c.get().findViewById<View>(R.id.cover).visibility)
    }

    @Test
    fun leanbackHasNoHandHintNorTapButOpensBarByRemote() {
        flags(agreed)
        // The leanback feature marks a TV device: no hand hint, no click listener on the motion
        // layout, and D-pad down shows the bar.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        val a = launch().get()
        assertEquals(View.GONE, a.findViewById<View>(R.id.iv_anim_arrow).visibility)
        assertFalse(a.mBinding.motionMain.hasOnClickListeners())
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(settles(a, R.id.show_btn))
    }

    @Test
    fun pictureInPictureFirstUseThenRewardLock() {
        flags(agreed, settingSeen)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val c = launch()
        val a = c.get()
        // First use enters PiP with no lock, records the use and releases the audio player; after
        // pause and resume the player is no longer released.
        a.mBinding.ivPip.performClick()
        assertTrue(a.isInPictureInPictureMode)
        assertTrue(SpUtils.hasFlag(app, "sp_key_has_use_floating_fun"))
        assertTrue(RawAudioPlayer.getInstance(a).released)
        c.pause().resume()
        assertFalse(RawAudioPlayer.getInstance(a).released)
        // A new launch sees the recorded use, so the PiP button now shows the reward lock.
        val b = launch().get()
        fun lock(): RewardLockDialog { b.mBinding.ivPip.performClick(); return ShadowDialog.getLatestDialog() as RewardLockDialog }
        lock().findViewById<View>(R.id.iv_close).performClick()
        assertNull(started(b))
        assertFalse(b.isInPictureInPictureMode)
        lock().findViewById<View>(R.id.ll_pay_pro).performClick()
        assertEquals(ProActivity::class.java.name, started(b).component!!.className)
        AdStandIn.rewardFill = true; AdStandIn.rewardVerified = true
        // With fill and verification on, an ad is loaded into the shared AdManager before the lock
        // opens, so the ad button can unlock at once.
        AdManager.instance.loadAd(b); idle()
        val dialog = lock()
        dialog.findViewById<View>(R.id.ll_ad_unlock).performClick()
        assertFalse(dialog.isShowing)
        b.mBinding.ivPip.performClick()
        assertTrue(b.isInPictureInPictureMode)
    }

    @Test
    fun pictureInPictureForPaidUserOrUnsupportedDevice() {
        // With first use spent and PiP unsupported a toast explains; with the feature on and Pro
        // status set, the button enters PiP without any lock.
        flags(agreed, settingSeen, "sp_key_has_use_floating_fun")
        val a = launch().get()
        a.mBinding.ivPip.performClick()
        assertEquals(app.getString(R.string.fql_not_support_pip), ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        BillingManager.getInstance(app).proStatus.value = true
        a.mBinding.ivPip.performClick()
        assertTrue(a.isInPictureInPictureMode)
    }

    private companion object {
        const val VIEW = Intent.ACTION_VIEW
        /**
         * Preference key for the first-launch time in ms; tests write it to place launches against
         * the one-day rating limit.
         */
        const val firstLaunch = "sp_key_first_launch_time"
        /**
         * A getter, so every launch gets a new Intent instance.
         */
        val launcher: Intent get() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    }
}
