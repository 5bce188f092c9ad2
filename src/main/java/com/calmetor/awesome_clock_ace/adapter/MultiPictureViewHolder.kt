/*
 * Holds a picture row's image, filled by Glide, and the background view that is shown only while
 * the row is selected.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R

class MultiPictureViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.img)
    val selectBackground: View = itemView.findViewById(R.id.view_select_bg)
}
