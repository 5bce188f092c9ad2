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
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is rootLayout. contentLayout and listLayout are also LinearLayouts, but they
        // sit inside it and are never returned.
        return rootLayout;
    }
}
