/*
 * Dispatches taps on the main clock screen by the index fixed at construction: settings,
 * picture-in-picture, switchMode with 1 or 0, or, for any other index, toggling the control
 * overlay. All state it touches lives on MainActivity, such as motionLayout, uiHandler,
 * lastTapTime and pendingReset. Entering picture-in-picture checks the pro status, the AdManager
 * listeners and a stored first-use flag to decide whether a non-member must unlock it first.
 */
package app.pro.callback

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Rational
import android.view.View
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.MainActivity
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import app.rewardad.AdManager
import app.rewardad.RewardLockDialog
import app.rewardad.RewardType
import app.support.CommonUtils
import support.SpUtils
import app.support.RawAudioPlayer

class MainActivityClickListener(val activity: MainActivity, val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (index) {

            0 -> activity.startActivity(Intent(activity, SettingActivity::class.java))
            1 -> {
                // Needs API 24 and the device feature; otherwise only the not-supported toast
                // shows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    try {
                        val pro = BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value ?: false
                        // After the first use, non-members need the reward unlock for the floating clock
                        if (!pro && SpUtils.hasFlag(activity, "sp_key_has_use_floating_fun")) {
                            // A null pro status counts as non-member. A registered
                            // REWARD_FLOATING_CLOCK listener lets the tap through; otherwise the
                            // reward dialog opens and onClick returns without entering
                            // picture-in-picture.
                            if (!AdManager.instance.listeners.contains(RewardType.REWARD_FLOATING_CLOCK)) {
                                val message = activity.resources.getString(R.string.fql_dialog_unlock_pip_by)
                                RewardLockDialog(activity, message, PipUnlockCallback(activity)).show()
                                return
                            }
                        }
                        // The Builder needs API 26; API 24 and 25 use the overload without an
                        // aspect ratio.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val builder = PictureInPictureParams.Builder()
                            // Portrait screens, e.g. 1080x1920, get 9:16; all others get 16:9.
                            if (CommonUtils.getScreenHeight(activity) > CommonUtils.getScreenWidth(activity)) {
                                builder.setAspectRatio(Rational(9, 16))
                            } else {
                                builder.setAspectRatio(Rational(16, 9))
                            }
                            activity.enterPictureInPictureMode(builder.build())
                        } else {
                            activity.enterPictureInPictureMode()
                        }
                        // These steps run only if entering did not throw, so a failed attempt
                        // never sets the first-use flag.
                        activity.motionLayout.transitionToStart()
                        RawAudioPlayer.getInstance(activity).released = true
                        activity.pendingReset = true;
                        SpUtils.setFlag(activity, "sp_key_has_use_floating_fun")
                    } catch (e: IllegalStateException) {
                        CommonUtils.showToast(activity, activity.resources.getString(R.string.fql_not_support_pip))
                    }
                } else {
                    CommonUtils.showToast(activity, activity.resources.getString(R.string.fql_not_support_pip))
                }
                return
            }

            2 -> {
                activity.switchMode(1)
            }

            3 -> {
                activity.switchMode(0)
            }

            else -> {
                // A second tap within 600 ms opens the settings
                if (System.currentTimeMillis() - activity.lastTapTime < 600) {
                    activity.startActivity(Intent(activity, SettingActivity::class.java))
                } else {
                    // Clearing pending handler work first leaves only one message 70 queued,
                    // posted 4 s after the overlay is shown.
                    if (activity.motionLayout.currentState == R.id.show_btn) {
                        activity.motionLayout.transitionToStart()
                    }else {
                        activity.uiHandler.removeCallbacksAndMessages(null)
                        activity.motionLayout.transitionToEnd()
                        activity.uiHandler.sendEmptyMessageDelayed(70, 4000)
                    }
                    activity.lastTapTime = System.currentTimeMillis()
                }
                return
            }
        }
    }
}
