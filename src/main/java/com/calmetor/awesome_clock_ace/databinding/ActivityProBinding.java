/*
 * Holds typed references to ten views from the activity_pro layout: a FrameLayout root plus nine
 * children, including a project AutoPollRecyclerView and a stock RecyclerView. inflate creates the
 * tree without a parent and finds each child by its id. The constructor then stores each argument
 * in the field that matches its position, and getRoot returns the first FrameLayout.
 */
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
    public final ImageView iapHomeCloseIv;

    /**
     * Typed as the project widget AutoPollRecyclerView, while iapHomeSkuRv is a plain
     * RecyclerView. The view with this id in the layout must be that class, or passing it to the
     * constructor throws ClassCastException at runtime.
     */
    @NonNull
    public final AutoPollRecyclerView iapHomePrivilegeRv;

    @NonNull
    public final TextView iapHomePurchaseTv;

    @NonNull
    public final RecyclerView iapHomeSkuRv;

    @NonNull
    public final ImageFilterView ivAccount;

    @NonNull
    public final ImageView ivAnimArrow;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final FrameLayout llIapHomePurchaseTv;

    @NonNull
    public final TextView tvProTerms;

    public ActivityProBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull ImageView iapHomeCloseIv,
            @NonNull AutoPollRecyclerView iapHomePrivilegeRv,
            @NonNull TextView iapHomePurchaseTv,
            @NonNull RecyclerView iapHomeSkuRv,
            @NonNull ImageFilterView ivAccount,
            @NonNull ImageView ivAnimArrow,
            @NonNull ImageView ivPro,
            @NonNull FrameLayout llIapHomePurchaseTv,
            @NonNull TextView tvProTerms
    ) {
        this.rootFrame = rootFrame;
        this.iapHomeCloseIv = iapHomeCloseIv;
        this.iapHomePrivilegeRv = iapHomePrivilegeRv;
        this.iapHomePurchaseTv = iapHomePurchaseTv;
        this.iapHomeSkuRv = iapHomeSkuRv;
        this.ivAccount = ivAccount;
        this.ivAnimArrow = ivAnimArrow;
        this.ivPro = ivPro;
        this.llIapHomePurchaseTv = llIapHomePurchaseTv;
        this.tvProTerms = tvProTerms;
    }

    @NonNull
    public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller is responsible for placing
        // getRoot() in a container.
        View root = inflater.inflate(R.layout.activity_pro, null, false);
        // findChildViewById infers its return type from the parameter it fills, so any id in any
        // slot compiles. The lookups must follow the constructor order exactly, or a field gets
        // the wrong view or a cast fails at runtime.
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
        // Returns rootFrame. llIapHomePurchaseTv is also a FrameLayout but is never the root.
        return rootFrame;
    }
}
