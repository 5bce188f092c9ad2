package app.pro

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pro.WeChatSide.idle
import app.pro.WeChatSide.tap
import app.rewardad.AdManager
import app.rewardad.RewardLockDialog
import app.rewardad.RewardType
import app.support.PrefsSettings
import com.bit.flip.clock.tick.R
import com.bytedance.sdk.openadsdk.AdStandIn
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardAdTest : ProTest() {
    private val ads get() = AdManager.instance

    private fun settings() = WeChatSide.open(SettingActivity::class.java).get().also { idle() }

    /** Picks a plain screen colour; returns the lock dialog if one came up instead. */
    private fun pickScreenColour(page: SettingActivity): RewardLockDialog? {
        tap(page.mBinding.rlScreenColorRely)
        val colours = ShadowDialog.getLatestDialog()
        tap(colours.findViewById<RecyclerView>(R.id.color_rev).getChildAt(1))
        tap(colours.findViewById<View>(R.id.btn_confirm))
        return ShadowDialog.getLatestDialog() as? RewardLockDialog
    }

    @Test
    fun aVerifiedRewardAdUnlocksTheLockedColour() {
        AdStandIn.rewardFill = true
        AdStandIn.rewardVerified = true
        val page = settings()
        assertNotNull(ads.rewardVideoAd)
        val lock = pickScreenColour(page)!!
        assertNull(PrefsSettings.cache.getString("screen_bg_color_bean"))
        tap(lock.findViewById<View>(R.id.ll_ad_unlock))
        assertEquals(listOf(RewardType.REWARD_SCREEN_COLOR), ads.listeners)
        assertNull(pickScreenColour(page))
        assertNotNull(PrefsSettings.cache.getString("screen_bg_color_bean"))
    }

    @Test
    fun noFillOrAnUnverifiedRewardUnlocksNothing() {
        var page = settings()
        assertNull(ads.rewardVideoAd)
        tap(pickScreenColour(page)!!.findViewById<View>(R.id.ll_ad_unlock))
        tap(pickScreenColour(page)!!.findViewById<View>(R.id.ll_pay_pro))
        assertEquals(ProActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        AdStandIn.rewardFill = true
        page = settings()
        tap(pickScreenColour(page)!!.findViewById<View>(R.id.ll_ad_unlock))
        assertTrue(ads.listeners.isEmpty())
        assertNotNull(pickScreenColour(page))
    }

    @Test
    fun leavingSettingsReleasesTheHeldAd() {
        AdStandIn.rewardFill = true
        val page = settings()
        assertNotNull(ads.rewardVideoAd)
        page.finish()
        assertNull(ads.rewardVideoAd)
    }
}
