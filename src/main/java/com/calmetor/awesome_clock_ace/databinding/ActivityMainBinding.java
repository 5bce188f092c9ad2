/*
 * Inflates the activity_main layout and keeps typed references to its MotionLayout root and four
 * image views. inflate builds the tree with no parent, looks up each child by id, and passes
 * everything to the constructor, which only stores it. The same root object fills both rootLayout
 * and motionMain, so the two fields refer to one view.
 */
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
    public final AppCompatImageView ivClock;

    @NonNull
    public final AppCompatImageView ivCountDown;

    @NonNull
    public final AppCompatImageView ivPip;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final MotionLayout motionMain;

    public ActivityMainBinding(
            @NonNull MotionLayout rootLayout,
            @NonNull AppCompatImageView ivClock,
            @NonNull AppCompatImageView ivCountDown,
            @NonNull AppCompatImageView ivPip,
            @NonNull AppCompatImageView ivSetting,
            @NonNull MotionLayout motionMain
                       ) {
        this.rootLayout = rootLayout;
        this.ivClock = ivClock;
        this.ivCountDown = ivCountDown;
        this.ivPip = ivPip;
        this.ivSetting = ivSetting;
        this.motionMain = motionMain;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attachToRoot false leave the tree detached, so the caller must add
        // getRoot() to a container itself, and no parent layout params are applied.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The root is cast to MotionLayout before the lookups run, so a layout whose top view has
        // another type throws ClassCastException here.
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
        // The root is rootLayout, not motionMain, even though both are MotionLayouts.
        return rootLayout;
    }
}
