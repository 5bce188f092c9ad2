/*
 * Routes lifecycle events to a HandAnimateHelper. ON_RESUME calls its onActivityResume and
 * ON_PAUSE calls its onActivityPause. The ON_ANY pass and all other events are ignored. With a
 * logger present, a call runs only when approveCall accepts that method name for call type 1.
 */
package com.calmetor.awesome_clock_ace.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HandAnimateHelper_LifecycleAdapter implements GeneratedAdapter {
    public final HandAnimateHelper helper;
    public HandAnimateHelper_LifecycleAdapter(HandAnimateHelper helper) {
        this.helper = helper;
    }
    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onActivityResume", 1)) {
                    this.helper.onActivityResume();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("onActivityPause", 1)) {
                    this.helper.onActivityPause();
                }
            }

        }
    }
}
