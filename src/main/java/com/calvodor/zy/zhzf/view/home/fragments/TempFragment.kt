/*
 * Shows one fixed layout with no data or logic, inflating it only on the first onCreateView call.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.calvodor.zy.zhzf.R

class TempFragment : Fragment() {
    private var currView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls return the cached view instead of inflating again.
        if (null == currView) {
            currView = inflater.inflate(R.layout.comm_dev_ing_page_01, container, false)
        }
        return currView
    }
}
