package app.errors;

/**
 * Last stop for errors that no observer can take any more.
 */
public final class ErrorReporter {
    private ErrorReporter() {}

    /** Hands the error to the current thread's uncaught exception handler. */
    public static void report(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
