/*
 * Adds spacing around items of a grid four items wide. The first row gets a 12dp top margin, every
 * item gets the given spacing left and right, and the last row gets a 24dp bottom margin instead
 * of the normal row spacing.
 */
package com.calmetor.awesome_clock_ace.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.CommonUtils

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * The first-row and last-row tests below assume rows of exactly four items.
     */
    private val spanCount = 4

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Without a layout manager or adapter, the position and item count are unknown, so no
        // offsets are set.
        val layoutManager = parent.getLayoutManager() ?: return
        val adapter = parent.getAdapter() ?: return
        val itemPosition: Int = layoutManager.getPosition(view)

        val totalItemCount = adapter.itemCount
        // 上边距
        if (itemPosition <= spanCount - 1) {
            outRect.top = CommonUtils.dpToPx(12f)
        }

        // 左右间距
        outRect.right = spacing
        outRect.left = spacing

        // 底部间距
        val remainder = totalItemCount % spanCount
        // Last row: with 10 items the remainder is 2, so positions 8 and 9; with 8 items,
        // positions 4 to 7.
        val isBottomItem = if (remainder == 0) {
            itemPosition >= totalItemCount - spanCount
        } else {
            itemPosition >= totalItemCount - remainder
        }
        if (isBottomItem) {
            // This gives the last row room below it, so it does not end flush with the list's
            // edge.
            outRect.bottom = CommonUtils.dpToPx(24f)
        } else {
            outRect.bottom = spacing
        }
    }
}
