/*
 * Hosts a three-tab pager of explore pages whose order is fixed in tabArray as VIP, Discover,
 * Plan. That one array drives page creation, tab titles, the start-page lookup and the value
 * written back to nextPage when a tab is selected. initUI runs from onViewCreated: it fills
 * tabArray, wires the scroll listener and adapter, binds the tab strip, then jumps to the
 * requested page through doStartPage. While a swipe touches the VIP tab, the status and title bars
 * blend between the main colour and a fixed literal colour.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.app.alescore.adapter.MyFragmentViewPagerAdapter
import com.app.alescore.databinding.FragmentExploreBinding
import com.app.alescore.util.UI
import com.dxvs.android.R

class FragmentExplore : StartPageFragment<FragmentExploreBinding>() {
    companion object {
        /**
         * These page-type values differ from tab positions: PAGE_PLAN is 0 but sits at index 2 of
         * tabArray.
         */
        const val PAGE_PLAN = 0
        const val PAGE_VIP = 1
        const val PAGE_DISCOVER = 2

        /**
         * Stores both values in the arguments bundle under the keys "nextPage" and "thirdPage".
         */
        fun create(nextPage: Int, thirdPage: Int): FragmentExplore {
            val fragment = FragmentExplore()
            val bundle = Bundle().apply {
                putInt("nextPage", nextPage)
                putInt("thirdPage", thirdPage)
            }
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(nextPage: Int, thirdPage: Int): FragmentExplore =
            create(nextPage, thirdPage)
    }

    /**
     * Holds page-type constants in display order, so an index here is a pager position.
     */
    private val tabArray = JSONArray()

    override fun getLayoutResId(): Int = R.layout.fragment_explore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // Cleared first so a repeated initUI rebuilds exactly three entries instead of appending
        // duplicates.
        tabArray.clear()
        tabArray.add(PAGE_VIP)
        tabArray.add(PAGE_DISCOVER)
        tabArray.add(PAGE_PLAN)
        // The adapter is assigned further down, so this check adds the listener only on the first
        // run against a given pager and never stacks a second one.
        if (null == dataBinding.viewPager.adapter) {
            val color = this.activity.resources.getColor(R.color.colorMainGreen)
            dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Sets the main colour first, so any scroll that does not touch the VIP tab
                    // leaves both bars plain.
                    dataBinding.statusView.setBackgroundColor(color)
                    dataBinding.titleView.setBackgroundColor(color)
                    val indexOfVip = tabArray.indexOf(PAGE_VIP)
                    // Covers a swipe onto the VIP tab from its left neighbour, moving from the
                    // main colour to the literal one as positionOffset rises from 0 to 1.
                    if (position == indexOfVip - 1) {
                        //VIP
                        ColorUtils.blendARGB(color, -3727333,
                            positionOffset
                        ).run {
                            dataBinding.statusView.setBackgroundColor(this)
                            dataBinding.titleView.setBackgroundColor(this)
                        }
                    } else if (position == indexOfVip) {
                        // Covers a swipe away from VIP. Offset 0 gives the literal colour and 0.5
                        // an even mix, so halfway between VIP at 0 and Discover at 1 both bars
                        // show the midpoint.
                        ColorUtils.blendARGB(-3727333, color, positionOffset).run {
                            dataBinding.statusView.setBackgroundColor(this)
                            dataBinding.titleView.setBackgroundColor(this)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Maps the position back to a page type, so position 1 stores PAGE_DISCOVER
                    // (2), not the index.
                    nextPage = tabArray.getIntValue(position)
                }
            })
        }
        dataBinding.viewPager.adapter =
            object : MyFragmentViewPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return tabArray.size
                }

                override fun getItem(position: Int): Fragment {
                    // Types outside the three constants fall back to FragmentColor, so getItem
                    // still returns a page for every one of the getCount positions.
                    val pageType = tabArray[position]
                    return when (pageType) {
                        PAGE_VIP -> FragmentExploreVip.newInstance()
                        PAGE_DISCOVER -> FragmentExploreProgram.newInstance()
                        PAGE_PLAN -> FragmentExplorePlan.newInstance()
                        else -> FragmentColor.newInstance()
                    }
                }
            }
        // A limit equal to the tab count (3) keeps every page alive off screen.
        dataBinding.viewPager.offscreenPageLimit = tabArray.size
        val titles = ArrayList<String>(tabArray.size)
        // Titles are built in tabArray order so each label lines up with its page. The cast
        // expects every entry to be an Int.
        tabArray.forEach {
            when (val pageType = it as Int) {
                PAGE_VIP -> {
                    titles.add(getStringSafe(R.string.member))
                }
                PAGE_DISCOVER -> {
                    titles.add(getStringSafe(R.string.explore))
                }
                PAGE_PLAN -> {
                    titles.add(getStringSafe(R.string.tips))
                }
                else -> {
                    titles.add(getStringSafe(R.string.detail))
                }
            }
        }
        UI.bindTitleTabLayoutStyle(
            this.activity,
            dataBinding.xTabLayout,
            dataBinding.viewPager,
            titles
        )
        // A negative nextPage is taken as no request, so Discover opens by default.
        if (nextPage < 0) {
            doStartPage(type = 2, page = PAGE_DISCOVER, thirdPage = thirdPage)
        } else {
            doStartPage(type = 2, page = nextPage, thirdPage = thirdPage)
        }
    }

    override fun doStartPage(type: Int, page: Int, thirdPage: Int) {
        when (type) {
            2 -> {
                // Stays -1 when page is not in tabArray; the range check below then leaves the
                // current item unchanged.
                var curIndex = -1
                val count = tabArray.size
                for (index in 0 until count) {
                    // A linear search turns a type into an index, so PAGE_PLAN (0) resolves to
                    // index 2.
                    if (page == tabArray.getIntValue(index)) {
                        curIndex = index
                        break
                    }
                }
                val adapterCount = dataBinding.viewPager.adapter?.count ?: 0
                if (adapterCount > 0 && curIndex >= 0 && curIndex < adapterCount) {
                    // Passing false switches pages without the scroll animation.
                    dataBinding.viewPager.setCurrentItem(curIndex, false)
                }
            }
        }
    }
}
