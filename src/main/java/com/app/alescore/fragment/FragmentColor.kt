package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dxvs.android.R

/**
 * Blank page filled with the window background colour; pagers show it for positions they have no
 * page for.
 */
class FragmentColor : LazyFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): FragmentColor {
            return FragmentColor()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context).apply {
            setBackgroundColor(resources.getColor(R.color.windowDefaultBgColor))
        }
    }
}
