package app.support

import kotlin.system.exitProcess

/**
 * Quits the process on class-cast and runtime exceptions, passes every other one to the default handler.
 */
class CrashHandler(private val mDefaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        when (e::class.simpleName) {
            "ClassCastException",
            "RuntimeException" -> {
                exitProcess(0)
            }

            else -> {
                mDefaultHandler?.uncaughtException(t, e)
            }
        }
    }
}
