package com.calmetor.awesome_clock_ace.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bit.flip.clock.tick.R;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout settingsLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageFilterView avatarView;

    @NonNull
    public final ImageFilterView proBadge;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final ImageFilterView vipBadge;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RelativeLayout rowLayoutOne;

    @NonNull
    public final RelativeLayout rowLayoutTwo;

    @NonNull
    public final RelativeLayout rowLayoutThree;

    @NonNull
    public final RelativeLayout rowLayoutFour;

    @NonNull
    public final RelativeLayout rowLayoutFive;

    @NonNull
    public final RelativeLayout rowLayoutSix;

    @NonNull
    public final RelativeLayout rowLayoutSeven;

    @NonNull
    public final AppCompatSpinner spinnerOne;

    @NonNull
    public final AppCompatSpinner spinnerTwo;

    @NonNull
    public final AppCompatSpinner spinnerThree;

    @NonNull
    public final SwitchCompat switchOne;

    @NonNull
    public final SwitchCompat switchTwo;

    @NonNull
    public final SwitchCompat switchThree;

    @NonNull
    public final SwitchCompat switchFour;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    public final LinearLayout btnBg;
    public final ConstraintLayout ctlProContent;
    public final FrameLayout flRoot;
    public final ImageFilterView ivClockBgColor;
    public final ImageFilterView ivClockTextColor;
    public final ImageView ivIconLeft;
    public final ImageView ivIconRight;
    public final ImageFilterView ivScreenColor;
    public final TextView ivText;
    public final LinearLayout llRemoveAd;
    public final RelativeLayout rlClockBgRely;
    public final RelativeLayout rlClockFont;
    public final RelativeLayout rlClockSound;
    public final RelativeLayout rlClockTextColorRely;
    public final RelativeLayout rlRestore;
    public final RelativeLayout rlScreenColorRely;
    public final RelativeLayout rlTimerDuration;
    public final AppCompatSpinner spAnimation;
    public final AppCompatSpinner spClockHour;
    public final AppCompatSpinner spThreedEffect;
    public final SwitchCompat swBurnIn;
    public final SwitchCompat swForceLand;
    public final SwitchCompat swShowSecond;
    public final SwitchCompat switchRemoveAd;
    public final Toolbar tlSetting;
    public final TextView tvDuration;
    public final TextView tvFeedBack;
    public final TextView tvFontDisplay;
    public final TextView tvLogout;
    public final TextView tvSound;
    public final TextView tvUnlockedAd;
    public final TextView tvVersion;

    /**
     * Argument order must match the field order exactly. The parameters repeat types heavily:
     * seven RelativeLayout rows, three spinners, four switches, seven TextViews, three
     * ImageFilterViews and three LinearLayouts. Any two of the same type can be swapped without a
     * compile error, and the wrong view is then bound to that field. The constructor only stores
     * references and inflates nothing, so every view must already exist in the hierarchy. All
     * parameters are marked non-null.
     */
    public ActivitySettingNewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull ConstraintLayout settingsLayout,
            @NonNull FrameLayout adContainer,
            @NonNull ImageFilterView avatarView,
            @NonNull ImageFilterView proBadge,
            @NonNull ImageView iconView,
            @NonNull ImageView arrowView,
            @NonNull ImageFilterView vipBadge,
            @NonNull TextView titleText,
            @NonNull LinearLayout listLayout,
            @NonNull RelativeLayout rowLayoutOne,
            @NonNull RelativeLayout rowLayoutTwo,
            @NonNull RelativeLayout rowLayoutThree,
            @NonNull RelativeLayout rowLayoutFour,
            @NonNull RelativeLayout rowLayoutFive,
            @NonNull RelativeLayout rowLayoutSix,
            @NonNull RelativeLayout rowLayoutSeven,
            @NonNull AppCompatSpinner spinnerOne,
            @NonNull AppCompatSpinner spinnerTwo,
            @NonNull AppCompatSpinner spinnerThree,
            @NonNull SwitchCompat switchOne,
            @NonNull SwitchCompat switchTwo,
            @NonNull SwitchCompat switchThree,
            @NonNull SwitchCompat switchFour,
            @NonNull Toolbar toolbar,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull TextView textFour,
            @NonNull TextView textFive,
            @NonNull TextView textSix,
            @NonNull TextView textSeven
                        ) {
        // Each field is assigned exactly once here and never reassigned, because all are final.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.settingsLayout = settingsLayout;
        this.adContainer = adContainer;
        this.avatarView = avatarView;
        this.proBadge = proBadge;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.vipBadge = vipBadge;
        this.titleText = titleText;
        this.listLayout = listLayout;
        this.rowLayoutOne = rowLayoutOne;
        this.rowLayoutTwo = rowLayoutTwo;
        this.rowLayoutThree = rowLayoutThree;
        this.rowLayoutFour = rowLayoutFour;
        this.rowLayoutFive = rowLayoutFive;
        this.rowLayoutSix = rowLayoutSix;
        this.rowLayoutSeven = rowLayoutSeven;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinnerThree;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.toolbar = toolbar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.btnBg = contentLayout;
        this.ctlProContent = settingsLayout;
        this.flRoot = adContainer;
        this.ivClockBgColor = avatarView;
        this.ivClockTextColor = proBadge;
        this.ivIconLeft = iconView;
        this.ivIconRight = arrowView;
        this.ivScreenColor = vipBadge;
        this.ivText = titleText;
        this.llRemoveAd = listLayout;
        this.rlClockBgRely = rowLayoutOne;
        this.rlClockFont = rowLayoutTwo;
        this.rlClockSound = rowLayoutThree;
        this.rlClockTextColorRely = rowLayoutFour;
        this.rlRestore = rowLayoutFive;
        this.rlScreenColorRely = rowLayoutSix;
        this.rlTimerDuration = rowLayoutSeven;
        this.spAnimation = spinnerOne;
        this.spClockHour = spinnerTwo;
        this.spThreedEffect = spinnerThree;
        this.swBurnIn = switchOne;
        this.swForceLand = switchTwo;
        this.swShowSecond = switchThree;
        this.switchRemoveAd = switchFour;
        this.tlSetting = toolbar;
        this.tvDuration = textOne;
        this.tvFeedBack = textTwo;
        this.tvFontDisplay = textThree;
        this.tvLogout = textFour;
        this.tvSound = textFive;
        this.tvUnlockedAd = textSix;
        this.tvVersion = textSeven;
    }

    @NonNull
    public static ActivitySettingNewBinding bind(@NonNull View root) {
        return new ActivitySettingNewBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.btnBg),
                ViewBindings.findChildViewById(root, R.id.ctlProContent),
                ViewBindings.findChildViewById(root, R.id.flRoot),
                ViewBindings.findChildViewById(root, R.id.ivClockBgColor),
                ViewBindings.findChildViewById(root, R.id.ivClockTextColor),
                ViewBindings.findChildViewById(root, R.id.ivIconLeft),
                ViewBindings.findChildViewById(root, R.id.ivIconRight),
                ViewBindings.findChildViewById(root, R.id.ivScreenColor),
                ViewBindings.findChildViewById(root, R.id.ivText),
                ViewBindings.findChildViewById(root, R.id.llRemoveAd),
                ViewBindings.findChildViewById(root, R.id.rlClockBgRely),
                ViewBindings.findChildViewById(root, R.id.rlClockFont),
                ViewBindings.findChildViewById(root, R.id.rlClockSound),
                ViewBindings.findChildViewById(root, R.id.rlClockTextColorRely),
                ViewBindings.findChildViewById(root, R.id.rlRestore),
                ViewBindings.findChildViewById(root, R.id.rlScreenColorRely),
                ViewBindings.findChildViewById(root, R.id.rlTimerDuration),
                ViewBindings.findChildViewById(root, R.id.spAnimation),
                ViewBindings.findChildViewById(root, R.id.spClockHour),
                ViewBindings.findChildViewById(root, R.id.spThreedEffect),
                ViewBindings.findChildViewById(root, R.id.swBurnIn),
                ViewBindings.findChildViewById(root, R.id.swForceLand),
                ViewBindings.findChildViewById(root, R.id.swShowSecond),
                ViewBindings.findChildViewById(root, R.id.switchRemoveAd),
                ViewBindings.findChildViewById(root, R.id.tlSetting),
                ViewBindings.findChildViewById(root, R.id.tvDuration),
                ViewBindings.findChildViewById(root, R.id.tvFeedBack),
                ViewBindings.findChildViewById(root, R.id.tvFontDisplay),
                ViewBindings.findChildViewById(root, R.id.tvLogout),
                ViewBindings.findChildViewById(root, R.id.tvSound),
                ViewBindings.findChildViewById(root, R.id.tvUnlockedAd),
                ViewBindings.findChildViewById(root, R.id.tvVersion));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is rootLayout. contentLayout and listLayout are also LinearLayouts, but they
        // sit inside it and are never returned.
        return rootLayout;
    }
}
