/*
 * Holds the name text and radio button of one sound row, found once when the holder is built.
 * SoundSelectAdapter fills them on each bind.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import com.bit.flip.clock.tick.R

class SoundSelectViewHolder : RecyclerView.ViewHolder {
    val nameView: TextView
    val radioButton: AppCompatRadioButton

    constructor(rootView: View) : super(rootView) {
        nameView = rootView.findViewById(R.id.name)
        radioButton = rootView.findViewById(R.id.radio)
    }
}
