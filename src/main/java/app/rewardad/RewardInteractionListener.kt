package app.rewardad

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** Unlocks [type] once the shown reward ad has verified its reward. */
class RewardInteractionListener(private val adManager: AdManager, private val type: RewardType) :
    TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {}

    override fun onRewardVerify(verified: Boolean) {
        if (verified && !adManager.listeners.contains(type)) adManager.listeners.add(type)
    }

    override fun onAdClose() {}
}
