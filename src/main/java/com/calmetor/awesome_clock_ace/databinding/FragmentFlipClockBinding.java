/*
 * Inflates the fragment_flip_clock layout with no parent and binds its FrameLayout root, a
 * FlipClockView and a second FrameLayout, each found by id. getRoot returns the root.
 */
package com.calmetor.awesome_clock_ace.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calmetor.awesome_clock_ace.view.FlipClockView;
import android.view.LayoutInflater;
import com.bit.flip.clock.tick.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentFlipClockBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FlipClockView flipClockView;

    @NonNull
    public final FrameLayout overlayFrame;

    public FragmentFlipClockBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull FlipClockView flipClockView,
            @NonNull FrameLayout overlayFrame
                                    ) {
        this.rootFrame = rootFrame;
        this.flipClockView = flipClockView;
        this.overlayFrame = overlayFrame;
    }

    @NonNull
    public static FragmentFlipClockBinding inflate(@NonNull LayoutInflater inflater) {
        // attachToRoot is false with no parent, so a fragment that returns getRoot() from
        // onCreateView hands over a detached tree, which the fragment framework then attaches
        // itself.
        View root = inflater.inflate(R.layout.fragment_flip_clock, null, false);
        // The root is cast to FrameLayout before either lookup runs, so a mismatched root type
        // fails before any child is searched.
        return new FragmentFlipClockBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.flipClockView),
                ViewBindings.findChildViewById(root, R.id.overlayFrame));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}
