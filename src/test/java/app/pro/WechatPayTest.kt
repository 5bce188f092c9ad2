/*
 * Checks the WeChat purchase flow against a StubServer. Buying without a user first asks WeChat
 * for a login, then an order is created and saved. A pay answer to WXPayEntryActivity confirms the
 * order only once the server reports it paid. purchase taps buy, waits for the saved order and
 * rebuilds the PayReq sent to WeChat.
 */
package app.pro

import app.pro.WeChatSide.tap
import app.pro.WeChatSide.toast
import com.bit.flip.clock.tick.wxapi.WXEntryActivity
import com.bit.flip.clock.tick.wxapi.WXPayEntryActivity
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.FreshApp

@RunWith(RobolectricTestRunner::class)
class WechatPayTest : ServerTest() {
    private fun pay(err: Int) = WeChatSide.respond(WXPayEntryActivity::class.java, PayResp().apply { errCode = err })

    private fun purchase(pro: ProActivity): PayReq {
        tap(pro.binding.llIapHomePurchaseTv)
        FreshApp.idleUntil { !saved.isNullOrEmpty() }
        return PayReq().apply { fromBundle(WeChatSide.sent()) }
    }

    @Test
    fun purchaseLogsInCreatesAnOrderPaysAndConfirmsOnlyOncePaid() {
        val pro = proScreen()
        WeChatSide.install()
        tap(pro.binding.llIapHomePurchaseTv)
        assertEquals("snsapi_userinfo", SendAuth.Req().apply { fromBundle(WeChatSide.sent()) }.scope)
        WeChatSide.respond(WXEntryActivity::class.java, SendAuth.Resp().apply { code = server.issueAuthCode("o-2", "Bo", "") })
        FreshApp.idleUntil { UserStore.getUserInfo() != null }

        val req = purchase(pro)
        val order = saved!!
        assertTrue(req.prepayId.isNotEmpty() && req.sign.isNotEmpty())

        // A success answer alone is not enough: while the server still has the order unpaid, Pro
        // stays off and the order stays saved.
        pay(0)
        WeChatSide.settle()
        assertEquals(false, proStatus)
        assertEquals(order, saved)

        server.markPaid(order)
        pay(0)
        FreshApp.idleUntil { proStatus == true }
        assertEquals("", saved)
        assertEquals(true, UserStore.getUserInfo()!!.isPro)
        assertEquals("已开通", pro.binding.iapHomePurchaseTv.text)

        tap(pro.binding.llIapHomePurchaseTv)
        assertEquals("已是会员", toast())
        assertEquals("", saved)
    }

    @Test
    fun failedAndCancelledPaymentsAndASavedOrderRestoringInstead() {
        val pro = proScreen()
        WeChatSide.login(pro, server, "o-3")
        purchase(pro)
        val order = saved
        // A failed payment keeps the order for a retry, and a cancelled one clears it.
        pay(-1)
        assertEquals("支付异常，请重试", toast())
        assertEquals(order, saved)
        pay(-2)
        assertEquals("已取消支付", toast())
        assertEquals("", saved)

        // With an order already saved, a second buy tap resolves it through a restore instead of a
        // new payment, and Pro stays off because it was never paid.
        purchase(pro)
        tap(pro.binding.llIapHomePurchaseTv)
        FreshApp.idleUntil { saved == "" }
        assertEquals(false, proStatus)
    }
}
