/*
 * Keeps one reward video from TTAdSdk in a process-wide instance. loadAd asks for a preloaded ad
 * and stores it only when the SDK reports it cached. showRewardAd attaches an interaction
 * listener, shows the cached ad and drops it, then starts the next load, so each cached ad is
 * shown at most once.
 */
package app.rewardad

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.calmetor.awesome_clock_ace.base.BaseActivity

class AdManager {

    // 1. 广告缓存
    var rewardVideoAd: TTRewardVideoAd? = null

    var loaded: Boolean = false

    val listeners = ArrayList<RewardType>()

    // 2. 加载广告
    fun loadAd(context: Context) {
        //获取TTAdManager对象
        val ttAdManager = TTAdSdk.getAdManager()
        //step3:创建TTAdNative对象
        val mTTAdNative = ttAdManager.createAdNative(context)
        //step4:创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_AD_CODE_ID")
            .setExpressViewAcceptedSize(500f, 500f)
            .setOrientation(1)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()

        // onRewardVideoAdLoad ignores its ad, so rewardVideoAd stays null until the video is
        // cached; an error leaves the held ad unchanged.
        mTTAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.e("AdError", message?:"" )
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            }

            override fun onRewardVideoCached() {
            }

            // Runs when caching completes; a later cache replaces any ad still held.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                this@AdManager.rewardVideoAd = ad
                loaded = true
            }
        })
    }



    // 3. 展示广告
    fun showRewardAd(activity: BaseActivity, type: RewardType) {
        //设置广告互动监听回调
        rewardVideoAd?.setRewardAdInteractionListener(RewardInteractionListener(this, type))

        // With no cached ad both calls are skipped. A shown ad is dropped; a new load still
        // starts, filling rewardVideoAd once it caches.
        rewardVideoAd?.showRewardVideoAd(activity)
        rewardVideoAd = null
        loadAd(activity)
    }

    /** Drops the held ad, e.g. one that never finished loading. */
    fun releaseAd() {
        rewardVideoAd = null
    }

    companion object {
        /**
         * Reads the holder's single AdManager, so both instance properties name the same object.
         */
        val instance = SingletonHolder.instance
    }

    object SingletonHolder {
        val instance = AdManager()
    }
}
