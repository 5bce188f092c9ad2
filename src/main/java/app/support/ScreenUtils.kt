/*
 * Screen-size helpers for layout and orientation. applyOrientation leaves multi-window activities
 * and MainActivity alone, lets activities whose smallest width is at least 480dp follow the
 * sensor, and locks the rest to portrait. sizeDialog sets a dialog's width to the smaller of the
 * screen width minus 24dp per side and 320dp. It sets the height to the smaller of heightRatio
 * times the screen height and 640dp.
 */
package app.support

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import com.calmetor.awesome_clock_ace.MainActivity
import kotlin.math.min

object ScreenUtils {
    fun getScreenWidth(applicationContext: Context?): Int {
		// A null context yields width 0, so isLargeScreen then returns false.
		if (applicationContext == null)return 0
        return applicationContext.resources.displayMetrics.widthPixels
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun applyOrientation(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode)
            return
        if (activity is MainActivity) return
        if (activity.resources.configuration.smallestScreenWidthDp >= 480)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun isLargeScreen(context: Context): Boolean {
        return (getScreenWidth(context) > 480f.dp)
    }

    fun sizeDialog(dialog: Dialog?, heightRatio: Float) {
		if (dialog == null)return
        val DIALOG_PORTRAIT_WIDTH = 320f.dp.toInt()//竖屏+手机
        val DIALOG_PORTRAIT_HEIGHT = 640f.dp.toInt()
        val DIALOG_MARGIN = 24f.dp.toInt()

        val screenWidth = getScreenWidth(dialog.context)

        val preferWidth = screenWidth - DIALOG_MARGIN * 2
        // Missing metrics give height 0. For example, a 2000px tall screen with ratio 0.5 gives
        // 1000px before the 640dp cap is applied.
        val preferHeight = ((dialog.context?.resources?.displayMetrics?.heightPixels ?: 0)  * heightRatio).toInt()

        val width = min(preferWidth, DIALOG_PORTRAIT_WIDTH)
        val height = min(preferHeight, DIALOG_PORTRAIT_HEIGHT)
        dialog.window?.setLayout(width, height)
    }
}
