package app.exceptions

import kotlin.coroutines.CoroutineContext

/** Attached as a suppressed exception to record the context an exception happened in. */
class DiagnosticException(context: CoroutineContext) : RuntimeException(context.toString())
