package app.util

import android.graphics.Bitmap

/**
 * Shared helpers. [lastClickTime] is one value for every throttled tap (login, purchase and
 * settings taps throttle each other).
 */
object ClickUtils {
    @JvmStatic
    var lastClickTime: Long = 0L

    /** Marks a job node that has been removed from its job's state. */
    @JvmField
    val removedMarker: Any = Any()

    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? =
        if (width <= 0 || height <= 0) null else Bitmap.createScaledBitmap(bitmap, width, height, true)
}
