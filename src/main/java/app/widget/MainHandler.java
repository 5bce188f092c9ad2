/*
 * Handler subclass whose constructors pass the given Looper, and optionally a Callback, on to
 * Handler, so its messages run on that looper's thread.
 */
package app.widget;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {//hander扩展类
    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
    public MainHandler(Looper looper, Handler.Callback callback){
        super(looper, callback);
        Looper.getMainLooper();
    }
}
