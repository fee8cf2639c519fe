/*
 * A placeholder fragment that only inflates the shared empty layout and holds no data or state;
 * newInstance simply constructs it.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dxvs.android.R

class FragmentEmpty : LazyFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): FragmentEmpty {
            return FragmentEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_empty, container, false)
    }
}
