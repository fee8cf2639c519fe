/*
 * Hosts a ViewPager2 whose page count comes from the tab views already in the inflated layout,
 * with a ViewPager2Delegate keeping those tabs and the pager in step. FragmentFBLiveVp2 pages are
 * nested inside it, so each of those builds its own inner pager and tabs.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.app.alescore.databinding.FragmentTestBinding
import com.dxvs.android.R
import unnamed.DebugLog2

class FragmentTest : BaseFragment() {
    /**
     * Set in onCreateView and read in onViewCreated. If it is null, no adapter or tab link is
     * created.
     */
    private var binding: FragmentTestBinding?=null
    companion object {}
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<FragmentTestBinding>(
                inflater,
                R.layout.fragment_test,
                container,
                false
        )
        binding = view
        return view?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // FragmentStateAdapter is given this fragment, so the page fragments are children of
            // FragmentTest and follow its lifecycle.
            this.viewPager2.adapter = object : FragmentStateAdapter(this@FragmentTest) {
                override fun createFragment(position: Int): Fragment {
                    // Positions 0 and 1 each get a separate new FragmentFBLiveVp2; every position from
                    // 2 upward shows FragmentColor.
                    val fragment = if (position == 0) {
                        FragmentFBLiveVp2.create()
                    } else if (position == 1) {
                        FragmentFBLiveVp2.create()
                    } else {
                        FragmentColor.newInstance()
                    }
                    return fragment
                }
                override fun getItemCount(): Int {
                    // The page count is however many children xTabLayout has when the pager asks.
                    // Nothing here adds or removes tabs, so that is whatever the fragment_test
                    // layout declares.
                    return xTabLayout.childCount
                }
            }
            val vp2Delegate: ViewPager2Delegate =
                    object : ViewPager2Delegate(viewPager2, xTabLayout) {
                        override fun onSetCurrentItem(
                                oldPosition: Int,
                                newPosition: Int,
                                fromUser: Boolean,
                                instant: Boolean
                        ) {
                            DebugLog2.log("$oldPosition-$newPosition-$fromUser-$instant")
                            // The same mapping as in FragmentFBLiveVp2: a non-instant tab change
                            // animates the scroll and an instant one does not.
                            viewPager2.setCurrentItem(newPosition, !instant)
                        }
                    }
            // Called after the adapter is set, so the delegate sees a pager that can already
            // report its item count.
            xTabLayout.setupViewPager(vp2Delegate)
        }
    }
}
