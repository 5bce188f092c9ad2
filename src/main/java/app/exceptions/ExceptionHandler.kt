package app.exceptions

import app.context.ExecutionContext

/** Told about exceptions that reach [ExceptionHandling]; registered through ServiceLoader. */
interface ExceptionHandler {
    fun handleException(context: ExecutionContext, exception: Throwable)
}
