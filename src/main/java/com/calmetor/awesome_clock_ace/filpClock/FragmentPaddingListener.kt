/*
 * Seek bar listener that applies the bar's progress as padding to mCharLowSecond, mCharLowMinute
 * and mCharLowHour of the fragment's flip clock.
 */
package com.calmetor.awesome_clock_ace.filpClock

import android.widget.SeekBar

class FragmentPaddingListener(private val fragment: FlipClockFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags apply; programmatic progress changes are ignored. binding must already
        // be initialised, or access throws.
        if (fromUser) {
            fragment.binding.flipClockView.apply {
                mCharLowSecond.setPadding(progress)
                mCharLowMinute.setPadding(progress)
                mCharLowHour.setPadding(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
