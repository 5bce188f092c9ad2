/*
 * Holds a CardView root and two MaterialButtons. With no inflate or bind method here, callers must
 * find the views themselves and pass them to the constructor, after which getRoot returns the
 * card.
 */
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
    public final MaterialButton btnConfirm;

    @NonNull
    public final MaterialButton btnRevert;

    /**
     * btnConfirm comes before btnRevert here, which is the reverse of
     * DialogTimerDurationBinding. Both are MaterialButton, so swapped arguments compile.
     */
    public DialogMultiColorSelecteBinding(
            @NonNull CardView rootCard,
            @NonNull MaterialButton btnConfirm,
            @NonNull MaterialButton btnRevert
                                          ) {
        // Each argument is stored as given, with no lookup, cast or check.
        this.rootCard = rootCard;
        this.btnConfirm = btnConfirm;
        this.btnRevert = btnRevert;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }
}
