/*
 * Walks from the launcher main screen through settings into the Pro screen, opening each screen
 * from the intent the previous one started. It then checks the Pro screen's behaviour on the main
 * looper, whose clock idleFor moves forward. The features list's own scroll is measured by a
 * listener that sums dx. SKU selection is read from each row's top tip visibility. The icon,
 * button text and arrow are checked before and after proStatus flips, and the terms link must open
 * WebActivity before the close button finishes the screen.
 */
package app.pro

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pro.WeChatSide.open
import app.pro.WeChatSide.tap
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.MainActivity
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.setting.SettingActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.web.WebActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProScreenTest : ProTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by ms and runs every task that comes due in that span; the
     * scroll timing checks rest on it.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun settingsProRowOpensTheProScreen() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = open(MainActivity::class.java, launch).get()
        main.findViewById<View>(R.id.iv_setting).performClick()
        // Each screen is built from the intent the previous one started, so a wrong target or a
        // missing start fails here.
        val settings = open(SettingActivity::class.java, shadowOf(app).nextStartedActivity).get()
        settings.mBinding.ctlProContent.performClick()
        val pro = open(ProActivity::class.java, shadowOf(app).nextStartedActivity).get()
        val b = pro.binding

        // The features list scrolls by itself from 2 s after attaching; a touch holds it.
        val list = b.iapHomePrivilegeRv
        var scrolled = 0
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) { scrolled += dx }
        })
        // 1900 ms stays just short of the 2 s start and the next 200 ms pass it, so the first read
        // is 0 and the second positive.
        idleFor(1900)
        assertEquals(0, scrolled)
        idleFor(200)
        assertTrue(scrolled > 0)
        fun touch(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 9f, 9f, 0))
        touch(MotionEvent.ACTION_DOWN)
        val held = scrolled
        idleFor(300)
        assertEquals(held, scrolled)
        touch(MotionEvent.ACTION_UP)
        idleFor(300)
        assertTrue(scrolled > held)

        // Two SKU rows, the second selected; a tap selects the first.
        val rows = b.iapHomeSkuRv
        assertEquals(2, rows.childCount)
        fun tipShown(i: Int) = rows.getChildAt(i).findViewById<View>(R.id.tv_top_tip).visibility == View.VISIBLE
        assertFalse(tipShown(0)); assertTrue(tipShown(1))
        // The short idle lets posted updates run before the tips are read again.
        rows.getChildAt(0).performClick()
        idleFor(20)
        assertTrue(tipShown(0)); assertFalse(tipShown(1))

        // Icon, button text and arrow follow proStatus.
        fun icon() = shadowOf(b.ivPro.drawable).createdFromResId
        assertEquals(R.drawable.iap_pro_home_ps_normol_icon, icon())
        assertEquals("立即开通", b.iapHomePurchaseTv.text)
        assertEquals(View.VISIBLE, b.ivAnimArrow.visibility)
        // No idle follows, so the screen must update as soon as proStatus is set.
        BillingManager.getInstance(app).proStatus.value = true
        assertEquals(R.drawable.iap_pro_home_ps_vip_icon, icon())
        assertEquals("已开通", b.iapHomePurchaseTv.text)
        assertEquals(View.INVISIBLE, b.ivAnimArrow.visibility)

        // The terms link scrolls whole into the window, opens the web page with its title; close finishes.
        b.tvProTerms.requestRectangleOnScreen(Rect(0, 0, b.tvProTerms.width, b.tvProTerms.height), true)
        // The visible global rect must be as tall as the view, which shows the link is not clipped
        // before it is tapped.
        assertTrue(Rect().let { b.tvProTerms.getGlobalVisibleRect(it) && it.height() == b.tvProTerms.height })
        tap(b.tvProTerms)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        val page = open(WebActivity::class.java, web).get()
        assertEquals("会员服务协议", page.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("file:///android_asset/pro.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        b.iapHomeCloseIv.performClick()
        // isFinishing is set by finish(), so this shows the close button ended the Pro screen.
        assertTrue(pro.isFinishing)
    }
}
