package app.callback;

import android.os.Handler;

/**
 * Sees each message before the handler does; returning true means the message is handled.
 */
public interface HandlerCallback extends Handler.Callback {}
