/*
 * Sets the shared player's sound resource to FontNames.sounds at the index fixed at construction,
 * then dismisses the sound dialog. SoundSelectDialog passes the saved position, which puts the
 * saved sound back.
 */
package app.dialog

import android.content.DialogInterface
import app.resource.FontNames
import app.support.RawAudioPlayer

class SoundSelectClickListener(
    private val dialog: SoundSelectDialog,
    private val index: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        RawAudioPlayer.getInstance(this.dialog.context).resourceId = FontNames.sounds[index]
        this.dialog.dialog.dismiss()
    }
}
