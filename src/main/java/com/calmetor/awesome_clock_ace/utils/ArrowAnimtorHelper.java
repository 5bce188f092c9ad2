/*
 * Shows or hides an arrow image. While the arrow is shown, a repeating animator slides it back and
 * forth along the x axis. As a lifecycle observer, it stops the animation on pause. On resume it
 * applies visibility again from the current pro status value. The animator is built once, on the
 * first show, and reused after that.
 */
package com.calmetor.awesome_clock_ace.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.support.CommonUtils;

public class ArrowAnimtorHelper implements LifecycleObserver {

    public final View view;
    public final Activity activity;
    public ObjectAnimator animator;

    public ArrowAnimtorHelper(Activity activity, ImageView view) {
        this.view = view;
        this.activity = activity;
    }

    public final void setArrowHidden(Boolean isHidden) {
        // A null status counts as not hidden, so the arrow is shown and animated.
        if (isHidden != null && isHidden) {
            view.setVisibility(View.INVISIBLE);
            if (animator != null) {
                animator.cancel();
                animator.removeAllUpdateListeners();
            }
        } else {
            view.setVisibility(View.VISIBLE);
            // The animator is built only on the first show. Later shows restart the same instance.
            if (animator == null) {
                float px = CommonUtils.dpToPxFloat(20);
                // The arrow moves from 0 to 20 dp, converted to pixels, away from its laid-out
                // position.
                PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0, 0f), Keyframe.ofFloat(1, px));
                animator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolder);
                animator.setDuration(500);
                // With 100,000 REVERSE repeats, each 500 ms leg runs one way. One out-and-back
                // trip takes 1 s, so it runs for about 28 hours.
                animator.setRepeatCount(100_000);
                animator.setRepeatMode(ObjectAnimator.REVERSE);
                animator.setInterpolator(new LinearInterpolator());
            }
            animator.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        // A true pro status hides the arrow and cancels the animation. False or null shows it and
        // restarts the animation.
        setArrowHidden(BillingManager.instanceHolder.getInstance(activity).proStatus.getValue());
    }
}
