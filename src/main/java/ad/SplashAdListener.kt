package ad

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd

/** Puts a loaded splash ad into the screen's ad container; any other outcome ends the splash. */
class SplashAdListener(private val callback: AdLayoutCallback) :
    TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    override fun onSplashAdLoad(ad: TTSplashAd) {
        ad.setSplashInteractionListener(this)
        callback.adContainer.removeAllViews()
        callback.adContainer.addView(ad.splashView)
        callback.showAdLayout()
    }

    override fun onError(code: Int, message: String?) = finish()

    override fun onTimeout() = finish()

    override fun onAdSkip() = finish()

    override fun onAdTimeOver() = finish()

    private fun finish() {
        callback.adContainer.removeAllViews()
        callback.showRatingPrompt()
    }
}
