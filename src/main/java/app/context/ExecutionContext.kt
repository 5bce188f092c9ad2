package app.context

/** The context a piece of work runs in; handed to exception handlers for diagnostics. */
interface ExecutionContext
