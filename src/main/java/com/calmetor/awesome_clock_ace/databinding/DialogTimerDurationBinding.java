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
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final LoopView hourLoop;

    @NonNull
    public final LoopView minuteLoop;

    @NonNull
    public final LoopView secondLoop;

    public final MaterialButton btnConfirm;
    public final MaterialButton btnRevert;
    public final LoopView loopHour;
    public final LoopView loopMimute;
    public final LoopView loopSecond;

    /**
     * cancelButton comes before confirmButton. The three LoopViews must arrive in hour, minute,
     * second order, because they share a type and a swap would compile silently.
     */
    public DialogTimerDurationBinding(
            @NonNull CardView rootCard,
            @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton confirmButton,
            @NonNull LoopView hourLoop,
            @NonNull LoopView minuteLoop,
            @NonNull LoopView secondLoop
                                      ) {
        this.rootCard = rootCard;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.hourLoop = hourLoop;
        this.minuteLoop = minuteLoop;
        this.secondLoop = secondLoop;
        this.btnConfirm = cancelButton;
        this.btnRevert = confirmButton;
        this.loopHour = hourLoop;
        this.loopMimute = minuteLoop;
        this.loopSecond = secondLoop;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The dialog root is rootCard. Every other field is a view held inside it.
        return rootCard;
    }
}
