package support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds callback adapters.
 */
public final class CallbackHolder {
    private CallbackHolder() {}

    /** Runs the given action each time it is invoked. */
    public static final class RunnableCallback implements Function0<Unit> {
        private final Runnable action;

        public RunnableCallback(Runnable action) {
            this.action = action;
        }

        @Override
        public Unit invoke() {
            action.run();
            return Unit.INSTANCE;
        }
    }
}
