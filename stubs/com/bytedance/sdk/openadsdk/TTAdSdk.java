// Stand-in for the Pangle ad SDK entry point com.bytedance.sdk.openadsdk.TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static Context appContext;
    private static TTAdConfig config;
    private static boolean initSuccess;
    private static final TTAdManager MANAGER = AdNativeStandIn::new;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = adConfig;
        initSuccess = false;
    }

    /** Completes the start-up begun by init; reports the result at once. */
    public static void start(Callback callback) {
        if (appContext == null || config == null) {
            callback.fail(4000, "init was not called");
        } else if (config.appId == null || config.appId.isEmpty()) {
            callback.fail(4001, "app id is missing");
        } else {
            initSuccess = true;
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    static void reset() {
        appContext = null;
        config = null;
        initSuccess = false;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
