/*
 * Holds the ColorStatusItem that draws a normal row's flat color or gradient and its selection
 * state.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.widget.ColorStatusItem

class MultiColorSelectNormalViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val colorItem: ColorStatusItem = itemView.findViewById(R.id.color_item)
}
