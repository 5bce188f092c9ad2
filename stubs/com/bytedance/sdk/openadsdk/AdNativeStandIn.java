// Pangle ad SDK stand-in: the TTAdNative behind TTAdSdk.getAdManager(). It has no ad service behind it;
// whether an ad is filled comes from AdStandIn. Results are posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class AdNativeStandIn implements TTAdNative {
    /** How long a shown splash ad stays before onAdTimeOver. */
    static final long SPLASH_SHOW_MS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;

    AdNativeStandIn(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMs) {
        final boolean fill = AdStandIn.splashFill;
        main.post(() -> {
            if (adSlot.codeId == null || adSlot.codeId.isEmpty()) listener.onError(40006, "code id is missing");
            else if (fill) listener.onSplashAdLoad(new SplashAd(context));
            else listener.onError(AdStandIn.NO_FILL, "no ad");
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        final boolean fill = AdStandIn.rewardFill;
        main.post(() -> {
            if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
                listener.onError(40006, "code id is missing");
            } else if (fill) {
                RewardAd ad = new RewardAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            } else {
                listener.onError(AdStandIn.NO_FILL, "no ad");
            }
        });
    }

    /** A splash ad: a coloured "AD" view. A tap skips it; once on screen it ends after SPLASH_SHOW_MS. */
    static final class SplashAd implements TTSplashAd {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private TextView view;
        private AdInteractionListener listener;
        private boolean finished;
        private final Runnable timeOver = () -> finish(false);

        SplashAd(Context context) {
            this.context = context;
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = new TextView(context);
                view.setText("AD");
                view.setTextSize(48);
                view.setTextColor(Color.WHITE);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(0xFF3F51B5);
                view.setOnClickListener(v -> finish(true));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        main.removeCallbacks(timeOver);
                        main.postDelayed(timeOver, SPLASH_SHOW_MS);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        main.removeCallbacks(timeOver);
                    }
                });
            }
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        private void finish(boolean skipped) {
            main.removeCallbacks(timeOver);
            if (finished) return;
            finished = true;
            if (listener == null) return;
            if (skipped) listener.onAdSkip();
            else listener.onAdTimeOver();
        }
    }

    /** A reward video ad; it can be shown once. */
    static final class RewardAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            if (shown) return;
            shown = true;
            if (listener == null) return;
            listener.onAdShow();
            listener.onRewardVerify(AdStandIn.rewardVerified);
            listener.onAdClose();
        }
    }
}
