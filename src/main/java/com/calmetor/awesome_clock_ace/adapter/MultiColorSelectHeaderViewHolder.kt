/*
 * Holds the header row's outer border, recolored to show selection, and the center image that
 * shows the custom color or a default drawable.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R

class MultiColorSelectHeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val outerBorder: ImageFilterView = itemView.findViewById(R.id.iv_out_bord)

    init {
        // The inner border is looked up but not kept
        itemView.findViewById<ImageFilterView>(R.id.iv_in_bord)
    }

    val centerImage: ImageFilterView = itemView.findViewById(R.id.iv_center)
}
