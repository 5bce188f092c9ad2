/*
 * Renders the main activity and the screensaver dream with native graphics, saves each frame as a
 * PNG and checks chosen, picture and default colours by sampling pixels. Each test writes its
 * colour choices into the preferences cache before launch and pins the wall clock with at(), so
 * the digits shown are known. setUp clears app state, fixes UTC, and pauses the Choreographer so
 * that frames run only as idle() steps time. snap, count and cardAndDot turn a drawn bitmap into
 * the values the tests assert on.
 */
package com.calmetor.awesome_clock_ace.filpClock

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IRemoteCallback
import android.service.dreams.DreamActivity
import android.service.dreams.DreamService
import android.service.dreams.IDreamManager
import android.service.dreams.IDreamService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.MainActivity
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorItemType
import com.calmetor.awesome_clock_ace.dream.FullscreenDream
import com.calmetor.awesome_clock_ace.view.FlipClockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import support.SpUtils
import testing.FreshApp
import java.io.File
import java.lang.reflect.Proxy
import java.util.TimeZone

/** Draws the main screen and the screensaver and checks their pixels; the PNGs go to target/issue5/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
class ClockRenderTest {
    private val text = 0xFFFFB300.toInt()
    private val card = 0xFF1B5E20.toInt()

    @Before
    fun setUp() {
        FreshApp.reset()
        // at() parses its times as UTC, so with the same default zone the clock shows the digits
        // that were given.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        ShadowChoreographer.setPaused(true)
        // A returning user: no agreement dialog, no hand hint over the clock.
        val app = RuntimeEnvironment.getApplication()
        SpUtils.setFlag(app, "sp_has_show_agree_diaglog")
        SpUtils.setFlag(app, "sp_has_show_setting_page")
    }

    /**
     * Draws the whole view tree into a bitmap of the root's laid-out size, writes it losslessly
     * under target/issue5 and returns that same bitmap, so the test samples exactly what was
     * saved.
     */
    private fun snap(root: View, name: String) = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also {
        root.draw(Canvas(it))
        val png = File("target/issue5/$name.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }
    }

    private fun launch(): FlipClockView {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // idle(20) runs two steps, 16 ms then 4 ms, so the first frame and the work it posts run
        // before the clock view is looked up.
        idle(20)
        return activity.findViewById(R.id.flipClockView)
    }

    /**
     * Starts the dream as the system does: binds and attaches it, then runs the DreamActivity that
     * it asks the dream manager (absent on this host, so a stand-in here) to start.
     */
    private fun startDream(): Pair<FullscreenDream, IDreamService> {
        val dream = Robolectric.buildService(FullscreenDream::class.java).create().get()
        var start: Intent? = null
        // The proxy returns null for every call and only records the Intent that the dream passes
        // to startDreamActivity.
        val manager = Proxy.newProxyInstance(IDreamManager::class.java.classLoader, arrayOf(IDreamManager::class.java)) { _, m, args ->
            if (m.name == "startDreamActivity") start = args[0] as Intent
            null
        }
        // The private manager field is replaced by reflection so that the dream's request reaches
        // the proxy.
        DreamService::class.java.getDeclaredField("mDreamManager").apply { isAccessible = true }.set(dream, manager)
        val service = IDreamService.Stub.asInterface(dream.onBind(Intent(DreamService.SERVICE_INTERFACE)))
        service.attach(Binder(), false, false, object : IRemoteCallback.Stub() { override fun sendResult(data: Bundle?) {} })
        idle()
        // This must follow idle(), because the attach message has to run first for start to hold
        // the dream's activity intent.
        Robolectric.buildActivity(DreamActivity::class.java, start).setup()
        idle(20)
        return dream to service
    }

    /**
     * Copies every pixel into one array and counts exact matches, so blended edge pixels are left
     * out; at xhdpi the 640x360 dp screen gives 1280x720, which is 921,600 entries.
     */
    private fun count(bmp: Bitmap, color: Int) = IntArray(bmp.width * bmp.height).also {
        bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height)
    }.count { it == color }

    /** The colour at the top of the hour's first card, and at the upper dot of the first separator. */
    private fun cardAndDot(bmp: Bitmap, clock: FlipClockView): Pair<Int, Int> {
        // The window offset turns positions relative to the clock into bitmap coordinates, since
        // snap draws from the root view.
        val xy = IntArray(2).also { clock.getLocationInWindow(it) }
        val pair = clock.mCharLowHour
        // For a pair 200 px wide and 300 px high, pad is 6, so the card sample lies 56 px right of
        // its left edge and 21 px below its top. The dot sample lies 20 px right of its right edge
        // and 108 px down.
        val pad = Math.round(pair.width * 0.03f)
        val cardTop = bmp.getPixel(xy[0] + pair.left + pad + pair.width / 4, xy[1] + pair.top + pad + pair.height / 20)
        val dot = bmp.getPixel(xy[0] + pair.right + Math.round(pair.width * 0.2f) / 2, xy[1] + pair.top + (pair.height * 0.36f).toInt())
        return cardTop to dot
    }

    @Test
    fun mainScreenShowsChosenColoursAndBlinksTheSeparator() {
        store("clock_text_color_bean", MultiColorBean(false, intArrayOf(text), MultiColorItemType.PURE_COLOR))
        store("clock_bg_color_bean", MultiColorBean(false, intArrayOf(card), MultiColorItemType.CUSTOM_COLOR))
        store("screen_bg_color_bean", MultiColorBean(false, intArrayOf(Color.BLUE, Color.RED), MultiColorItemType.GRADIENT_COLOR))
        store("clock_font_position", "13")
        // Starting at 30.900, launch adds 20 ms and the idle(700) below brings the time to
        // 10:08:31.620, so the digits read 31 and the upper separator dot no longer has the text
        // colour.
        at("10:08:30.900")
        val clock = launch()
        assertEquals("10:08:30", shown(clock))
        val lit = snap(clock.rootView, "main")
        assertEquals(card to text, cardAndDot(lit, clock))
        assertTrue(count(lit, text) > 2000)
        // A blue top-left corner and a red bottom-right corner show that the screen gradient runs
        // from the first stored colour to the second.
        assertTrue(Color.blue(lit.getPixel(1, 1)) > 240 && Color.red(lit.getPixel(lit.width - 2, lit.height - 2)) > 240)
        idle(700)
        val dark = snap(clock.rootView, "main-next")
        assertEquals("10:08:31", shown(clock))
        assertTrue(cardAndDot(dark, clock).second != text)
    }

    @Test
    fun picturesChosenForTextAndCardsFillTheDigitsAndCards() {
        // picture_4 is amber and picture_1 dark blue, each one colour all over.
        store("clock_text_color_bean", MultiColorBean(false, IntArray(13), MultiColorItemType.PICTURE, "file:///android_asset/picture_4.png"))
        store("clock_bg_color_bean", MultiColorBean(false, IntArray(13), MultiColorItemType.PICTURE, "file:///android_asset/picture_1.png"))
        at("10:08:30.900")
        val clock = launch()
        val bmp = snap(clock.rootView, "main-picture")
        assertEquals(0xFF1E3A8A.toInt() to 0xFFF9A825.toInt(), cardAndDot(bmp, clock))
        assertTrue(count(bmp, 0xFFF9A825.toInt()) > 2000)
    }

    @Test
    fun defaultColoursWhenNothingIsStored() {
        at("10:08:30.900")
        val clock = launch()
        val bmp = snap(clock.rootView, "main-default")
        assertEquals(0xFF2B2B2B.toInt() to 0xFFF5F5F5.toInt(), cardAndDot(bmp, clock))
        assertEquals(Color.BLACK, bmp.getPixel(1, 1))
    }

    @Test
    fun screensaverShowsChosenColoursOnAPictureUntilStopped() {
        store("clock_text_color_bean", MultiColorBean(false, intArrayOf(text), MultiColorItemType.PURE_COLOR))
        store("clock_bg_color_bean", MultiColorBean(false, intArrayOf(card), MultiColorItemType.CUSTOM_COLOR))
        store("screen_bg_color_bean", MultiColorBean(false, intArrayOf(), MultiColorItemType.PICTURE, "file:///android_asset/picture_3.png"))
        store("clock_is_show_second", "1")
        at("23:59:40.900")
        val (dream, service) = startDream()
        val main = dream.findViewById<View>(R.id.mainView)
        // The picture background is not set at once, so frames are stepped until the main view
        // holds a BitmapDrawable.
        FreshApp.idleUntil { idle(16); main.background is BitmapDrawable }
        val bmp = snap(dream.window.decorView, "dream")
        // At 23:59:40 the dream shows 11:59, with the hour in 12-hour form and, since show-second
        // is stored as 1, no seconds.
        assertEquals("11:59", shown(dream.flipClockView))
        assertEquals(card, cardAndDot(bmp, dream.flipClockView).first)
        assertTrue(count(bmp, text) > 2000)
        assertTrue(Color.red(bmp.getPixel(1, 1)) > 150 && Color.green(bmp.getPixel(1, 1)) < 100)
        service.detach()
        // Thirty seconds after detach the wall clock is past midnight, yet the digits still read
        // 11:59, so the dream's clock stops updating once it is detached.
        idle(30_000)
        assertEquals("11:59", shown(dream.flipClockView))
    }
}
