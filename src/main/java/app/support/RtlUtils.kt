package app.support

import android.text.TextUtils
import android.view.View
import java.util.Locale

object RtlUtils {
    /** True when the current locale is written right to left. */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
