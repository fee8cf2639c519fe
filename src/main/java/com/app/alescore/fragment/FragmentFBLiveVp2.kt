/*
 * Shows a six-page football live screen as a ViewPager2 with a matching row of tabs. onViewCreated
 * first fills tabList with page ids. The pager's adapter and the tab-title loop then both read
 * tabList by index, so pager position i and tab i always refer to the same page. A
 * ViewPager2Delegate then links tab clicks and page swipes. The companion constants are the page
 * ids that both lookups switch on.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.app.alescore.databinding.LayoutTabVp2Binding
import com.dxvs.android.R
import unnamed.DebugLog2
import unnamed.setViewText

class FragmentFBLiveVp2 : BaseFragment() {
    /**
     * Holds the inflated layout from onCreateView. It stays null if inflation gave nothing, and
     * then onViewCreated builds no pager or tabs.
     */
    private var binding: LayoutTabVp2Binding?=null
    /**
     * Ordered page ids: the index is the pager position and the value is one of the PAGE_
     * constants. Its size is the page count.
     */
    private val tabList: MutableList<Int> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<LayoutTabVp2Binding>(
                inflater,
                R.layout.layout_tab_vp2,
                container,
                false
        )
        binding = view
        return view?.root
    }
    @SuppressLint("UseCompatLoadingForDrawables", "CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first means a view recreated on the same fragment instance still gets exactly
        // six ids, not twelve.
        tabList.clear()
        tabList.add(0)
        tabList.add(1)
        tabList.add(2)
        tabList.add(3)
        tabList.add(4)
        tabList.add(5)
        binding?.apply {
            this.viewPager2.adapter = object : FragmentStateAdapter(this@FragmentFBLiveVp2) {
                override fun createFragment(position: Int): Fragment {
                    // Position is mapped through tabList, not used directly, so reordering tabList
                    // reorders pages and titles together. For example, position 3 gives id 3,
                    // PAGE_IMPORTANT, which creates FragmentFBLiveImportant.newInstance(3).
                    val fragment = when (tabList[position]) {
                        PAGE_COLLECT -> {
                            FragmentCollectFootballMatch.newInstance(true, tabList[position])
                        }
                        PAGE_ALL -> {
                            FragmentFBLiveAll.newInstance( tabList[position])
                        }
                        // PAGE_HOT reuses the same fragment class as PAGE_ALL, so the id passed in
                        // is the only thing that tells the two pages apart.
                        PAGE_HOT -> {
                            FragmentFBLiveAll.newInstance( tabList[position])
                        }
                        PAGE_IMPORTANT -> {
                            FragmentFBLiveImportant.newInstance( tabList[position])
                        }
                        PAGE_SINGLE -> {
                            FragmentFBLiveImportant.newInstance( tabList[position])
                        }
                        PAGE_R14 -> {
                            FragmentFBLiveImportant.newInstance( tabList[position])
                        }
                        else -> {
                            FragmentColor.newInstance()
                        }
                    }
                    return fragment
                }
                override fun getItemCount(): Int {
                    // Tied to tabList so the pager can never report more pages than there are tab
                    // titles.
                    return tabList.size
                }
            }
            val arrays: MutableList<String> = ArrayList()
            // Titles are added in tabList order, so arrays[i] is the label for pager position i.
            for (i in tabList) {
                val tabName =
                    when (i) {
                        PAGE_COLLECT -> activity.getString(R.string.follow)
                        PAGE_ALL -> activity.getString(R.string.all)
                        PAGE_HOT -> activity.getString(R.string.popular)
                        PAGE_IMPORTANT -> activity.getString(R.string.sport_lottery_cn)
                        PAGE_SINGLE ->  activity.getString(R.string.beijing_lottery)
                        PAGE_R14 ->  activity.getString(R.string.fourteen_matches)
                        else -> activity.getString(R.string.s_info)
                    }
                arrays.add(tabName)
            }
            // Any tab views already in the layout are removed, so the tab strip has exactly
            // tabList.size children to line up with the pager.
            xTabLayout.removeAllViews()
            for (i in tabList.indices) {
                // Inflated with xTabLayout as parent but not attached, so the item's layout params
                // are read and then the view is added explicitly.
                val tabView = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, xTabLayout, false);
                tabView.setViewText(R.id.textView, arrays[i])
                xTabLayout.addView(tabView);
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
                            // A non-instant selection becomes a smooth scroll, and an instant one
                            // jumps to the page without animation.
                            viewPager2.setCurrentItem(newPosition, !instant)
                        }
                    }
            // Done last, after the adapter and every tab view exist, so the delegate binds to a
            // complete pager and tab strip.
            xTabLayout.setupViewPager(vp2Delegate)
        }
    }
    companion object {
        const val PAGE_COLLECT = 0
        const val PAGE_ALL = 1
        const val PAGE_HOT = 2
        const val PAGE_IMPORTANT = 3
        const val PAGE_SINGLE = 4
        const val PAGE_R14 = 5
        fun create(): FragmentFBLiveVp2 {
            return FragmentFBLiveVp2()
        }
        @JvmStatic
        fun newInstance(): FragmentFBLiveVp2 {
            return create()
        }
    }
}
