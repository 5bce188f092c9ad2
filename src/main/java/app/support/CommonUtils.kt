package app.support

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import app.picker.renderer.CircleWheelRenderer
import app.picker.renderer.WheelRenderer

/** dp to px with the system density, e.g. 480f.dp is 960f at density 2. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Small app-wide helpers: toasts, dp conversion, screen sizes, and the stored countdown
 * duration.
 */
object CommonUtils {
    /** Cached app version name; null until SettingActivity has looked it up. */
    @JvmStatic
    var versionName: String? = null

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp.dp + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = dp.toFloat().dp

    fun dp2px(dp: Float): Int = dpToPx(dp)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The screen's height as held in landscape, i.e. its shorter side, in px. */
    fun getScreenHeightPx(context: Context): Float = minOf(getScreenWidth(context), getScreenHeight(context)).toFloat()

    /** Accepted image size of a splash ad: the whole screen in pixels. */
    fun getImageWidth(context: Context): Int = getScreenWidth(context)

    fun getImageHeight(context: Context): Int = getScreenHeight(context)

    /** Accepted express-view height of a splash ad: the screen height in dp. */
    fun getExpressHeight(context: Context): Float =
        getScreenHeight(context) / context.resources.displayMetrics.density

    /** The countdown duration in seconds that the timer dialog stored, 1800 by default. */
    @JvmStatic
    fun getCountDownDuration(context: Context): Int =
        context.getSharedPreferences("TrineaAndroidCommon", Context.MODE_PRIVATE)
            .getInt("sp_key_count_down_duration", 1800)

    /** The minutes part of the countdown duration, e.g. 5415 s gives 30. */
    fun getCountDownMinutes(context: Context): Int = getCountDownDuration(context) % 3600 / 60

    /** The colour wheel's renderer; [type] 1 is the only kind, a wheel of dots. */
    @JvmStatic
    fun createRenderer(type: Int): WheelRenderer = CircleWheelRenderer()
}
