package app.pro.callback

import app.support.WechatEventBus
import com.calmetor.awesome_clock_ace.ProActivity
import kotlinx.coroutines.CoroutineScope

/** Hands each WeChat login or payment result to the Pro screen while it exists. */
class LoadUserInfoCoroutine(private val activity: ProActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WechatEventBus.events.collect { ProStateHandler(it, activity).invoke() }
    }
}
