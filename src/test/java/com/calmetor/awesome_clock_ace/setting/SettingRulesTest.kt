/*
 * Starts the settings screen under Robolectric with seeded stored values and drives its dialogs.
 * It checks four things: unreadable stored values fall back to defaults, rewards or pro status
 * gate colour, font and sound picks, a colour selection is exclusive across the dialog's tabs and
 * the custom slot, and the timer wheels and duration text behave. setUp resets process-wide
 * singletons before each test, so rewards or pro status from one test do not carry into the next.
 */
package com.calmetor.awesome_clock_ace.setting

import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.*
import androidx.appcompat.app.AlertDialog
import app.dialog.*
import app.picker.view.ColorWheelView
import app.resource.FontNames
import app.rewardad.*
import app.rewardad.RewardType.*
import app.support.PrefsSettings
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.adapter.*
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import testing.FreshApp
import java.util.TimeZone

/** The rules the settings jobs rest on: stored-value defaults, the reward/pro gate, colour selection, wheels, durations. */
@RunWith(RobolectricTestRunner::class)
class SettingRulesTest {
    /**
     * Captured when the test object is built so tearDown can restore it; the duration test
     * switches the default zone to GMT+08:00, and later tests in the same process would otherwise
     * run in that zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() = FreshApp.reset()

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun oddOrMissingStoredValuesFallBackToDefaults() {
        // Each key holds a malformed, out-of-range, empty or wrongly typed value, except
        // screen_bg_color, which is a plain decimal colour int and the only value expected to be
        // kept as it is.
        store("clock_hour_type" to "x", "animation_type" to "5", "thrree_d_effect_type" to "7",
            "clock_is_show_second" to "", "burn_in_protection" to "true", "screen_bg_color" to "-16711936")
        val b = openSettings().second.mBinding
        // The hour and animation spinners fall back to their first entry, but the 3D effect
        // spinner falls back to position 1, not 0.
        assertEquals(listOf(0, 0, 1), listOf(b.spClockHour, b.spAnimation, b.spThreedEffect).map { it.selectedItemPosition })
        // An empty show-second value reads as on, and the string "true" for burn-in still reads as
        // off.
        assertEquals(listOf(true, false, false), listOf(b.swShowSecond, b.swBurnIn, b.swForceLand).map { it.isChecked })
        assertEquals(-16711936, (b.ivScreenColor.background as ColorDrawable).color)
        // There is no stored text colour, so the swatch shows the app's clock_text colour.
        assertEquals(b.root.context.getColor(R.color.clock_text), (b.ivClockTextColor.background as ColorDrawable).color)
        assertEquals("翻页声 1", b.tvSound.text)
    }

    @Test
    fun rewardUnlocksOnlyItsOwnColourFontOrSound() {
        // Gives every media source a 100 ms duration so the shadow player can prepare the sounds
        // played while picking.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Grants only the text-colour reward, which must not unlock the clock background colour.
        AdManager.instance.listeners.add(REWARD_TEXT_COLOR)
        val s = openSettings().second
        // Opens the clock-background dialog, clicks the sixth colour in its grid and confirms.
        fun pickBg() { s.mBinding.rlClockBgRely.performClick(); idle()
            (latest() as MultiColorSelectDialog).run { window!!.decorView.item(5).performClick(); findViewById<View>(R.id.btn_confirm).performClick() }; idle() }
        pickBg()
        // Without the background reward, confirming shows the reward lock and stores nothing.
        assertTrue(latest() is RewardLockDialog)
        assertNull(cache.getString("clock_bg_color_bean"))
        AdManager.instance.listeners.add(REWARD_TEXT_BG_COLOR)
        pickBg()
        // Once its own reward is granted, the same pick is saved, and grid item 5 maps to
        // R.color.pure_05.
        assertEquals(s.getColor(R.color.pure_05), PrefsSettings.getClockBgColorBean()!!.colors[0])

        // Opens the list dialog behind a settings row, clicks entry pos and presses the positive
        // button.
        fun pick(row: View, pos: Int) { row.performClick(); idle(); (latest() as AlertDialog).run { row(pos)!!.performClick(); idle(); press(BUTTON_POSITIVE) } }
        pick(s.mBinding.rlClockFont, 1)
        pick(s.mBinding.rlClockSound, 2)
        // A locked sound choice leaves the player's resource id at the 0 that FreshApp.reset sets.
        assertEquals(0, player.resourceId)
        assertNull(cache.getString("clock_font_position") ?: cache.getString("clock_sound_position"))
        // Each of the two locked picks is expected to launch ProActivity once.
        assertEquals(listOf(ProActivity::class.java.name, ProActivity::class.java.name), listOf(s.startedClass(), s.startedClass()))
        // Sound 0 is free, so it is stored without any reward.
        pick(s.mBinding.rlClockSound, 0)
        assertEquals("0", cache.getString("clock_sound_position"))
        AdManager.instance.listeners.addAll(listOf(REWARD_FONT_STYLE, REWARD_FLIP_SOUND))
        pick(s.mBinding.rlClockFont, 1)
        pick(s.mBinding.rlClockSound, 2)
        assertEquals(listOf("1", "2"), listOf(cache.getString("clock_font_position"), cache.getString("clock_sound_position")))
    }

    @Test
    @Config(qualifiers = "w960dp-h600dp-land")
    fun colourSelectionSpansTabsAndTheCustomSlot() {
        // Pro status lifts the reward gate, so every colour can be confirmed.
        setPro()
        val grad = FontNames.gradientColors[2].map { RuntimeEnvironment.getApplication().getColor(it) }.toIntArray()
        // Seeds the screen background with the third gradient, so the dialog opens with
        // gradientBeans[2] selected and no pure colour.
        store("screen_bg_color_bean" to Gson().toJson(MultiColorBean(false, grad, MultiColorItemType.GRADIENT_COLOR)))
        val b = openSettings().second.mBinding
        b.rlScreenColorRely.performClick(); idle()
        val d = latest() as MultiColorSelectDialog
        val grid = d.window!!.decorView
        fun tab(i: Int) { d.findViewById<TabLayout>(R.id.color_tab).getTabAt(i)!!.view.performClick(); idle() }
        fun pure() = d.pureColorBeans.indices.filter { d.pureColorBeans[it].isSelected }
        // Clicks the custom slot (grid item 0), taps the wheel near its right edge on the
        // horizontal centre line and confirms. It returns the wheel's colour read before
        // confirming.
        fun custom(): Int { grid.item(0).performClick(); idle()
            val picker = latest() as AlertDialog
            val wheel = picker.window!!.decorView.wheel()!!
            (wheel.parent as ViewGroup).run { assertTrue(getChildAt(2).bottom <= height) } // the bars fit under the wheel
            val t = SystemClock.uptimeMillis()
            for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, a, wheel.width - 1f, wheel.height / 2f, 0))
            return wheel.selectedColor.also { picker.press(BUTTON_POSITIVE) } }
        assertTrue(pure().isEmpty() && d.gradientBeans[2].isSelected)
        tab(1)
        // The adapter position follows the shown tab: 2 on the gradient tab, and -1 on the pure
        // tab, where nothing is selected yet.
        assertEquals(2, d.colorAdapter.selectedPosition)
        tab(0)
        assertEquals(-1, d.colorAdapter.selectedPosition)
        // Picking pure colour 3 must clear the gradient selection, because only one colour is
        // selected across all tabs.
        grid.item(3).performClick()
        assertEquals(listOf(3), pure())
        assertTrue(d.gradientBeans.none { it.isSelected })
        custom()
        // A custom colour takes pure slot 0.
        assertEquals(listOf(0), pure())
        tab(2)
        grid.item(1).performClick()
        // Picking picture 1 clears the pure selection in turn.
        assertTrue(pure().isEmpty() && d.pictureBeans[1].isSelected)
        tab(0)
        val picked = custom()
        assertEquals(listOf(0), pure())
        assertEquals(0, d.colorAdapter.selectedPosition)
        d.findViewById<View>(R.id.btn_confirm).performClick(); idle()
        // Confirming stores a CUSTOM_COLOR bean that holds just the picked colour, and the screen
        // swatch shows it.
        assertEquals(MultiColorBean(true, intArrayOf(picked), MultiColorItemType.CUSTOM_COLOR), PrefsSettings.getScreenBgColorBean())
        assertEquals(picked, (b.ivScreenColor.background as ColorDrawable).color)
    }

    @Test
    fun wheelSettlesOnTheNearestRowAndDurationFormatsInUtc() {
        // If the duration were formatted in the local zone, 86399 s would show 07:59:59 here
        // instead of 23:59:59.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        // The duration is in seconds: 86399 = 23*3600 + 59*60 + 59.
        durationPrefs.edit().putInt("sp_key_count_down_duration", 86399).commit()
        val b = openSettings().second.mBinding
        assertEquals("23:59:59", b.tvDuration.text)
        b.rlTimerDuration.performClick(); idle()
        val (h, m, sec) = (latest() as TimerDurationDialog).binding.run { listOf(loopHour, loopMimute, loopSecond) }
        assertEquals(listOf("23", "59", "59"), listOf(h, m, sec).map { it.selectedItemContent })
        // Each drag settles on the nearest whole row and wraps: 23 moves 1 row to 00, 59 moves 2
        // rows to 01, and 59 moves back 2 rows to 57.
        drag(h, 1.3f); drag(m, 2.4f); drag(sec, -1.6f)
        assertEquals(listOf("00", "01", "57"), listOf(h, m, sec).map { it.selectedItemContent })
        // A fling travels a distance that is not fixed, so only a range is checked for where it
        // lands.
        drag(m, 1f, fling = true)
        val mins = m.selectedItemContent.toInt()
        assertTrue(mins in 3..58)
        h.rootView.findViewById<View>(R.id.btn_confirm).performClick(); idle()
        // With the hour at 00, the stored value is mins*60 + 57 seconds.
        assertEquals(mins * 60 + 57, durationPrefs.getInt("sp_key_count_down_duration", 0))
        assertEquals("00:%02d:57".format(mins), b.tvDuration.text)
    }

    /**
     * Searches the view tree depth-first for the first ColorWheelView and returns null if there is
     * none.
     */
    private fun View.wheel(): ColorWheelView? =
        this as? ColorWheelView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).wheel() } }
}
