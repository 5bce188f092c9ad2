/*
 * Sends the agreement dialog's button presses to its callback: mode 0 calls onConfirm and any
 * other mode calls onCancel, and nothing is called when no callback is set.
 */
package app.dialog

import android.content.DialogInterface

class AgreementClickListener(private val dialog: AgreementDialog, private val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                dialog.callback?.onConfirm()
                return
            }

            else -> dialog.callback?.onCancel()
        }
    }
}
