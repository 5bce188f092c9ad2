/*
 * Reports an unhandled coroutine exception to each CoroutineExceptionHandler found through
 * ServiceLoader, then in every case to the current thread's uncaught-exception handler.
 */
package app.exceptions

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

object ExceptionHandling {
    /**
     * Loaded once, when the object is first used, through the interface's own class loader.
     */
    val handlers: List<CoroutineExceptionHandler> =
        java.util.ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).iterator()
            .asSequence()
            .toList()

    fun handleException(context: CoroutineContext, exception: Throwable) {
        val iterator = handlers.iterator()
        while (iterator.hasNext()) {
            val handler = iterator.next()
            try {
                handler.handleException(context, exception)
            } catch (e: Throwable) {
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(
                    thread,
                    if (exception !== e) kotlin.run {
                        RuntimeException(
                            "Exception while trying to handle coroutine exception",
                            e
                        ).apply {
                            addSuppressed(exception)
                        }
                    } else exception,
                )
            }
        }
        val thread = Thread.currentThread()
        // A failure while attaching the diagnostic is swallowed, so the final report still
        // happens.
        kotlin.runCatching {
            exception.addSuppressed(DiagnosticException(context))
        }
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }
}
