/*
 * Builds the flip-sound picker: an AlertDialog holding a RecyclerView of sounds from
 * SoundSelectAdapter. Confirm goes to DialogButtonListener with code 1. Cancel, the back key and
 * an outside touch all run SoundSelectClickListener with the saved position. Every dismissal then
 * reaches SoundDialogDismissListener, which stops preview playback. The caller shows the dialog
 * and may set selectionListener.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.PrefsSettings
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.adapter.SoundSelectAdapter
import com.calmetor.awesome_clock_ace.setting.SettingActivity

class SoundSelectDialog(activity: SettingActivity) {

    val context: Context = activity
    val dialog: AlertDialog
    var adapter: SoundSelectAdapter? = null

    var selectionListener: IndexCallback? = null

    init {
        val contentView = LayoutInflater
                .from(context).inflate(R.layout.dialog_common_recyclerview, null, false)
        val mRecyclerView: RecyclerView = contentView.findViewById(R.id.recycler)

        val lm = LinearLayoutManager(context)
        val mAdapter = SoundSelectAdapter(context)
        mRecyclerView.layoutManager = lm
        mRecyclerView.adapter = mAdapter.also { adapter = it }
        // This is read once at construction, so cancelling restores the sound saved when the
        // dialog was built, not one saved later.
        val index = PrefsSettings.getClockSoundPosition()
        dialog = AlertDialog.Builder(context).run {
            setTitle(R.string.fql_ve_setting_flip_sound)
            setView(contentView)
            setPositiveButton(R.string.confirm, DialogButtonListener(1, this@SoundSelectDialog))
            // Cancel reuses the player reset in SoundSelectClickListener instead of simply
            // closing, and so do the back key and an outside touch.
            val cancel = SoundSelectClickListener(this@SoundSelectDialog, index)
            setNegativeButton(R.string.fql_cancel, cancel)
            setOnCancelListener { cancel.onClick(it, DialogInterface.BUTTON_NEGATIVE) }
            create()
        }
        // It is attached to the built dialog, so it fires after confirm, cancel and any other
        // dismissal alike.
        dialog.setOnDismissListener(SoundDialogDismissListener(this))
    }
}
