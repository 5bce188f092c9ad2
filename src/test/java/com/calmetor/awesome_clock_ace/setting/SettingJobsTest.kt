/*
 * Opens the settings screen from the main screen's settings button and checks each of its jobs.
 * These are showing stored values, storing spinner and switch choices, reward-locked colour
 * picking, the font and sound dialogs, the countdown wheels, logout, feedback copying and page
 * links, plus a phone-sized render. Most tests store values first, call openSettings so the screen
 * reads them, act through its views, then assert on the cache, the preferences or view state. The
 * dialog helpers read rows from a dialog's recycler by adapter position.
 */
package com.calmetor.awesome_clock_ace.setting

import android.content.ClipboardManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.*
import android.graphics.drawable.*
import android.media.MediaPlayer
import android.os.*
import android.view.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialog.*
import app.resource.FontNames
import app.rewardad.*
import app.support.*
import com.bit.flip.clock.tick.R
import com.bytedance.sdk.openadsdk.AdStandIn
import com.calmetor.awesome_clock_ace.*
import com.calmetor.awesome_clock_ace.adapter.*
import com.calmetor.awesome_clock_ace.bean.UserInfo
import com.calmetor.awesome_clock_ace.utils.*
import com.calmetor.awesome_clock_ace.view.FlipClockView
import com.google.gson.Gson
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import support.SpUtils
import testing.FreshApp
import java.io.File
import java.time.Duration

/**
 * Runs only the tasks already due and moves no time forward, unlike the frame-stepping idle in the
 * flip clock tests.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Launches the app from the launcher, taps the settings button and starts the activity it asked for. */
fun openSettings() = Robolectric.buildActivity(MainActivity::class.java,
    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().let { main ->
    idle()
    main.get().mBinding.ivSetting.performClick()
    // The settings activity is built from the intent the tap started, and the main controller is
    // returned too so that tests can cycle it later.
    main to Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get().also { idle() }
}

val cache get() = PrefsSettings.cache
fun store(vararg kv: Pair<String, String>) = kv.forEach { cache.put(it.first, it.second) }
val player get() = RawAudioPlayer.getInstance(RuntimeEnvironment.getApplication())
/**
 * The countdown duration lives here in seconds, not in PrefsSettings' cache; 3725 reads as
 * 01:02:05.
 */
val durationPrefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("TrineaAndroidCommon", 0)
fun latest() = ShadowDialog.getLatestDialog()
/**
 * Asserts non-null, so the colour item at that position must already be bound on screen.
 */
fun View.item(pos: Int): View = findViewById<RecyclerView>(R.id.color_rev).findViewHolderForAdapterPosition(pos)!!.itemView
fun AlertDialog.row(pos: Int) = findViewById<RecyclerView>(R.id.recycler)!!.findViewHolderForAdapterPosition(pos)?.itemView
/** The rows on screen whose radio button is checked. */
fun AlertDialog.checked() = (0 until 16).filter { row(it)?.findViewById<RadioButton>(R.id.radio)?.isChecked == true }
/**
 * The looper is drained after the click so that dismiss and result handling finish before the next
 * assertion.
 */
fun AlertDialog.press(which: Int) { getButton(which).performClick(); idle() }
/**
 * Consumes the next started intent, so consecutive calls each see a new one; the result is null
 * when nothing was started.
 */
fun SettingActivity.startedClass() = shadowOf(this).nextStartedActivity?.component?.className
fun setPro() { BillingManager.getInstance(RuntimeEnvironment.getApplication()).proStatus.value = true }

/** Drags a wheel by [rows] rows (finger up when positive): slowly with a rest, or as a fling. */
fun drag(v: View, rows: Float, fling: Boolean = false) {
    // dy is rows sevenths of the view height, so a 700 px wheel dragged 2 rows moves the finger
    // 200 px.
    val t = SystemClock.uptimeMillis(); val x = v.width / 2f; val y0 = v.height / 2f; val dy = rows * v.height / 7f
    // Every event shares the down time t and gets the made-up offset dt, so the wheel's speed
    // comes from these times, not from real elapsed time.
    fun ev(a: Int, dt: Long, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, a, x, y, 0))
    ev(MotionEvent.ACTION_DOWN, 0, y0)
    // Ten moves 20 ms apart take 200 ms for a slow drag, while 4 ms apart they take 40 ms for a
    // fling.
    for (i in 1..10) ev(MotionEvent.ACTION_MOVE, i * (if (fling) 4L else 20L), y0 - dy * i / 10)
    // The slow drag then holds still until 600 ms and lifts at 900 ms, so the finger leaves with
    // no recent motion.
    if (!fling) ev(MotionEvent.ACTION_MOVE, 600, y0 - dy)
    ev(MotionEvent.ACTION_UP, if (fling) 50 else 900, y0 - dy)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
}

