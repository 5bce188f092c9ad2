/*
 * Lists the clock sounds as radio-button rows in a RecyclerView, built once from the stored sound
 * position. Each row click goes to a FontItemClickListener holding that row's position and this
 * adapter. A Boolean payload rebinds only the radio check, while an empty payload list does a full
 * bind.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.support.PrefsSettings

import ui.FontItemClickListener
import ui.SoundItem

import app.resource.FontNames

import com.bit.flip.clock.tick.R

class SoundSelectAdapter(private val context: Context) : RecyclerView.Adapter<SoundSelectViewHolder>() {
    var selectedPosition = -1

    /**
     * The list is built on first read, with one SoundItem per index 0..8 taken from
     * FontNames.nameResIds and FontNames.sounds, so both need at least 9 entries. selectedPosition
     * stays -1 until then, and it also stays -1 if the stored sound is outside 0..8.
     */
    private val datas = lazy {
        val list = ArrayList<SoundItem>()

        val position = PrefsSettings.getClockSoundPosition()
        var i = 0
        while (i < 9) {
            val name = context.resources.getString(FontNames.nameResIds[i])
            val soundItem = SoundItem()
            if (position == i) {
                soundItem.setSelected(true)
                selectedPosition = position
            }
            soundItem.setName(name)
            soundItem.setId(FontNames.sounds[i])
            list.add(soundItem)
            ++i
        }
        list
    }

    fun getDatas(): ArrayList<SoundItem> {
        return datas.value
    }

    override fun onBindViewHolder(holder: SoundSelectViewHolder, position: Int) {
        // Index access throws for a position outside 0..8; RecyclerView only passes positions
        // below getItemCount.
        val soundItem = datas.value[position]
        val radioButton = holder.radioButton
        val nameTv = holder.nameView
        // Only row 0 uses the clock_text colour; every other row uses one fixed hex colour. The
        // same value colours the text and tints the radio button.
        val color: Int = if (position == 0) {
            nameTv.setTextColor(context.resources.getColor(R.color.clock_text))
            context.resources.getColor(R.color.clock_text)
        } else {
            nameTv.setTextColor(Color.parseColor("#e09d49"))
            Color.parseColor("#e09d49")
        }
        val csl = ColorStateList.valueOf(color)
        radioButton.buttonTintList = csl
        nameTv.text = soundItem.getName()
        // A new listener is made on each bind and captures the position from that bind.
        holder.itemView.setOnClickListener(FontItemClickListener(position, this))
        // The check state comes from the SoundItem's flag, which the lazy list sets only for the
        // stored position.
        radioButton.isChecked = soundItem.getSelected()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundSelectViewHolder {
        val rootView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_font_select_item, parent, false)
        return SoundSelectViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return datas.value.size
    }

    override fun onBindViewHolder(holder: SoundSelectViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind was requested, so the normal bind runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                // Payloads that are not Boolean are ignored. A Boolean sets only the radio button,
                // leaving the SoundItem's selected flag as it was.
                if (payload is Boolean) {
                    holder.radioButton.isChecked = payload
                }
            }
        }
    }
}
