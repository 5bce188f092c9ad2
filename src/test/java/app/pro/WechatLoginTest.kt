/*
 * Checks WeChat login from the Pro screen against a StubServer. Answers are built with
 * SendAuth.Resp and delivered to WXEntryActivity through WeChatSide.respond, as WeChat would send
 * them. The first test follows the account icon from WeChat not installed, through a granted
 * login, to the account dialog's close and logout. The second feeds refused, cancelled and invalid
 * answers, and the third delivers the answer to an entry screen that is already open.
 */
package app.pro

import android.view.View
import android.widget.ImageView
import app.dialog.AccountDialog
import app.pro.WeChatSide.message
import app.pro.WeChatSide.respond
import app.pro.WeChatSide.tap
import app.pro.WeChatSide.toast
import app.support.PrefsHelper
import com.bit.flip.clock.tick.R
import com.bit.flip.clock.tick.wxapi.WXEntryActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.FreshApp

@RunWith(RobolectricTestRunner::class)
class WechatLoginTest : ServerTest() {
    private val entry = WXEntryActivity::class.java

    /**
     * err defaults to 0 for answers that carry a code; the failure cases pass their own.
     */
    private fun auth(code: String?, err: Int = 0) = SendAuth.Resp().apply { this.code = code; errCode = err }

    @Test
    fun accountIconLogsInThroughWeChatAndTheAccountDialogLogsOut() {
        val pro = proScreen()
        tap(pro.binding.ivAccount)
        assertEquals("请先安装微信", toast())

        WeChatSide.install()
        tap(pro.binding.ivAccount)
        // The auth request sent to WeChat is rebuilt from the last such intent's extras so its
        // scope can be checked.
        assertEquals("snsapi_userinfo", SendAuth.Req().apply { fromBundle(WeChatSide.sent()) }.scope)
        respond(entry, auth(server.issueAuthCode("o-1", "Ann", WeChatSide.AVATAR)))
        FreshApp.idleUntil { UserStore.getUserInfo()?.openId == "o-1" }
        // The user is persisted as JSON under sp_key_user_info, checked here by its openId field.
        assertTrue(PrefsHelper.getString2("sp_key_user_info")!!.contains("\"openId\":\"o-1\""))
        assertEquals("登录成功", toast())
        FreshApp.idleUntil { pro.binding.ivAccount.drawable != null }

        // With a user the icon opens the account dialog: close keeps the user, logout clears it.
        tap(pro.binding.ivAccount)
        var dialog = ShadowDialog.getLatestDialog() as AccountDialog
        FreshApp.idleUntil { dialog.findViewById<ImageView>(R.id.ivAvatar).drawable != null }
        tap(dialog.findViewById<View>(R.id.ivClose))
        assertFalse(dialog.isShowing)
        assertEquals("o-1", UserStore.getUserInfo()?.openId)
        // Turning Pro on first lets the logout check show that logging out also turns Pro status
        // off.
        BillingManager.getInstance(pro).proStatus.value = true
        tap(pro.binding.ivAccount)
        dialog = ShadowDialog.getLatestDialog() as AccountDialog
        tap(dialog.findViewById<View>(R.id.tvLogout))
        assertFalse(dialog.isShowing)
        assertEquals("已退出登录", toast())
        assertNull(UserStore.getUserInfo())
        assertEquals(false, proStatus)
    }

    @Test
    fun refusedCancelledAndFailedLoginsLeaveTheUserOut() {
        proScreen()
        WeChatSide.install()
        respond(entry, auth(null, -4))
        assertEquals("微信授权被拒", toast())
        respond(entry, auth(null, -2))
        assertEquals("已取消微信登录", toast())
        // An unissued code gets the server's invalid-code message; a code issued for an empty
        // openid must log nobody in, and the latest toast text stays the same.
        respond(entry, auth("not-issued"))
        FreshApp.idleUntil { toast() == "invalid code" }
        respond(entry, auth(server.issueAuthCode("", "NoId", "")))
        WeChatSide.settle()
        assertNull(UserStore.getUserInfo())
        assertEquals("invalid code", toast())
    }

    @Test
    fun anAnswerReachingAnOpenEntryScreenLogsIn() {
        proScreen()
        WeChatSide.install()
        // WeChat opened the app first; the entry screen stays, so the answer comes as a new intent.
        val screen = WeChatSide.open(entry, message(entry) { LaunchFromWX.Req().toBundle(it) })
        assertFalse(screen.get().isFinishing)
        // newIntent hands the answer to the live screen instead of creating a new one; the screen
        // must then finish.
        screen.newIntent(message(entry) { auth(server.issueAuthCode("o-6", "Cy", "")).toBundle(it) })
        FreshApp.idleUntil { UserStore.getUserInfo()?.openId == "o-6" }
        assertTrue(screen.get().isFinishing)
    }
}
