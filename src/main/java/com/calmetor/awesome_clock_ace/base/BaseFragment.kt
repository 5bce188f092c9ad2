/*
 * Base fragment whose onCreateView only defers to Fragment. rootView is never assigned here, so it
 * stays null unless a subclass sets it.
 */
package com.calmetor.awesome_clock_ace.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    var rootView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
