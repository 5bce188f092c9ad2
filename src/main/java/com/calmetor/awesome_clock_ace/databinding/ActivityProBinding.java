package com.calmetor.awesome_clock_ace.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calmetor.awesome_clock_ace.widget.AutoPollRecyclerView;

public final class ActivityProBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AutoPollRecyclerView autoPollList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageFilterView avatarImage;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView actionText;

    /**
     * Argument order must match the field order. Several parameters share a type (three
     * ImageViews, two FrameLayouts, two TextViews), so swapping them compiles silently and binds
     * the wrong view.
     */
    public ActivityProBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull ImageView imageView,
            @NonNull AutoPollRecyclerView autoPollList,
            @NonNull TextView titleText,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageFilterView avatarImage,
            @NonNull ImageView closeIcon,
            @NonNull ImageView backIcon,
            @NonNull FrameLayout contentFrame,
            @NonNull TextView actionText
    ) {
        this.rootFrame = rootFrame;
        this.imageView = imageView;
        this.autoPollList = autoPollList;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.contentFrame = contentFrame;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootFrame. contentFrame is also a FrameLayout but is never the root.
        return rootFrame;
    }
}
