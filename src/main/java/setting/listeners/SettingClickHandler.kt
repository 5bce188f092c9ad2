/*
 * Click handler for the settings screen. Each instance is bound to one fixed row number, and
 * onClick branches on it to open the pro screen, a picker dialog, a color chooser, a link or a
 * purchase restore, all through the shared SettingActivity. Picker dialogs get
 * SettingPickerCallbacks or FontPickerCallbacks as listeners, and those write the results back
 * into the activity's views. Rows 0, 1 and any value outside 0 to 13 all open the pro screen.
 */
package setting.listeners

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.calmetor.awesome_clock_ace.utils.openProActivity
import com.calmetor.awesome_clock_ace.utils.openUrl
import app.util.ClickUtils
import app.support.PrefsHelper
import app.dialog.DialogClickListener
import app.dialog.FontSelectDialog
import app.dialog.LogoutDialogHelper
import app.dialog.SoundSelectDialog
import app.dialog.TimerDurationDialog

class SettingClickHandler(
    private val holder: SettingActivity,
    private val row: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (row) {
            0 -> holder.openProActivity()
            1 -> {
                holder.openProActivity()
            }

            2 -> {
                val timeSelectDialogHelper = TimerDurationDialog(holder)
                val timeCallback = SettingPickerCallbacks(holder)
                // The listener is set before show() so that a time picked in the dialog reaches
                // SettingPickerCallbacks.onTimeSet, which saves it and updates the duration text.
                timeSelectDialogHelper.listener = timeCallback
                timeSelectDialogHelper.show()
            }

            3 -> {
                // 防止快速点击
                val currentTime = System.currentTimeMillis()
                // The timestamp lives on ClickUtils, so it is shared across callers. A tap at 1200
                // ms after one at 1000 ms (difference 200, at most 500) is dropped, but its time
                // still becomes the new reference.
                val isFastClick = currentTime - ClickUtils.lastClickTime <= 500L
                ClickUtils.lastClickTime = currentTime
                if (isFastClick) return

                val order: GlobalApp = PrefsHelper.appContext
                val userInfo = UserStore.getUserInfo()
                val openId = userInfo?.openId ?: ""
                // The stored order key is per user, because the open id is appended to the key
                // name.
                val orderId =
                    PrefsHelper.getString2("sp_key_order_persistence" + openId)
                // A missing or empty stored id is passed as null, so restorePurchase receives
                // either a real id or null, with the same true flag in both cases.
                if (orderId.isNullOrEmpty())
                    holder.restorePurchase(null, true)
                else
                    holder.restorePurchase(orderId, true)
            }

            4 -> {
                val logoutDialogHelper = LogoutDialogHelper(holder)
                val logoutCallback = SettingActivity.LogoutCallback(holder)
                logoutDialogHelper.listener = logoutCallback
                // If the helper exposes no dialog, the safe call skips showing and nothing
                // appears.
                logoutDialogHelper.dialog?.show()
            }

            5 -> {
                val mail = "feedback@mail.example"
                val builder = AlertDialog.Builder(holder)
                builder.setTitle("欢迎反馈问题")
                builder.setMessage("任何问题可以联系邮箱 $mail")
                builder.setPositiveButton("取消", DialogClickListener(2))
                // The copy action sits on the negative button and is handled by EmailCopyListener.
                // The positive button carries the cancel label and uses DialogClickListener(2).
                builder.setNegativeButton("复制邮箱", EmailCopyListener(holder))
                builder.create().show()
            }

            6 -> {
                holder.openUrl("https://docs.example/fliptick")
            }

            7 -> {
                    holder.openUrl("https://docs.example/user/")
            }

            8 -> {
                val title = holder.resources.getString(R.string.please_select_text_color)
                val bean = holder.clockTextBean
                val preview = holder.mBinding.ivClockTextColor
                // Rows 8 to 10 follow one pattern: a title, the activity's current color bean, the
                // preview image to recolor and a key string, all passed to showColorSelectDialog.
                holder.showColorSelectDialog(title, bean, preview, "clock_text_color")
            }

            9 -> {
                val title = holder.resources.getString(R.string.please_select_background_color)
                val bean = holder.clockBgBean
                val preview = holder.mBinding.ivClockBgColor
                holder.showColorSelectDialog(title, bean, preview, "clock_bg_color")
            }

            10 -> {
                val title = holder.resources.getString(R.string.fql_please_select_screen_color)
                val bean = holder.screenBgBean
                val preview = holder.mBinding.ivScreenColor
                holder.showColorSelectDialog(title, bean, preview, "screen_bg_color")
            }

            11 -> {
                val fontSelectDialogHelper = FontSelectDialog(holder)
                val fontCallback = FontPickerCallbacks(holder)
                fontSelectDialogHelper.listener = fontCallback
                val dialog = fontSelectDialogHelper.dialog
                // The button colors are applied only after show(), and getButton may return null,
                // hence the null checks and safe calls.
                dialog?.show()
                val color = holder.resources.getColor(R.color.main_color)
                if (dialog != null) {
                    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton?.setTextColor(color)
                }
                if (dialog != null) {
                    val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    negativeButton?.setTextColor(color)
                }
            }

            12 -> {
                // This row calls the BillingManager singleton directly, unlike row 3, which goes
                // through the activity with a stored order id and a click throttle.
                BillingManager.getInstance(holder).restorePurchases(true)
            }

            13 -> {
                val soundSelectDialogHelper = SoundSelectDialog(holder)
                val selectionListener = SettingPickerCallbacks(holder)
                // The same SettingPickerCallbacks class serves here as the index listener, so a
                // chosen sound index ends up in onIndexSelected.
                soundSelectDialogHelper.selectionListener = selectionListener
                soundSelectDialogHelper.dialog?.show()
                val color = holder.resources.getColor(R.color.main_color)
                val dialog = soundSelectDialogHelper.dialog
                if (dialog != null) {
                    val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton?.setTextColor(color)
                }
                if (dialog != null) {
                    val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    negativeButton?.setTextColor(color)
                }
            }

            else -> {
                holder.openProActivity()
            }
        }
    }
}
