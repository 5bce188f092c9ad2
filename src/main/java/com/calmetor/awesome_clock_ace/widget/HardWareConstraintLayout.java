/*
 * A ConstraintLayout subclass that adds no behavior beyond its protected constructor.
 */
package com.calmetor.awesome_clock_ace.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HardWareConstraintLayout extends ConstraintLayout {
    protected HardWareConstraintLayout() {
        super(null);
    }
}
