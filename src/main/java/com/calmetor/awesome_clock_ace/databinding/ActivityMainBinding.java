package com.calmetor.awesome_clock_ace.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import com.bit.flip.clock.tick.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageViewFirst;

    @NonNull
    public final AppCompatImageView imageViewSecond;

    @NonNull
    public final AppCompatImageView imageViewThird;

    @NonNull
    public final AppCompatImageView imageViewFourth;

    @NonNull
    public final MotionLayout motionLayoutMain;

    public final AppCompatImageView ivClock;
    public final AppCompatImageView ivCountDown;
    public final AppCompatImageView ivPip;
    public final AppCompatImageView ivSetting;
    public final MotionLayout motionMain;

    /**
     * All six views must be non-null. Four parameters share the AppCompatImageView type and two
     * share MotionLayout, so passing them in the wrong order still compiles.
     */
    public ActivityMainBinding(
            @NonNull MotionLayout rootLayout,
            @NonNull AppCompatImageView imageViewFirst,
            @NonNull AppCompatImageView imageViewSecond,
            @NonNull AppCompatImageView imageViewThird,
            @NonNull AppCompatImageView imageViewFourth,
            @NonNull MotionLayout motionLayoutMain
                       ) {
        this.rootLayout = rootLayout;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.imageViewFourth = imageViewFourth;
        this.motionLayoutMain = motionLayoutMain;
        this.ivClock = imageViewFirst;
        this.ivCountDown = imageViewSecond;
        this.ivPip = imageViewThird;
        this.ivSetting = imageViewFourth;
        this.motionMain = motionLayoutMain;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((MotionLayout) root,
                ViewBindings.findChildViewById(root, R.id.iv_clock),
                ViewBindings.findChildViewById(root, R.id.iv_count_down),
                ViewBindings.findChildViewById(root, R.id.iv_pip),
                ViewBindings.findChildViewById(root, R.id.iv_setting),
                (MotionLayout) root);
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is rootLayout, not motionLayoutMain, even though both are MotionLayouts.
        return rootLayout;
    }
}
