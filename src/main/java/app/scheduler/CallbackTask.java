package app.scheduler;

import core.Result;
import functions.Callback;
import support.CallbackHolder.Context2;

public final class CallbackTask extends BaseTask {
   public final Callback<Result> callback;

   public CallbackTask(String id, Context2 callback) {
      super(id, true);
      // Context2 must be a Callback<Result> for this to compile.
      this.callback = callback;
   }

   @Override
   public final long execute() {
      this.callback.invoke();
      // Always -1, whatever the callback did.
      return -1L;
   }
}
