package testing

import android.os.Looper
import app.rewardad.AdManager
import app.support.RawAudioPlayer
import app.util.ClickUtils
import com.bytedance.sdk.openadsdk.AdStandIn
import com.calmetor.awesome_clock_ace.utils.UserStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app keeps process-wide singletons, and Robolectric runs every test in one process: this puts
 * them back to a fresh install's state. Call it first in each test class's @Before.
 */
object FreshApp {
    fun reset() {
        AdStandIn.reset()
        ClickUtils.lastClickTime = 0L
        AdManager.instance.apply { listeners.clear(); rewardVideoAd = null; loaded = false }
        UserStore.setUserInfo(null)
        RawAudioPlayer.getInstance(RuntimeEnvironment.getApplication()).apply { released = false; resourceId = 0 }
    }

    /** Runs the main looper until [done] holds, for work that finishes on other threads. */
    fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
