/*
 * Shows an endlessly repeating list of pro feature rows, each with a name string and an icon.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R
import com.calmetor.awesome_clock_ace.GlobalApp
import items.ProFunItem

class ProFunIntroAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<ProFunItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProFunIntroViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_pro_fun_intro_item, parent, false)
        )
    }

    /**
     * Every holder is a ProFunIntroViewHolder because onCreateViewHolder makes nothing else; items
     * must be non-empty before binding, since the modulo divides by its size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val proFunHolder = holder as ProFunIntroViewHolder
        // The item count is unbounded, so positions wrap around the list
        val realPosition = position % items.size
        // With 5 items, position 12 maps to 12 % 5 = 2, the third item.
        val item = items[realPosition]
        proFunHolder.nameText.text = GlobalApp.getInstance().resources.getString(item.nameRes)
        proFunHolder.iconImage.setImageResource(item.iconRes)
    }

    override fun getItemCount(): Int = Integer.MAX_VALUE

}
