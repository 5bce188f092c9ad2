/*
 * Holds the font row's name text, which is drawn in the row's typeface, and its radio button; both
 * are looked up once when the holder is made.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R

class FontSelectViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val nameText: TextView = itemView.findViewById(R.id.name)
    val radioButton: AppCompatRadioButton = itemView.findViewById(R.id.radio)
}
