// About-page stand-in (aboutpage.*): spacing of the about list, a small gap above each item except the
// first one and those directly under a Category title.
package aboutpage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter

class AboutItemDecoration(private val adapter: MultiTypeAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0 || adapter.items.getOrNull(position - 1) is Category) return
        outRect.top = (4 * view.resources.displayMetrics.density).toInt()
    }
}
