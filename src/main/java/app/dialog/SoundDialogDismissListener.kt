/*
 * When the sound dialog closes, stops the shared RawAudioPlayer's preview, unless playWhenReady is
 * already 1, by clearing its playing-state flag and setting playWhenReady to 1.
 */
package app.dialog

import android.content.DialogInterface
import app.support.RawAudioPlayer

class SoundDialogDismissListener(
    private val dialog: SoundSelectDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        RawAudioPlayer.getInstance(this.dialog.context).run {
            if (playWhenReady != 1) {
                playerLazy.value.playingState.value = false
                playWhenReady = 1
            }
        }
    }
}
