/*
 * Shows a rating prompt as a Material alert dialog that the user cannot dismiss by tapping outside
 * or pressing back. onCreateDialog calls onCreateView itself to inflate the rating layout, keeps
 * the result in rootView and hands it to the builder as the dialog's content. Each of the two
 * buttons gets a RatingClickListener built from this fragment and a fixed value.
 */
package com.calmetor.awesome_clock_ace.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.dialog.RatingClickListener
import com.bit.flip.clock.tick.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MaterialRating(val provider: () -> Unit) : DialogFragment() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Holds the layout inflated in onCreateDialog; getView returns this field instead of the
     * fragment's usual view.
     */
    var rootView: View? = null

    override fun getView(): View? {
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = LayoutInflater.from(requireActivity())

        // Called directly with a null container, so the layout is inflated unattached and can be
        // handed to the builder as the dialog's content.
        rootView = onCreateView(inflater, null, savedInstanceState)

        // The fragment applies its own flag to the dialog, so both are set.
        isCancelable = false
        builder.setCancelable(false)
        builder.setView(rootView)

        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.layout_rating, container)

        val maybeLater: Button = view.findViewById<Button>(R.id.bt_maybeLater)
        // The later button passes DEFAULT_VALUE (0) and the send button passes 1, and both
        // listeners also receive this fragment.
        maybeLater.setOnClickListener(RatingClickListener(this, DEFAULT_VALUE))

        val ratingSend: Button = view.findViewById<Button>(R.id.bt_ratingSend)
        ratingSend.setOnClickListener(
            RatingClickListener(
                this, 1
            )
        )

        return view
    }
}
