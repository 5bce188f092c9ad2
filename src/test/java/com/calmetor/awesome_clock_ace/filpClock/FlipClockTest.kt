/*
 * Drives MainActivity against a fixed wall clock and checks the digits the flip clock shows. It
 * covers pause and resume, hour formats, flip sounds, picture-in-picture, the countdown, burn-in
 * shifting, picture backgrounds and forced landscape. The top-level helpers are shared with the
 * render tests in this package. at sets the time, store writes a setting into PrefsSettings' cache
 * before the activity reads it, idle advances the main looper, and shown reads back the visible
 * digit texts.
 */
package com.calmetor.awesome_clock_ace.filpClock

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.resource.FontNames
import app.support.PrefsSettings
import app.support.RawAudioPlayer
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.MainActivity
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.view.FlipClockView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import setting.listeners.SettingPickerCallbacks
import testing.FreshApp
import java.time.Duration
import java.time.Instant
import java.util.TimeZone
import kotlin.math.abs

/** Sets the wall clock to [time] ("HH:mm:ss.SSS") on [day] of January 2030, UTC. */
fun at(time: String, day: Int = 1) =
    SystemClock.setCurrentTimeMillis(Instant.parse("2030-01-%02dT%sZ".format(day, time)).toEpochMilli())

/** Lets [ms] pass in frame-sized steps, so that paused-Choreographer frames (and the messages behind their sync barriers) run. */
fun idle(ms: Long = 0) {
    // The loop runs at least once, so idle() with no argument still drains the tasks due now, and
    // idle(20) steps 16 ms, then 4 ms.
    var left = ms
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 16)))
        left -= 16
    } while (left > 0)
}

/**
 * Strings are cached as they are, and any other value, such as a colour bean, is cached as its
 * Gson JSON.
 */
fun store(key: String, value: Any) = PrefsSettings.cache.put(key, value as? String ?: Gson().toJson(value))

/**
 * Hidden pairs are left out, so with seconds off the result has two parts, for example 12:00.
 */
