package app.pro

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.support.PrefsHelper
import app.util.ClickUtils
import com.bit.flip.clock.tick.wxapi.WXEntryActivity
import com.calmetor.awesome_clock_ace.ProActivity
import com.calmetor.awesome_clock_ace.utils.BillingManager
import com.calmetor.awesome_clock_ace.utils.UserStore
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.FreshApp

/** WeChat's part in the Pro tests, and their shared steps. */
object WeChatSide {
    private val app get() = RuntimeEnvironment.getApplication()
    const val AVATAR = "file:///android_asset/picture_1.png" // local: no avatar load leaves the machine

    /** Installs "com.tencent.mm" with the certificate and pay entry that the OpenSDK checks. */
    fun install() {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        val meta = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay") }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm"; metaData = meta }
        })
    }

    /** Extras of the last request the app sent to WeChat. */
    fun sent(): Bundle = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        .last { it.component?.packageName == "com.tencent.mm" }.extras!!

    /** The intent WeChat sends to [entry], made by the SDK's own sender. */
    fun message(entry: Class<out Activity>, fill: (Bundle) -> Unit): Intent {
        var sent: Intent? = null
        val wechat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
            override fun startActivity(intent: Intent) { sent = intent }
        }
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = entry.name
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = Bundle().also(fill).apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
            launchMode = 1 // a plain startActivity, not a PendingIntent
        })
        return sent!!
    }

    val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    fun respond(entry: Class<out Activity>, resp: BaseResp) {
        open(entry, message(entry) { resp.toBundle(it) })
        idle()
    }

    fun login(pro: ProActivity, server: StubServer, openid: String) {
        install()
        tap(pro.binding.ivAccount)
        respond(WXEntryActivity::class.java, SendAuth.Resp().apply { code = server.issueAuthCode(openid, "Ann", AVATAR) })
        FreshApp.idleUntil { UserStore.getUserInfo()?.openId == openid }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper a while, for work that ends showing nothing. */
    fun settle() = repeat(40) { idle(); Thread.sleep(10) }

    fun tap(view: View) {
        ClickUtils.lastClickTime = 0L
        view.performClick()
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}

/**
 * A Pro test: a fresh install with animators off (the Pro screen's arrow repeats for hours of clock
 * time); the screens it opened are destroyed after it, so none goes on observing the app's singletons.
 */
abstract class ProTest {
    @Before
    fun freshApp() {
        FreshApp.reset()
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun closeScreens() = WeChatSide.opened.apply { forEach { it.destroy() } }.clear()
}

/** A Pro test with its own replacement server. */
abstract class ServerTest : ProTest() {
    val server = StubServer()
    val proStatus get() = BillingManager.getInstance(RuntimeEnvironment.getApplication()).proStatus.value
    val saved get() = PrefsHelper.getString2("sp_key_order_persistence" + UserStore.getUserInfo()?.openId)

    @Before
    fun startServer() {
        server.start(0)
        System.setProperty("flipclock.api.url", server.url)
    }

    @After
    fun stopServer() = server.stop()

    fun proScreen(): ProActivity = WeChatSide.open(ProActivity::class.java).get()
}
