/*
 * Passes each WechatResult to whoever collects events at that moment; with no replay, a result
 * sent while nobody collects is lost.
 */
package app.support

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object WechatEventBus {
    private val _events = MutableSharedFlow<WechatResult>(replay = 0)
    val events = _events.asSharedFlow()

    fun sendEvent(result: WechatResult) {
        MainScope().launch {
            _events.emit(result)
        }
    }
}
