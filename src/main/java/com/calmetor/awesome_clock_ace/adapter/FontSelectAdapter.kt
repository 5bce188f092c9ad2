/*
 * Lists the first 16 font asset paths from FontNames as rows, each drawn in its own typeface with
 * a radio button. The list is built lazily on first access. That build also sets selectedPosition
 * from the stored clock font position, so selectedPosition stays -1 until fontItems has been read.
 * Row clicks go to FontItemClickListener with this adapter and the row position, and a rebind
 * carrying a Boolean payload only toggles the radio button.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R
import app.resource.FontNames
import items.FontItem
import items.FontItemClickListener
import app.support.PrefsSettings

class FontSelectAdapter(val context: Context) :
    RecyclerView.Adapter<FontSelectViewHolder>() {

    /**
     * Index of the checked row, or -1 when the stored position lies outside 0 to 15.
     */
    var selectedPosition: Int = -1
    val fontItems: ArrayList<FontItem> by lazy {
        val arrayList = ArrayList<FontItem>()
        val storedPosition: Int = PrefsSettings.getClockFontPosition()
        val names = FontNames.fonts
        // Only the first 16 names are used, so FontNames.fonts must hold at least 16 entries.
        for (i in 0 until 16) {
            val fontPath = names[i]
            val fontItem = FontItem(1, fontPath)
            if (storedPosition == i) {
                fontItem.selected = true
                selectedPosition = storedPosition
            }
            arrayList.add(fontItem)
        }
        arrayList
    }

    override fun onBindViewHolder(holder: FontSelectViewHolder, position: Int) {
        val fontItem = fontItems[position]
        val name = holder.nameText
        // Row 0 uses the clock text color and every other row a fixed parsed color; the radio tint
        // follows the same choice.
        val color = if (position == 0) context.resources.getColor(R.color.clock_text)
        else Color.parseColor("#e09d49")
        name.setTextColor(color)
        holder.radioButton.buttonTintList = ColorStateList.valueOf(color)
        name.typeface = Typeface.createFromAsset(context.resources.assets, fontItem.path)
        holder.itemView.setOnClickListener(FontItemClickListener(this, position))
        (holder.radioButton).isChecked = fontItem.selected
    }

    override fun getItemCount(): Int = fontItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontSelectViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_font_select_item, parent, false)
        return FontSelectViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: FontSelectViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        if (payloads.isNotEmpty()) {
            // Each Boolean payload is applied in turn, so the last one wins; other payload types
            // change nothing and trigger no full rebind.
            for (payload in payloads) {
                if (payload is Boolean) {
                    holder.radioButton.isChecked = payload
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

}
