/*
 * Dispatches a click by kind: 0 closes the RewardLockDialog, 1 takes its watch-ad path, and any
 * other value opens the adapter's custom color; target must match the kind's type.
 */
package app.rewardad

import android.view.View
import com.calmetor.awesome_clock_ace.adapter.MultiColorSelectAdapter

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> RewardLockDialog.onCloseClick(target as RewardLockDialog)
            1 -> RewardLockDialog.onWatchAdClick(target as RewardLockDialog)
            else -> (target as MultiColorSelectAdapter).colorListener?.onCustomColorClick()
        }
    }
}
