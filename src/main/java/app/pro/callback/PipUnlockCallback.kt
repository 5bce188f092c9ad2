package app.pro.callback

import app.rewardad.AdManager
import app.rewardad.RewardCallback
import app.rewardad.RewardType
import com.calmetor.awesome_clock_ace.MainActivity

/** The lock dialog of the floating clock: watching an ad unlocks it. */
class PipUnlockCallback(private val activity: MainActivity) : RewardCallback {
    override fun onConfirm() {
        AdManager.instance.showRewardAd(activity, RewardType.REWARD_FLOATING_CLOCK)
    }

    override fun onCancel() {}
}
