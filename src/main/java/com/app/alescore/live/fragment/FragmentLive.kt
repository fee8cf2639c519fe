/*
 * Hosts the live list. On first creation it places a LiveListFragment into liveContainer through
 * the child fragment manager, and passes user refresh calls on to that child.
 */
package com.app.alescore.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.alescore.fragment.BaseFragment
import com.dxvs.android.R

/**
 * 直播列表的容器Fragment
 */
class FragmentLive : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped on recreation, because the child fragment manager restores the earlier
        // LiveListFragment from saved state, and a second replace would swap in a fresh one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.liveContainer, LiveListFragment.newInstance())
                .commit()
        }
    }

    override fun onUserRefresh(data: Any?) {
        // Only the first child is checked, and the refresh is dropped if there is no child yet or
        // that child is not a LiveListFragment.
        childFragmentManager.fragments.firstOrNull()?.let {
            if (it is LiveListFragment) {
                it.onUserRefresh(data)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(nextPage: Int, thirdPage: Int): FragmentLive {
            val fragment = FragmentLive()
            val arguments = Bundle()
            arguments.putInt("nextPage", nextPage)
            arguments.putInt("thirdPage", thirdPage)
            fragment.arguments = arguments
            return fragment
        }
    }
}
