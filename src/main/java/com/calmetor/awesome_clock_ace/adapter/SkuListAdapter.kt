/*
 * Binds purchasable SkuItems into selectable rows in a RecyclerView, styling whichever row matches
 * selectedSku. A row click only forwards its item to listener; nothing in the adapter changes
 * selectedSku or refreshes rows, so the owner must update items or selectedSku and then call a
 * notify method. Every row gets a fixed tip text, a label picked by SkuType, and the price with a
 * yuan sign.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.GlobalApp

import ui.SkuItemClickListener

import billing.SkuItem
import billing.SkuType

class SkuListAdapter : RecyclerView.Adapter<SkuListViewHolder>() {
    /**
     * Assigning a new list does not notify RecyclerView; the caller must call notifyDataSetChanged
     * or similar afterwards.
     */
    var items: List<SkuItem> = ArrayList()
    /**
     * Rows are matched by type, not identity, so two items of the same type would both look
     * selected; null leaves every row unselected.
     */
    var selectedSku: SkuItem? = null
    var listener: SkuItemClickListener? = null
    override fun onBindViewHolder(holder: SkuListViewHolder, position: Int) {
        // getOrNull makes an out-of-range position bind nothing, so the recycled row keeps
        // whatever styling it last had.
        items.getOrNull(position)?.let { item ->
            holder.itemView.setOnClickListener {
                // listener is read when the click happens, so one assigned after binding still
                // gets clicks; while it is null, clicks do nothing.
                listener?.onItemClick(item)
            }
            val selected = (selectedSku?.type == item.type);
            val totalText = holder.totalView
            val priceText = holder.priceView
            val checkIcon = holder.checkIcon
            val displayPriceText = holder.displayPriceView
            val originalPriceText = holder.originalPriceView
            val tipView = holder.tipView
            val itemLayout = holder.itemLayout
            // Both branches set the same seven properties because holders are recycled; a property
            // set in only one branch would carry over from the previous item.
            if (selected) {
                checkIcon.setBackgroundResource(R.drawable.iap_icon_pro_home_purchase_item_pressed_new)
                totalText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_A9AEB8))
                priceText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_white))
                itemLayout.setBackgroundResource(R.drawable.iap_shape_pro_sku_item_pressed_dark_bg)
                tipView.visibility = View.VISIBLE
                originalPriceText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_A9AEB8))
                displayPriceText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_white))
            } else {
                itemLayout.setBackgroundResource(R.drawable.iap_shape_pro_sku_item_unpressed_bg)
                checkIcon.setBackgroundResource(R.drawable.iap_icon_pro_home_purchase_item_unpressed)
                totalText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_70737A))
                priceText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_70737A))
                // INVISIBLE rather than GONE keeps the tip's space, so row height is the same
                // whether or not the row is selected.
                tipView.visibility = View.INVISIBLE
                originalPriceText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_4B4D52))
                displayPriceText.setTextColor(GlobalApp.getInstance().resources.getColor(R.color.color_70737A))
            }

            tipView.text = "一次购买，永久使用"
            // The when has no else, so it compiles only while these two cases cover every SkuType;
            // a new type needs a branch here.
            val tipText = when (item.type) {
                SkuType.Lifetime -> "永久购买"
                SkuType.LifetimeSupport -> "永久购买 + 支持我们"
            }
            // priceView gets the plan label; the amount itself goes to displayPriceView below.
            // totalView and originalPriceView are only recoloured here, never given text.
            priceText.text = tipText
            displayPriceText.text = "￥" + item.price
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = inflater.inflate(R.layout.layout_sku_item, parent, false)
        return SkuListViewHolder(view)
    }

    override fun getItemCount() = items.size
}
