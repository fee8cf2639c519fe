/*
 * Shows the data screen with two sport tabs: football at index 0 and basketball at every other
 * index. The pages are shown in a ViewPager tied to the tab layout. The number of tabs sets the
 * number of pages, and choosing a tab switches the page without animation. Search opens on the
 * current tab. The starting tab comes from the "page" argument.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.SearchCenterActivity
import com.app.alescore.databinding.FragmentMainDataBinding
import com.dxvs.android.R

/**
 * 数据
 */
class FragmentMainData : DataBindingFragment<FragmentMainDataBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(index: Int): FragmentMainData {
            return createInstance(index)
        }

        /**
         * The index is stored in the arguments bundle under "page" and read back in onViewCreated.
         */
        fun createInstance(index: Int): FragmentMainData {
            val fragment = FragmentMainData()
            val bundle = Bundle()
            bundle.putInt("page", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId() = R.layout.fragment_main_data

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.backIv.setOnClickListener {
            activity.onBackPressed()
        }
        val viewPager = dataBinding.viewPager
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // The page count follows the child views of the tab layout, so any third tab would
            // also get a basketball page.
            override fun getCount() = dataBinding.xTabLayout.childCount
            override fun getItem(index: Int): Fragment {
                return when (index) {
                    0 -> FragmentDataFootball.newInstance()
                    else -> FragmentDataBasketball.newInstance()
                }
            }
        }
        dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
            override fun onSetCurrentItem(
                from: Int,
                newCurrentItem: Int,
                anim: Boolean,
                fromUser: Boolean
            ) {
                // Only newCurrentItem is used, and the page always changes without animation.
                viewPager.setCurrentItem(newCurrentItem, false)
            }
        })
        dataBinding.searchIv.setColorFilter(Color.WHITE)
        dataBinding.searchIv.setOnClickListener {
            // The current tab index is passed so search opens for the sport being viewed.
            SearchCenterActivity.startActivity(activity, dataBinding.xTabLayout.currentItemIndex, false)
        }
        val page = args.getIntValue("page")
        // An index outside the tabs is ignored, so page 5 with two tabs leaves the pager on its
        // default page.
        if (page >= 0 && page < dataBinding.xTabLayout.childCount) {
            dataBinding.viewPager.setCurrentItem(page, false)
        }
    }
}
