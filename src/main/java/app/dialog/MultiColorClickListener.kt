/*
 * Routes the colour dialog's buttons: action 0 reports a reset to the callback, and any other
 * action reports the current selectedBean, which may be null.
 */
package app.dialog

import android.view.View

class MultiColorClickListener(
    private val dialog: MultiColorSelectDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.callback?.onReset()
            else -> dialog.callback?.onColorPicked(dialog.selectedBean)
        }
    }
}
