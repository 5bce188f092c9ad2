// Test switches of the Pangle ad SDK stand-in (com.bytedance.sdk.openadsdk); not part of the real SDK.
// By default there is no ad to show: loads report no fill. Only a test sets these.
package com.bytedance.sdk.openadsdk;

public final class AdStandIn {
    /** When true, loadSplashAd delivers a splash ad; otherwise onError(NO_FILL, ...). */
    public static boolean splashFill = false;
    /** When true, loadRewardVideoAd delivers a reward video ad; otherwise onError(NO_FILL, ...). */
    public static boolean rewardFill = false;
    /** The value a shown reward ad passes to onRewardVerify. */
    public static boolean rewardVerified = false;

    /** Error code reported when there is no ad to show. */
    public static final int NO_FILL = 20001;

    private AdStandIn() {
    }

    /** Puts every switch back to its default and forgets TTAdSdk.init/start. */
    public static void reset() {
        TTAdSdk.reset();
        splashFill = false;
        rewardFill = false;
        rewardVerified = false;
    }
}
