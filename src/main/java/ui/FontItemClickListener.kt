/*
 * Moves the single sound selection to the tapped row, clearing the old row and redrawing both with
 * false and true payloads. The player is loaded on every tap, so tapping the already selected row
 * only replays the sound.
 */
package ui

import android.view.View
import app.support.RawAudioPlayer
import com.calmetor.awesome_clock_ace.adapter.SoundSelectAdapter

/** Checks the tapped sound, unchecks the one checked before, and plays it once. */
class FontItemClickListener(private val position: Int, private val adapter: SoundSelectAdapter) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val items = adapter.getDatas()
        val old = adapter.selectedPosition
        if (old != position) {
            items.getOrNull(old)?.let {
                it.setSelected(false)
                adapter.notifyItemChanged(old, false)
            }
            items[position].setSelected(true)
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position, true)
        }
        // The tapped row's id becomes the player's resource before prepare.
        RawAudioPlayer.getInstance(v.context).apply {
            resourceId = items[position].getId()
            prepare()
        }
    }
}
