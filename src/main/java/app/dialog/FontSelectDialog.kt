/*
 * Builds an AlertDialog that lists fonts in a RecyclerView backed by FontSelectAdapter. Confirm
 * and cancel both use FontSelectClickListener, with action 0 and 1. That listener reads
 * adapter.selectedPosition and reports back through the public listener, which the caller sets.
 * The dialog is only created here, so the caller must show it.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.adapter.FontSelectAdapter
import com.calmetor.awesome_clock_ace.setting.SettingActivity

class FontSelectDialog(activity: SettingActivity) {

    val dialog: AlertDialog
    /**
     * Set once in init, before the buttons are wired. It stays nullable, so the click listener
     * falls back to position 0 when it is null.
     */
    var adapter: FontSelectAdapter? = null

    var listener: TextCallback? = null

    init {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_common_recyclerview, null, false)
        val mRecyclerView: RecyclerView = contentView.findViewById(R.id.recycler)

        val lm = LinearLayoutManager(activity)
        val mAdapter = FontSelectAdapter(activity)
        mRecyclerView.layoutManager = lm
        // also stores this same adapter instance in the public property that
        // FontSelectClickListener reads at click time.
        mRecyclerView.adapter = mAdapter.also { adapter = it }

        dialog = AlertDialog.Builder(activity).run {
            setTitle(R.string.fql_ve_setting_font)
            setView(contentView)
            // Passing the dialog before init has finished works because the listener reads adapter
            // and listener only when a button is clicked.
            setPositiveButton(R.string.confirm, FontSelectClickListener(this@FontSelectDialog, 0))
            setNegativeButton(R.string.fql_cancel, FontSelectClickListener(this@FontSelectDialog, 1))
            create()
        }
    }
}
