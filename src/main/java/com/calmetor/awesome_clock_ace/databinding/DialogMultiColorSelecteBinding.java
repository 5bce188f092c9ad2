package com.calmetor.awesome_clock_ace.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogMultiColorSelecteBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton cancelButton;

    public final MaterialButton btnConfirm;
    public final MaterialButton btnRevert;

    /**
     * confirmButton comes before cancelButton here, which is the reverse of
     * DialogTimerDurationBinding. Both are MaterialButton, so swapped arguments compile.
     */
    public DialogMultiColorSelecteBinding(
            @NonNull CardView rootCard,
            @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton
                                          ) {
        this.rootCard = rootCard;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.btnConfirm = confirmButton;
        this.btnRevert = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the CardView. The buttons are children reached through their own fields.
        return rootCard;
    }
}