fun shown(clock: FlipClockView) = listOf(clock.mCharLowHour, clock.mCharLowMinute, clock.mCharLowSecond)
    .filter { it.visibility == View.VISIBLE }.joinToString(":") { it.text }

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w640dp-h360dp-land")
class FlipClockTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * The view is looked up on each access, so it follows the controller's current activity after
     * launch() replaces it.
     */
    private val clock get() = controller.get().findViewById<FlipClockView>(R.id.flipClockView)

    @Before
    fun setUp() {
        FreshApp.reset()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Each media file reports a 100 ms duration with no preparation delay, so flip sounds can
        // be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowChoreographer.setPaused(true) // else each animation frame moves the clock on
    }

    private fun launch() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        idle()
    }

    /**
     * Pausing and resuming makes the activity apply the settings stored since its last resume,
     * which the tests rely on after each store.
     */
    private fun reopen() = controller.pause().resume().also { idle() }

    @Test
    fun mainScreenShowsTheTimeAndTicksOnlyWhileResumed() {
        at("09:05:58.500")
        launch()
        assertEquals("09:05:58", shown(clock))
        idle(600)
        assertEquals("09:05:59", shown(clock))
        controller.pause()
        idle(3000)
        assertEquals("09:05:59", shown(clock))
        // While paused, the digits hold at 59 even though the wall clock reaches 09:06:02.1; on
        // resume they jump to the current time rather than the next second.
        controller.resume()
        idle()
        assertEquals("09:06:02", shown(clock))
    }

    @Test
    fun hourTypeAtNoonAndMidnightAndSecondsOff() {
        at("12:00:00.000")
        launch()
        assertEquals("12:00:00", shown(clock))
        // Hour type 11 keeps noon as 12 and, after the reopen on day 2, shows midnight as 00.
        store("clock_hour_type", "11")
        reopen()
        assertEquals("12:00:00", shown(clock))
        at("00:00:00.000", day = 2)
        reopen()
        assertEquals("00:00:00", shown(clock))
        // Hour type 10 shows midnight as 12, and show-second 1 hides the seconds pair.
        store("clock_hour_type", "10")
        store("clock_is_show_second", "1")
        reopen()
        assertEquals("12:00", shown(clock))
    }

    @Test
    fun changedDigitFlipsWithTheChosenSound() {
        store("clock_sound_position", "2")
        at("10:00:58.900")
        launch()
        // From 58.900, 150 ms crosses into second 59, and the flip plays sound index 2 from the
        // stored position.
        idle(150)
        assertEquals("10:00:59", shown(clock))
        val player = RawAudioPlayer.getInstance(app)
        assertEquals(FontNames.sounds[2], player.resourceId)
        assertEquals(true, player.playerLazy.value.playingState.value)
        // In picture-in-picture the clock keeps running, silently.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        controller.get().mBinding.ivPip.performClick()
        controller.pause()
        idle(1000)
        // After the picture-in-picture tap and pause, one more second still moves the digits to
        // 10:01:00, but the player is not playing.
        assertEquals("10:01:00", shown(clock))
        assertEquals(false, player.playerLazy.value.playingState.value)
    }

    @Test
    fun aClosedFloatingClockLeavesTheNextLaunchFlippingWithSound() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        at("10:00:58.900")
        launch()
        controller.get().mBinding.ivPip.performClick()
        controller.pause().stop().destroy()
        launch()
        // The second launch crosses into 10:00:59 like the first and the player plays, so the
        // silence of the closed floating clock does not carry over.
        idle(150)
        assertEquals(true, RawAudioPlayer.getInstance(app).playerLazy.value.playingState.value)
    }

    @Test
    fun countdownRunsToZeroStopsAndRestartsWithANewDuration() {
        app.getSharedPreferences("TrineaAndroidCommon", 0).edit().putInt("sp_key_count_down_duration", 2).commit()
        at("08:00:00.900")
        launch()
        controller.get().mBinding.ivCountDown.performClick()
        idle()
        assertEquals("00:00:02", shown(clock))
        idle(1200)
        assertEquals("00:00:01", shown(clock))
        idle(3000)
        assertEquals("00:00:00", shown(clock))
        controller.pause().stop()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // 3725 seconds is 1 h 2 min 5 s, so after returning the countdown shows 01:02:05.
        SettingPickerCallbacks(settings.get()).onTimeSet(3725)
        settings.pause().stop().destroy()
        controller.restart().start().resume()
        idle()
        assertEquals("01:02:05", shown(clock))
        controller.get().mBinding.ivClock.performClick()
        idle()
        // The clock button switches back to wall time: 08:00:00.900 plus the 1.2 s and 3 s idles
        // gives 08:00:05.
        assertEquals("08:00:05", shown(clock))
    }

    @Test
    fun burnInProtectionShiftsWithin8dpOnceAMinute() {
        store("burn_in_protection", "1")
        at("07:59:59.900")
        launch()
        idle(200)
        // The limit is 8 dp converted to pixels with the screen density, and it is checked on each
        // axis.
        val limit = 8 * app.resources.displayMetrics.density
        val shift = abs(clock.translationX) + abs(clock.translationY)
        assertTrue(shift > 0 && abs(clock.translationX) <= limit && abs(clock.translationY) <= limit)
        store("burn_in_protection", "0")
        // A full minute later, the next shift finds protection off and puts the clock back at zero
        // offset.
        idle(60_000)
        assertEquals(0f, abs(clock.translationX) + abs(clock.translationY), 0f)
    }

    @Test
    fun screenBackgroundCanBeAPicture() {
        store("screen_bg_color_bean", MultiColorBean(false, intArrayOf(), MultiColorItemType.PICTURE, "file:///android_asset/picture_2.png"))
        launch()
        val overlay = controller.get().findViewById<View>(R.id.overlayFrame)
        FreshApp.idleUntil { idle(16); overlay.background is BitmapDrawable }
    }

    @Test
    @Config(qualifiers = "port")
    fun forceLandscapeTurnsAPortraitScreen() {
        store("clock_is_force_land", "1")
        launch()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().requestedOrientation)
    }
}
