/*
 * Reward prompt callback: confirming shows a reward ad for whatever RewardType the shared Ref
 * holds at that moment, so the caller may change it after creating the listener; cancelling does
 * nothing.
 */
package setting.listeners

import com.calmetor.awesome_clock_ace.setting.SettingActivity
import app.rewardad.AdManager
import app.rewardad.RewardCallback
import app.rewardad.RewardType
import kotlin.jvm.internal.Ref

class SettingConfirmListener(
    private val holder: SettingActivity,
    private val possibleType: Ref.ObjectRef<RewardType>
) : RewardCallback {
    override fun onConfirm() {
        AdManager.instance.showRewardAd(holder, possibleType.element)
    }

    override fun onCancel() {}
}
