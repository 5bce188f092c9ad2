/*
 * Routes lifecycle events to ArrowAnimtorHelper. ON_RESUME runs onActivityResume, ON_PAUSE runs
 * onActivityPause, and every other event does nothing. When a MethodCallsLogger is passed, each
 * method runs only if approveCall accepts its name for call type 1.
 */
package com.calmetor.awesome_clock_ace.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ArrowAnimtorHelper_LifecycleAdapter implements GeneratedAdapter {
     public final ArrowAnimtorHelper helper;

     public ArrowAnimtorHelper_LifecycleAdapter(ArrowAnimtorHelper helper) {
         this.helper = helper;
     }

     @Override // androidx.lifecycle.GeneratedAdapter
     public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
         boolean hasLogger = methodCallsLogger != null;
         // Calls made for the ON_ANY pass are ignored, so each handler runs only for its own
         // event.
         if (!onAny) {
             if (event == Lifecycle.Event.ON_RESUME) {
                 if (!hasLogger || methodCallsLogger.approveCall("onActivityResume", 1)) {
                     this.helper.onActivityResume();
                 }
             } else if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || methodCallsLogger.approveCall("onActivityPause", 1))) {
                 this.helper.onActivityPause();
             }
         }
     }
 }
