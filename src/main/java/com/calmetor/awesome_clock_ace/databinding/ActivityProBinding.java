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
import android.view.LayoutInflater;
import com.bit.flip.clock.tick.R;
import androidx.viewbinding.ViewBindings;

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

    public final ImageView iapHomeCloseIv;
    public final AutoPollRecyclerView iapHomePrivilegeRv;
    public final TextView iapHomePurchaseTv;
    public final RecyclerView iapHomeSkuRv;
    public final ImageFilterView ivAccount;
    public final ImageView ivAnimArrow;
    public final ImageView ivPro;
    public final FrameLayout llIapHomePurchaseTv;
    public final TextView tvProTerms;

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
        this.iapHomeCloseIv = imageView;
        this.iapHomePrivilegeRv = autoPollList;
        this.iapHomePurchaseTv = titleText;
        this.iapHomeSkuRv = recyclerView;
        this.ivAccount = avatarImage;
        this.ivAnimArrow = closeIcon;
        this.ivPro = backIcon;
        this.llIapHomePurchaseTv = contentFrame;
        this.tvProTerms = actionText;
    }

    @NonNull
    public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_pro, null, false);
        return new ActivityProBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.iap_home_close_iv),
                ViewBindings.findChildViewById(root, R.id.iap_home_privilege_rv),
                ViewBindings.findChildViewById(root, R.id.iap_home_purchase_tv),
                ViewBindings.findChildViewById(root, R.id.iap_home_sku_rv),
                ViewBindings.findChildViewById(root, R.id.iv_account),
                ViewBindings.findChildViewById(root, R.id.iv_anim_arrow),
                ViewBindings.findChildViewById(root, R.id.iv_pro),
                ViewBindings.findChildViewById(root, R.id.ll_iap_home_purchase_tv),
                ViewBindings.findChildViewById(root, R.id.tv_pro_terms));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootFrame. contentFrame is also a FrameLayout but is never the root.
        return rootFrame;
    }
}
