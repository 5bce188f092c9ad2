/*
 * Handles both buttons of the font picker. Action 0 applies the font the adapter has selected, and
 * any other action only dismisses the dialog. A font other than the first is applied only when pro
 * status is true or a font-style reward is registered with AdManager; otherwise the dialog's
 * listener gets onClear and nothing is saved. On success the index goes into the prefs cache and
 * the font goes to the listener's onTextChanged.
 */
package app.dialog

import android.content.DialogInterface
import app.resource.FontNames
import app.rewardad.AdManager
import app.rewardad.RewardType
import app.support.PrefsSettings
import com.calmetor.awesome_clock_ace.GlobalApp
import com.calmetor.awesome_clock_ace.utils.BillingManager

class FontSelectClickListener(
    private val dialog: FontSelectDialog,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                // With no adapter the position falls back to 0, which also skips the pro check
                // below.
                val p = dialog.adapter?.selectedPosition ?: 0
                // Any font other than the first needs pro or an earned reward
                if (p != 0) {
                    val isPro = BillingManager.getInstance(GlobalApp.getInstance()).proStatus.value
                    // A null pro status counts as not pro, since only an exact true passes this
                    // check.
                    if (isPro != true && !AdManager.instance.listeners.contains(RewardType.REWARD_FONT_STYLE)) {
                        dialog.listener?.onClear()
                        return
                    }
                }
                val fonts = FontNames.fonts
                val font = fonts[p]
                // The position is saved as a string, so position 3 is stored as "3".
                PrefsSettings.cache.putString("clock_font_position", p.toString())
                dialog.listener?.onTextChanged(font)
            }
            else -> dialog.dialog.dismiss()
        }
    }
}
