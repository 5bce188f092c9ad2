package items

import android.view.View
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean
import com.calmetor.awesome_clock_ace.adapter.MultiColorSelectAdapter

/**
 * Selects the tapped entry: a colour swatch ([action] 0) or a picture (1). The colour listener
 * records the choice; the old and new rows are redrawn.
 */
class ColorItemClickListener(
    private val adapter: MultiColorSelectAdapter,
    private val position: Int,
    private val bean: MultiColorBean,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val old = adapter.selectedPosition
        if (action == 1) {
            // Pictures keep their own selection flags
            adapter.items.forEach { it.isSelected = false }
            bean.isSelected = true
        }
        adapter.colorListener?.onColorSelected(bean, position)
        adapter.selectedPosition = position
        if (old >= 0 && old != position) adapter.notifyItemChanged(old, false)
        adapter.notifyItemChanged(position, true)
    }
}
