/*
 * Looks up the SKU row's seven views once, when the holder is created, so each bind in
 * SkuListAdapter reuses the references instead of searching the view tree again. Any id missing
 * from the row layout would leave that reference null.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bit.flip.clock.tick.R

class SkuListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val itemLayout = view.findViewById<View>(R.id.ll_item)
    val checkIcon = view.findViewById<View>(R.id.iap_home_item_check_iv)
    val priceView = view.findViewById<TextView>(R.id.iap_home_item_price_tv)
    val totalView = view.findViewById<TextView>(R.id.iap_home_item_total_tv)
    val displayPriceView = view.findViewById<TextView>(R.id.tv_display_price)
    val originalPriceView = view.findViewById<TextView>(R.id.tv_original_price)
    val tipView = view.findViewById<TextView>(R.id.tv_top_tip)
}