/** One test for each job of the settings screen, opened from the main screen's settings button. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    @Before
    fun setUp() = FreshApp.reset()

    @Test
    fun opensWithStoredValuesAndClosesFromToolbar() {
        store("clock_text_color_bean" to Gson().toJson(MultiColorBean(false, intArrayOf(1, 2), MultiColorItemType.GRADIENT_COLOR)),
            "clock_bg_color" to "-13408615", "clock_hour_type" to "11", "animation_type" to "1", "thrree_d_effect_type" to "2",
            "clock_is_show_second" to "1", "burn_in_protection" to "1", "clock_is_force_land" to "1",
            "clock_font_position" to "3", "clock_sound_position" to "4")
        val s = openSettings().second
        val b = s.mBinding
        assertTrue(b.ivClockTextColor.background is GradientDrawable)
        assertEquals(-13408615, (b.ivClockBgColor.background as ColorDrawable).color)
        // Stored hour type 11 maps to spinner position 1, while the animation and 3D values are
        // used directly as positions.
        assertEquals(listOf(1, 1, 2), listOf(b.spClockHour, b.spAnimation, b.spThreedEffect).map { it.selectedItemPosition })
        // Show-second 1 reads as unchecked, the inverse of burn-in and force-land, where 1 reads
        // as checked.
        assertEquals(listOf(false, true, true), listOf(b.swShowSecond, b.swBurnIn, b.swForceLand).map { it.isChecked })
        assertNotEquals(Typeface.DEFAULT, b.tvFontDisplay.typeface)
        // Sound position 4 is labelled 5, so labels count from one; with no duration stored, the
        // row shows 00:30:00.
        assertEquals(listOf("翻页声 5", "00:30:00", "版本 1.0.0", "立即解锁全部功能"), listOf(b.tvSound, b.tvDuration, b.tvVersion, b.ivText).map { it.text })
        assertTrue(SpUtils.hasFlag(s, "sp_has_show_setting_page"))
        setPro(); idle()
        // setPro takes effect after idle(). Then the first ImageButton in the toolbar, its
        // navigation button, is tapped and must finish the screen.
        assertEquals("已解锁全部功能", b.ivText.text)
        (0 until b.tlSetting.childCount).map { b.tlSetting.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(s.isFinishing)
    }

    @Test
    fun spinnersAndSwitchesStoreAndTheClockShowsThem() {
        val (main, s) = openSettings()
        val b = s.mBinding
        b.spClockHour.setSelection(1); b.spAnimation.setSelection(1); b.spThreedEffect.setSelection(2); idle()
        b.swShowSecond.performClick(); b.swBurnIn.performClick(); b.swForceLand.performClick()
        // Hour spinner position 1 stores 11, the same mapping that was read back at start, and
        // each switch tap here stores 1.
        assertEquals(listOf("11", "1", "2", "1", "1", "1"), listOf("clock_hour_type", "animation_type",
            "thrree_d_effect_type", "clock_is_show_second", "burn_in_protection", "clock_is_force_land").map { cache.getString(it) })
        s.finish()
        // Cycling main through stop and restart makes it apply the new cache, so the seconds pair
        // is gone and landscape is requested.
        main.pause().stop().restart().start().resume(); idle()
        assertEquals(View.GONE, main.get().findViewById<FlipClockView>(R.id.flipClockView).mCharLowSecond.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.get().requestedOrientation)
    }

    @Test
    fun colourIsLockedUntilRewardedThenStoredAndReset() {
        AdStandIn.rewardFill = true; AdStandIn.rewardVerified = true
        val s = openSettings().second
        val preview = s.mBinding.ivClockTextColor
        fun open() = s.mBinding.rlClockTextColorRely.performClick().let { idle(); latest() as MultiColorSelectDialog }
        fun MultiColorSelectDialog.pick(pos: Int) { window!!.decorView.item(pos).performClick(); findViewById<View>(R.id.btn_confirm).performClick(); idle() }
        var d = open()
        assertTrue(d.pureColorBeans[0].isSelected)
        d.pick(4)
        // Picking position 4 while locked opens the reward lock dialog instead of storing, so the
        // cache holds no text colour yet.
        val lock = latest() as RewardLockDialog
        assertNull(cache.getString("clock_text_color_bean"))
        // The ad unlock registers a listener for the text colour reward; with the reward flags set
        // above, the same pick then closes the dialog and stores the colour.
        lock.findViewById<View>(R.id.ll_ad_unlock).performClick(); idle()
        assertTrue(AdManager.instance.listeners.contains(RewardType.REWARD_TEXT_COLOR))
        d = open(); d.pick(4)
        assertFalse(d.isShowing)
        // Pure position 4 maps to R.color.pure_04, which is stored as a one-colour PURE_COLOR bean
        // and shown as the preview's plain colour.
        val red = s.getColor(R.color.pure_04)
        assertEquals(red, (preview.background as ColorDrawable).color)
        assertEquals(MultiColorBean(false, intArrayOf(red), MultiColorItemType.PURE_COLOR), PrefsSettings.getClockTextColorBean())
        // Revert stores the default from R.color.clock_text as the first colour and shows it in
        // the preview.
        open().findViewById<View>(R.id.btn_revert).performClick(); idle()
        assertEquals(s.getColor(R.color.clock_text), PrefsSettings.getClockTextColorBean()!!.colors[0])
        assertEquals(s.getColor(R.color.clock_text), (preview.background as ColorDrawable).color)
    }

    @Test
    fun fontDialogListsFontsAndStoresTheChoice() {
        setPro()
        store("clock_font_position" to "2")
        val s = openSettings().second
        val before = s.mBinding.tvFontDisplay.typeface
        s.mBinding.rlClockFont.performClick(); idle()
        val d = latest() as AlertDialog
        // The font list has 16 rows, the same count that checked() scans, and only the stored
        // position 2 starts checked.
        assertEquals(16, d.findViewById<RecyclerView>(R.id.recycler)!!.adapter!!.itemCount)
        assertEquals(listOf(2), d.checked())
        d.row(5)!!.findViewById<TextView>(R.id.name).run { assertTrue(text.isNotEmpty() && typeface != Typeface.DEFAULT) }
        // Tapping row 5 moves the single check from row 2 to row 5.
        d.row(5)!!.performClick(); idle()
        assertEquals(listOf(5), d.checked())
        d.press(BUTTON_POSITIVE)
        assertEquals("5", cache.getString("clock_font_position"))
        // assertNotSame requires a different Typeface object on the preview, not merely an equal
        // one.
        assertNotSame(before, s.mBinding.tvFontDisplay.typeface)
    }

    @Test
    fun soundDialogPlaysStoresCancelsAndStopsOnDismiss() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        setPro()
        val s = openSettings().second
        fun open() = s.mBinding.rlClockSound.performClick().let { idle(); latest() as AlertDialog }
        var d = open()
        assertEquals(9, d.findViewById<RecyclerView>(R.id.recycler)!!.adapter!!.itemCount)
        assertEquals(listOf(0), d.checked())
        d.row(3)!!.performClick(); idle()
        assertEquals(listOf(3), d.checked())
        // Tapping a row previews it at once: the player switches to that sound and plays.
        assertEquals(FontNames.sounds[3], player.resourceId)
        assertEquals(true, player.playerLazy.value.playingState.value)
        d.press(BUTTON_POSITIVE)
        assertEquals("3", cache.getString("clock_sound_position"))
        assertEquals("翻页声 4", s.mBinding.tvSound.text)
        // Confirming stores 3, relabels the row as 4 and stops the preview.
        assertEquals(false, player.playerLazy.value.playingState.value)
        d = open()
        d.row(1)!!.performClick(); idle()
        d.press(BUTTON_NEGATIVE)
        // Cancel after previewing row 1 puts the player back on the stored sound 3 and leaves the
        // cache unchanged.
        assertEquals(FontNames.sounds[3], player.resourceId)
        assertEquals("3", cache.getString("clock_sound_position"))
    }

    @Test
    fun lockedSoundPreviewedThenClosedByBackKeyIsNotKept() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val d = openSettings().second.mBinding.rlClockSound.performClick().let { idle(); latest() as AlertDialog }
        d.row(3)!!.performClick(); idle()
        assertEquals(FontNames.sounds[3], player.resourceId)
        d.onBackPressed(); idle()
        // Without pro status set, the back key reverts the player to sound 0, the default, so the
        // preview is not kept.
        assertEquals(FontNames.sounds[0], player.resourceId)
    }

    @Test
    fun soundPreviewStopsWhenTheDialogCloses() {
        val created = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { p, _ -> created += p }
        // A 10 s duration keeps the preview playing when it is checked, and every player created
        // is recorded so the newest one can be inspected.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        val d = openSettings().second.mBinding.rlClockSound.performClick().let { idle(); latest() as AlertDialog }
        d.row(2)!!.performClick(); idle()
        assertTrue(created.last().isPlaying)
        d.press(BUTTON_NEGATIVE)
        assertFalse(created.last().isPlaying)
    }

    @Test
    fun countdownWheelsScrollConfirmAndRevert() {
        durationPrefs.edit().putInt("sp_key_count_down_duration", 3725).commit()
        val s = openSettings().second
        fun open() = s.mBinding.rlTimerDuration.performClick().let { idle(); latest() as TimerDurationDialog }
        var d = open()
        val wheels = d.binding.run { listOf(loopHour, loopMimute, loopSecond) }
        // The stored 3725 s shows as 01, 02 and 05 on the hour, minute and second wheels.
        assertEquals(listOf("01", "02", "05"), wheels.map { it.selectedItemContent })
        drag(wheels[1], 2f)
        assertEquals("04", wheels[1].selectedItemContent)
        d.findViewById<View>(R.id.btn_confirm).performClick(); idle()
        // Confirm stores 3725 + 2 × 60 = 3845 seconds, after the two-row drag turned the minute
        // wheel's 02 into 04.
        assertEquals(3845, durationPrefs.getInt("sp_key_count_down_duration", 0))
        assertEquals("01:04:05", s.mBinding.tvDuration.text)
        d = open()
        drag(d.binding.loopHour, 3f)
        // Revert here closes the dialog without storing, so the hour drag is dropped and 3845
        // stays.
        d.findViewById<View>(R.id.btn_revert).performClick(); idle()
        assertFalse(d.isShowing)
        assertEquals(3845, durationPrefs.getInt("sp_key_count_down_duration", 0))
    }

    @Test
    fun logoutClearsUserAndLocksTheProRow() {
        UserStore.setUserInfo(UserInfo("oid", "u", "", true))
        val b = openSettings().second.mBinding
        assertEquals("已解锁全部功能", b.ivText.text)
        b.tvLogout.performClick(); idle()
        (latest() as AlertDialog).press(BUTTON_POSITIVE)
        // Logout leaves an empty JSON object under the user key and getUserInfo returns null. The
        // pro flag, the toast and the row text all switch to the locked state.
        assertEquals("{}", PrefsHelper.getString2("sp_key_user_info"))
        assertNull(UserStore.getUserInfo())
        assertEquals(false, BillingManager.getInstance(b.root.context).proStatus.value)
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals("立即解锁全部功能", b.ivText.text)
    }

    @Test
    fun feedbackCopiesTheAddressAndRowsOpenTheirPages() {
        val s = openSettings().second
        s.mBinding.tvFeedBack.performClick(); idle()
        (latest() as AlertDialog).run { assertTrue(findViewById<TextView>(android.R.id.message)!!.text.contains("feedback@mail.example")); press(BUTTON_NEGATIVE) }
        // Closing the feedback dialog with the negative button leaves the address from its message
        // on the clipboard and shows a toast.
        assertEquals("feedback@mail.example", s.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The privacy and user rows each start a view intent for their own page.
        s.findViewById<View>(R.id.tv_privacy).performClick()
        assertEquals("https://docs.example/fliptick", shadowOf(s).nextStartedActivity.dataString)
        s.findViewById<View>(R.id.tv_user).performClick()
        assertEquals("https://docs.example/user/", shadowOf(s).nextStartedActivity.dataString)
        s.mBinding.btnBg.performClick()
        // startedClass consumes each intent, so the background button and the remove-ad row are
        // checked separately, and both open ProActivity.
        assertEquals(ProActivity::class.java.name, s.startedClass())
        s.mBinding.llRemoveAd.performClick()
        assertEquals(ProActivity::class.java.name, s.startedClass())
    }

    /** Saves target/setting/settings.png and color_dialog.png as a 360x640 dp phone shows them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun rendersTheScreenAndColourDialogOnAPhone() {
        fun save(view: View, name: String) {
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            File("target/setting/$name.png").apply { parentFile.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val s = openSettings().second
        // At 360 dp the root frame must lie within the decor's width, which is 720 px at xhdpi.
        assertTrue(s.mBinding.flRoot.left >= 0 && s.mBinding.flRoot.right <= s.window.decorView.width)
        save(s.window.decorView, "settings")
        s.mBinding.rlClockTextColorRely.performClick(); idle()
        val d = latest() as MultiColorSelectDialog
        // Item 6 is tapped before saving, so the image shows the dialog after a pick.
        d.window!!.decorView.item(6).performClick(); idle()
        save(d.window!!.decorView, "color_dialog")
    }
}
