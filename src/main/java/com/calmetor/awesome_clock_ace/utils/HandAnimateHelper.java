/*
 * Shows a hint view and moves it 20dp up and back, half a second each way, while its lifecycle
 * owner is resumed; pausing stops the motion. The annotated methods run only once this object is
 * added as an observer of a lifecycle.
 */
package com.calmetor.awesome_clock_ace.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.support.CommonUtils;

/**
 * Shows the hand hint and nudges it up and down while the activity is resumed; it stops on pause.
 */
public class HandAnimateHelper implements LifecycleObserver {
    public final View view;
    public ObjectAnimator animator;

    public HandAnimateHelper(View view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        view.setVisibility(View.VISIBLE);
        // The animator is built on the first resume and reused, so repeated resumes restart one
        // animator instead of stacking new ones on the view.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -CommonUtils.dpToPxFloat(20));
            animator.setDuration(500);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if (animator != null) {
            // cancel leaves the view visible at its current offset; the next start runs again from
            // 0.
            animator.cancel();
        }
    }
}
