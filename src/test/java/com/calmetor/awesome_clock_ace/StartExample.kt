/*
 * Launches MainActivity with a launcher intent under Robolectric and lets queued main-thread work
 * run. It then draws the window's decor view into a bitmap, saves the bitmap as a PNG, and prints
 * the file path and the flip clock's hour, minute and second texts.
 */
package com.calmetor.awesome_clock_ace

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.calmetor.awesome_clock_ace.view.FlipClockView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start example: `mvn -B test -Dtest=StartExample`. Launches the app as the launcher does,
 * saves the screen as target/start/main.png and prints the time the clock shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
class StartExample {
    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Two seconds of main-looper time run the messages posted during setup, so the drawn
        // screen and the printed digits reflect them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val decor = activity.window.decorView
        // The bitmap takes the decor's laid-out size, and a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start/main.png").absoluteFile.apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val clock = activity.findViewById<FlipClockView>(com.bit.flip.clock.tick.R.id.flipClockView)
        println("Screen: $png")
        println("Clock shows: " + listOf(clock.mCharLowHour, clock.mCharLowMinute, clock.mCharLowSecond)
            .joinToString(":") { it.text })
    }
}
