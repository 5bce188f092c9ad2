/*
 * Groups a CardView root, two MaterialButtons and three LoopView wheels for hour, minute and
 * second. Since no inflate or bind exists here, the constructor only stores the six views it is
 * handed, and getRoot returns the card.
 */
package com.calmetor.awesome_clock_ace.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.calmetor.awesome_clock_ace.widget.loopview.LoopView;

public final class DialogTimerDurationBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final MaterialButton btnRevert;

    @NonNull
    public final LoopView loopHour;

    /**
     * The field is spelled loopMimute, and code reading the minute wheel must use exactly that
     * name.
     */
    @NonNull
    public final LoopView loopMimute;

    @NonNull
    public final LoopView loopSecond;

    /**
     * btnConfirm comes before btnRevert. The three LoopViews must arrive in hour, minute,
     * second order, because they share a type and a swap would compile silently.
     */
    public DialogTimerDurationBinding(
            @NonNull CardView rootCard,
            @NonNull MaterialButton btnConfirm,
            @NonNull MaterialButton btnRevert,
            @NonNull LoopView loopHour,
            @NonNull LoopView loopMimute,
            @NonNull LoopView loopSecond
                                      ) {
        // Assignments mirror the parameter order one to one, with no validation.
        this.rootCard = rootCard;
        this.btnConfirm = btnConfirm;
        this.btnRevert = btnRevert;
        this.loopHour = loopHour;
        this.loopMimute = loopMimute;
        this.loopSecond = loopSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }
}
