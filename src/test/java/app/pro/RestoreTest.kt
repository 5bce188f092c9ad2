/*
 * Checks the settings restore rows against a StubServer: restoring a saved paid order, restoring
 * with no order, and the billing restore for a new user. Each flow is awaited through the toast
 * that ends it.
 */
package app.pro

import android.view.View
import app.pro.WeChatSide.tap
import app.pro.WeChatSide.toast
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import setting.listeners.SettingClickHandler
import testing.FreshApp

@RunWith(RobolectricTestRunner::class)
class RestoreTest : ServerTest() {
    private fun settings() = WeChatSide.open(SettingActivity::class.java).get()

    @Test
    fun restoreRowRestoresASavedPaidOrder() {
        val pro = proScreen()
        WeChatSide.login(pro, server, "o-4")
        tap(pro.binding.llIapHomePurchaseTv)
        // No pay answer is ever sent; the server marks the saved order paid, so only the restore
        // can confirm it.
        FreshApp.idleUntil { !saved.isNullOrEmpty() }
        server.markPaid(saved!!)
        val page = settings()
        tap(page.mBinding.rlRestore)
        FreshApp.idleUntil { toast() == "恢复购买成功" }
        assertEquals(true, proStatus)
        assertEquals("", saved)
        assertEquals("已解锁全部功能", page.mBinding.ivText.text)
    }

    @Test
    fun restoreRowWithoutOrderFetchesTheUserAndNeedsOne() {
        val page = settings()
        tap(page.mBinding.rlRestore)
        // settle runs the looper a while because this path shows nothing, leaving no toast to wait
        // for.
        WeChatSide.settle()
        assertNull(toast())
        WeChatSide.login(proScreen(), server, "o-5")
        tap(page.mBinding.rlRestore)
        FreshApp.idleUntil { toast() == "未查询到购买订单" }
        assertEquals(false, proStatus)
    }

    @Test
    fun startupBillingAndTheBillingRestoreLeaveANewUserUnpaid() {
        // The billing client starts not ready, and the restore below must still end in a failure
        // toast with Pro off.
        assertFalse(BillingManager.getInstance(RuntimeEnvironment.getApplication()).billingClient.isReady)
        val page = settings()
        assertEquals(false, proStatus)
        assertEquals("立即解锁全部功能", page.mBinding.ivText.text)
        // The billing restore row: no view carries code 12 (rlRestore's listener is replaced by code 3).
        SettingClickHandler(page, 12).onClick(View(page))
        FreshApp.idleUntil { toast() == "恢复购买失败" }
        assertEquals(false, proStatus)
    }
}
