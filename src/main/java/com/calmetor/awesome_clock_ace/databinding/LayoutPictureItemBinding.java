/*
 * Satisfies ViewBinding with getRoot alone and stores no views from any layout.
 */
package com.calmetor.awesome_clock_ace.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPictureItemBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
