package coroutine

import com.calmetor.awesome_clock_ace.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The body of [BaseActivity.launchRestore]: runs [request] (on the IO dispatcher when [onIo]) and
 * hands its result to [callback] in the launching scope. A failed request calls nothing.
 */
class RestoreCoroutine<T>(
    private val onIo: Boolean,
    private val activity: BaseActivity,
    private val request: suspend () -> T,
    private val callback: (T) -> Unit,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            if (onIo) withContext(Dispatchers.IO) { request() } else request()
        } catch (e: Exception) {
            return
        }
        if (!activity.isDestroyed) callback(result)
    }
}
