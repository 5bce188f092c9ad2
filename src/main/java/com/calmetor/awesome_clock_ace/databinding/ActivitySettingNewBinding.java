/*
 * Binds an already inflated settings view tree. bind takes a root that must be a LinearLayout,
 * looks up thirty-two descendants by id, and hands all thirty-three views to the constructor,
 * which stores each in a final field. Of the bindings in this package with a factory, it is the
 * only one that offers bind instead of inflate, so the caller inflates the layout itself and then
 * calls bind. The fields cover RelativeLayout rows, ImageFilterView swatches, three
 * AppCompatSpinners, four SwitchCompats, a Toolbar and several TextViews.
 */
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
    /**
     * This is the same object that was passed to bind as root, and it is what getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout btnBg;

    @NonNull
    public final ConstraintLayout ctlProContent;

    @NonNull
    public final FrameLayout flRoot;

    /**
     * ivClockBgColor, ivClockTextColor and ivScreenColor share the ImageFilterView type, so
     * swapping their lookups in bind would still compile and silently point each field at another
     * swatch.
     */
    @NonNull
    public final ImageFilterView ivClockBgColor;

    @NonNull
    public final ImageFilterView ivClockTextColor;

    @NonNull
    public final ImageView ivIconLeft;

    @NonNull
    public final ImageView ivIconRight;

    @NonNull
    public final ImageFilterView ivScreenColor;

    /**
     * Typed TextView, unlike the image fields that share its prefix. The view with this id must be
     * a TextView, or binding it throws ClassCastException.
     */
    @NonNull
    public final TextView ivText;

    @NonNull
    public final LinearLayout llRemoveAd;

    /**
     * Seven RelativeLayout fields run from here through rlTimerDuration. Because they share one
     * type, their order in bind and in the constructor must be kept aligned by hand.
     */
    @NonNull
    public final RelativeLayout rlClockBgRely;

    @NonNull
    public final RelativeLayout rlClockFont;

    @NonNull
    public final RelativeLayout rlClockSound;

    @NonNull
    public final RelativeLayout rlClockTextColorRely;

    @NonNull
    public final RelativeLayout rlRestore;

    @NonNull
    public final RelativeLayout rlScreenColorRely;

    @NonNull
    public final RelativeLayout rlTimerDuration;

    /**
     * The three spinners share AppCompatSpinner, so a swapped lookup compiles and leaves a field
     * holding the wrong spinner.
     */
    @NonNull
    public final AppCompatSpinner spAnimation;

    @NonNull
    public final AppCompatSpinner spClockHour;

    @NonNull
    public final AppCompatSpinner spThreedEffect;

    /**
     * Four SwitchCompat fields follow. Like the spinners, their bind order must match the
     * constructor, because the compiler cannot catch a swap between them.
     */
    @NonNull
    public final SwitchCompat swBurnIn;

    @NonNull
    public final SwitchCompat swForceLand;

    @NonNull
    public final SwitchCompat swShowSecond;

    @NonNull
    public final SwitchCompat switchRemoveAd;

    /**
     * Declared as the AppCompat Toolbar, so the layout must use that class rather than the
     * framework Toolbar, or the argument cast fails when binding.
     */
    @NonNull
    public final Toolbar tlSetting;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvFeedBack;

    @NonNull
    public final TextView tvFontDisplay;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvSound;

    @NonNull
    public final TextView tvUnlockedAd;

    @NonNull
    public final TextView tvVersion;

    /**
     * Only stores the references it is given; it performs no lookup or null check. A binding built
     * directly must receive real views in exactly this parameter order.
     */
    public ActivitySettingNewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout btnBg,
            @NonNull ConstraintLayout ctlProContent,
            @NonNull FrameLayout flRoot,
            @NonNull ImageFilterView ivClockBgColor,
            @NonNull ImageFilterView ivClockTextColor,
            @NonNull ImageView ivIconLeft,
            @NonNull ImageView ivIconRight,
            @NonNull ImageFilterView ivScreenColor,
            @NonNull TextView ivText,
            @NonNull LinearLayout llRemoveAd,
            @NonNull RelativeLayout rlClockBgRely,
            @NonNull RelativeLayout rlClockFont,
            @NonNull RelativeLayout rlClockSound,
            @NonNull RelativeLayout rlClockTextColorRely,
            @NonNull RelativeLayout rlRestore,
            @NonNull RelativeLayout rlScreenColorRely,
            @NonNull RelativeLayout rlTimerDuration,
            @NonNull AppCompatSpinner spAnimation,
            @NonNull AppCompatSpinner spClockHour,
            @NonNull AppCompatSpinner spThreedEffect,
            @NonNull SwitchCompat swBurnIn,
            @NonNull SwitchCompat swForceLand,
            @NonNull SwitchCompat swShowSecond,
            @NonNull SwitchCompat switchRemoveAd,
            @NonNull Toolbar tlSetting,
            @NonNull TextView tvDuration,
            @NonNull TextView tvFeedBack,
            @NonNull TextView tvFontDisplay,
            @NonNull TextView tvLogout,
            @NonNull TextView tvSound,
            @NonNull TextView tvUnlockedAd,
            @NonNull TextView tvVersion
                        ) {
        this.rootLayout = rootLayout;
        this.btnBg = btnBg;
        this.ctlProContent = ctlProContent;
        this.flRoot = flRoot;
        this.ivClockBgColor = ivClockBgColor;
        this.ivClockTextColor = ivClockTextColor;
        this.ivIconLeft = ivIconLeft;
        this.ivIconRight = ivIconRight;
        this.ivScreenColor = ivScreenColor;
        this.ivText = ivText;
        this.llRemoveAd = llRemoveAd;
        this.rlClockBgRely = rlClockBgRely;
        this.rlClockFont = rlClockFont;
        this.rlClockSound = rlClockSound;
        this.rlClockTextColorRely = rlClockTextColorRely;
        this.rlRestore = rlRestore;
        this.rlScreenColorRely = rlScreenColorRely;
        this.rlTimerDuration = rlTimerDuration;
        this.spAnimation = spAnimation;
        this.spClockHour = spClockHour;
        this.spThreedEffect = spThreedEffect;
        this.swBurnIn = swBurnIn;
        this.swForceLand = swForceLand;
        this.swShowSecond = swShowSecond;
        this.switchRemoveAd = switchRemoveAd;
        this.tlSetting = tlSetting;
        this.tvDuration = tvDuration;
        this.tvFeedBack = tvFeedBack;
        this.tvFontDisplay = tvFontDisplay;
        this.tvLogout = tvLogout;
        this.tvSound = tvSound;
        this.tvUnlockedAd = tvUnlockedAd;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivitySettingNewBinding bind(@NonNull View root) {
        // root is the first argument, so its cast to LinearLayout runs before any lookup, and a
        // root of another type throws ClassCastException at once. Each later lookup searches
        // root's descendants by id, and its type is inferred from the matching constructor
        // parameter, so all thirty-two calls must stay in the constructor's order.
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
        // The root is rootLayout. btnBg and llRemoveAd are also LinearLayouts, but they
        // sit inside it and are never returned.
        return rootLayout;
    }
}
