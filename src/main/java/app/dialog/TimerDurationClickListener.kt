/*
 * Handles the timer dialog's buttons: mode 0 dismisses the dialog, while any other mode reads the
 * three wheel pickers, turns them into a total number of seconds for the listener, and then
 * dismisses.
 */
package app.dialog

import android.view.View

class TimerDurationClickListener(private val dialog: TimerDurationDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                return
            }

            else -> {
                val listener = dialog.listener
                // When no listener is set, the pickers are not read and the dialog simply closes.
                if (listener != null) {
                    // The pickers hold two-digit items, so substring(0..1) keeps both characters,
                    // and "05" becomes 5 through toLong.
                    var hour: String = if (dialog.binding.loopHour.selectedItemContent.startsWith("0")) {
                        dialog.binding.loopHour.selectedItemContent.substring(0..1)
                    } else {
                        dialog.binding.loopHour.selectedItemContent
                    }
                    var minute: String = if (dialog.binding.loopMimute.selectedItemContent.startsWith("0")) {
                        dialog.binding.loopMimute.selectedItemContent.substring(0..1)
                    } else {
                        dialog.binding.loopMimute.selectedItemContent
                    }
                    var second: String = if (dialog.binding.loopSecond.selectedItemContent.startsWith("0")) {
                        dialog.binding.loopSecond.selectedItemContent.substring(0..1)
                    } else {
                        dialog.binding.loopSecond.selectedItemContent
                    }
                    // For example, picks of 01, 30 and 15 give 1*3600 + 30*60 + 15 = 5415 seconds.
                    listener.onTimeSet(hour.toLong() * 3600 + minute.toLong() * 60 + second.toLong())
                }
                dialog.dismiss()
            }
        }
    }

}
