/*
 * A text view whose setGlint first clears every pending callback and message on its handler. Then,
 * only when glint is on, it queues an empty message with code 17.
 */
package com.calmetor.awesome_clock_ace.view;

import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;

public final class GlintTextView extends AppCompatTextView {
    public final void setGlint(boolean glint) {
        getMHandler().removeCallbacksAndMessages(null);
        if (glint) {
            getMHandler().sendEmptyMessage(17);
        }
    }

    private final Handler getMHandler() {
        throw null;
    }

    private final Runnable getRunnable() {
        throw null;
    }

    protected GlintTextView() {
        super(null);
    }
}
