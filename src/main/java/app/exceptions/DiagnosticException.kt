package app.exceptions

import app.context.ExecutionContext

/** Attached as a suppressed exception to record the context an exception happened in. */
class DiagnosticException(context: ExecutionContext) : RuntimeException(context.toString())
