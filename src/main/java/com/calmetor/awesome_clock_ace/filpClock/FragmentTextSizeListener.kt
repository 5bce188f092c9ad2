/*
 * Seek bar listener that applies the bar's progress as text size to mCharLowSecond, mCharLowMinute
 * and mCharLowHour of the fragment's flip clock.
 */
package com.calmetor.awesome_clock_ace.filpClock

import android.widget.SeekBar

class FragmentTextSizeListener(private val fragment: FlipClockFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags apply; programmatic progress changes are ignored. binding must already
        // be initialised, or access throws.
        if (fromUser) {
            fragment.binding.flipClockView.apply {
                mCharLowSecond.setTextSize(progress)
                mCharLowMinute.setTextSize(progress)
                mCharLowHour.setTextSize(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
