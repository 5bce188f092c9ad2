/*
 * Handles taps on the account dialog's buttons: mode 0 only dismisses it, while any other mode
 * runs the dialog's listener and then dismisses it, unless the tap is a fast repeat.
 */
package app.dialog

import android.view.View
import app.util.ClickUtils

class AccountClickListener(private val dialog: AccountDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                return
            }

            else -> {
                // Ignore clicks that follow the previous one within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                val isFastClick = currentTimeMillis - ClickUtils.lastClickTime <= 500L
                // The time is stored even for a rejected tap, so a steady burst of quick taps
                // stays ignored until there is a gap of more than 500 ms.
                ClickUtils.lastClickTime = currentTimeMillis
                if (isFastClick) return
                dialog.listener.invoke()
                dialog.dismiss()
            }
        }
    }

}
