/*
 * Holds a pro feature row's name text and icon image, both looked up once when the holder is made.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R

class ProFunIntroViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val nameText: TextView = itemView.findViewById(R.id.iap_home_item_name_tv)
    val iconImage: ImageView = itemView.findViewById(R.id.iap_home_item_icon_iv)
}
