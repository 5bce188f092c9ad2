/*
 * Checks the reward-ad lock on a settings colour pick and on the floating clock. Ad fill and
 * reward verification are switched through AdStandIn flags, and the shared AdManager.instance is
 * inspected directly. Tests turn fill on only around the settings visit whose ad they want loaded.
 * pickScreenColour returns the RewardLockDialog when one comes up, so callers can tap its ad or
 * Pro button.
 */
package app.pro

import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pro.WeChatSide.idle
import app.pro.WeChatSide.tap
import app.rewardad.AdManager
import app.rewardad.RewardLockDialog
import app.rewardad.RewardType
import com.bit.flip.clock.tick.R
import com.bytedance.sdk.openadsdk.AdStandIn
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.setting.openSettings
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.SpUtils

@RunWith(RobolectricTestRunner::class)
class RewardAdTest : ProTest() {
    private val ads get() = AdManager.instance

    private fun settings() = WeChatSide.open(SettingActivity::class.java).get().also { idle() }

    /** Picks a plain screen colour; returns the lock dialog if one came up instead. */
    private fun pickScreenColour(page: SettingActivity): RewardLockDialog? {
        tap(page.mBinding.rlScreenColorRely)
        val colours = ShadowDialog.getLatestDialog()
        // Taps the second swatch and confirms; a locked choice then shows a RewardLockDialog,
        // which becomes the latest dialog read below.
        tap(colours.findViewById<RecyclerView>(R.id.color_rev).getChildAt(1))
        tap(colours.findViewById<View>(R.id.btn_confirm))
        return ShadowDialog.getLatestDialog() as? RewardLockDialog
    }

    @Test
    fun noFillOrAnUnverifiedRewardUnlocksNothing() {
        var page = settings()
        assertNull(ads.rewardVideoAd)
        // With no ad loaded, the ad button unlocks nothing, so a second pick brings the lock back,
        // and its Pro button opens ProActivity.
        tap(pickScreenColour(page)!!.findViewById<View>(R.id.ll_ad_unlock))
        tap(pickScreenColour(page)!!.findViewById<View>(R.id.ll_pay_pro))
        assertEquals(ProActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        AdStandIn.rewardFill = true
        page = settings()
        AdStandIn.rewardFill = false
        // The ad fills but its reward is unverified: no listener stays registered, the ad is
        // dropped, and the colour stays locked.
        tap(pickScreenColour(page)!!.findViewById<View>(R.id.ll_ad_unlock))
        assertTrue(ads.listeners.isEmpty())
        assertNull(ads.rewardVideoAd) // the shown ad is not kept for the next ask
        assertNotNull(pickScreenColour(page))
    }

    @Test
    fun anAdLoadedInSettingsOutlivesThemAndUnlocksTheFloatingClockAtOnce() {
        AdStandIn.rewardFill = true; AdStandIn.rewardVerified = true
        val app = RuntimeEnvironment.getApplication()
        // Agreement and first floating-clock use are marked done, so the PiP button leads to the
        // lock rather than to the free first use.
        listOf("sp_has_show_agree_diaglog", "sp_key_has_use_floating_fun").forEach { SpUtils.setFlag(app, it) }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val (main, page) = openSettings()
        // Settings close and fill goes off before the main screen asks, so the unlock can only use
        // the ad loaded in settings.
        page.finish()
        AdStandIn.rewardFill = false
        val a = main.get()
        tap(a.mBinding.ivPip)
        tap((ShadowDialog.getLatestDialog() as RewardLockDialog).findViewById<View>(R.id.ll_ad_unlock))
        assertEquals(listOf(RewardType.REWARD_FLOATING_CLOCK), ads.listeners)
        tap(a.mBinding.ivPip)
        assertTrue(a.isInPictureInPictureMode)
        // The ad held since then never loaded in the next settings visit: leaving releases it.
        settings().finish()
        assertNull(ads.rewardVideoAd)
    }
}
