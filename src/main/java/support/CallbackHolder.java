package support;

import core.Result;
import functions.Callback;

/**
 * Holds callback adapters.
 */
public final class CallbackHolder {
    private CallbackHolder() {}

    /** Runs the given action each time it is invoked. */
    public static final class Context2 implements Callback<Result> {
        private final Runnable action;

        public Context2(Runnable action) {
            this.action = action;
        }

        @Override
        public Result invoke() {
            action.run();
            return Result.DONE;
        }
    }
}
