/*
 * Wraps a no-argument callback as a task; each execute call invokes it once and returns -1.
 */
package app.scheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import support.CallbackHolder.RunnableCallback;

public final class CallbackTask extends BaseTask {
   public final Function0<Unit> callback;

   public CallbackTask(String id, RunnableCallback callback) {
      super(id, true);
      // RunnableCallback must be a Function0<Unit> for this to compile.
      this.callback = callback;
   }

   @Override
   public final long execute() {
      this.callback.invoke();
      // The -1 comes back after every run, whatever the callback did.
      return -1L;
   }
}
