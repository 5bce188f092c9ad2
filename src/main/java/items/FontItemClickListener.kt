/*
 * Moves the single font selection to the tapped row, clearing the old row's flag and redrawing
 * both rows, with false as the payload for the cleared row and true for the new one.
 */
package items

import android.view.View
import com.calmetor.awesome_clock_ace.adapter.FontSelectAdapter

/** Checks the tapped font and unchecks the one checked before. */
class FontItemClickListener(private val adapter: FontSelectAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val old = adapter.selectedPosition
        if (old == position) return
        // getOrNull skips clearing when the old index lies outside the list, such as a negative
        // one.
        adapter.fontItems.getOrNull(old)?.let {
            it.selected = false
            adapter.notifyItemChanged(old, false)
        }
        adapter.fontItems[position].selected = true
        adapter.selectedPosition = position
        adapter.notifyItemChanged(position, true)
    }
}
