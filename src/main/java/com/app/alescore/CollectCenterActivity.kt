/*
 * Shows the user's collected items in two swipeable tabs, football first and basketball second,
 * with back, search and settings buttons in the header. The intent extras drive it: nextPage picks
 * the tab shown on entry, and thirdPage is passed to both tab fragments. The pager's page count
 * follows the number of tabs in the tab layout, and tapping a tab moves the pager without
 * animation.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.databinding.ActCollectCenterBinding
import com.app.alescore.fragment.FragmentCollectBK
import com.app.alescore.fragment.FragmentCollectFB
import com.dxvs.android.R

class CollectCenterActivity : DataBindingActivity<ActCollectCenterBinding>() {

    companion object {

        /**
         * 足球页面
         */
        const val PAGE_FB = 0

        /**
         * 篮球页面
         */
        const val PAGE_BK = 1

        @JvmStatic
        fun startActivity(context: Context, nextPage: Int, thirdPage: Int) {
            val intent = Intent(context, CollectCenterActivity::class.java)
            intent.putExtra("nextPage", nextPage)
            intent.putExtra("thirdPage", thirdPage)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_collect_center
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.searchIv.setColorFilter(Color.WHITE)
        dataBinding.searchIv.setOnClickListener {
            // Hands the index of the selected tab to the search screen.
            SearchCenterActivity.startActivity(activity, dataBinding.xTabLayout.currentItemIndex,true)
        }
        dataBinding.setIv.setOnClickListener {
            CollectSettingActivity.startActivity(
                activity, 0
            )
        }

        // A missing extra reads as -1. Such a nextPage fails the range check below, while
        // thirdPage is passed to the fragments unchanged.
        val nextPage = intent.getIntExtra("nextPage", -1)
        val thirdPage = intent.getIntExtra("thirdPage", -1)

        dataBinding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {

                override fun getItem(position: Int): Fragment {
                    // Position 0 builds the football list, and every other position builds the
                    // basketball one.
                    return if (position == PAGE_FB) FragmentCollectFB.newInstance(thirdPage) else FragmentCollectBK.newInstance(
                        thirdPage
                    )
                }

                override fun getCount(): Int {
                    return dataBinding.xTabLayout.childCount
                }
            }
        dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(
            dataBinding.viewPager,
            dataBinding.xTabLayout
        ) {
            override fun onSetCurrentItem(
                fromIndex: Int,
                toIndex: Int,
                fromUser: Boolean,
                fromTab: Boolean
            ) {
                viewPager.setCurrentItem(toIndex, false)
            }
        })
        // With two tabs, nextPage 1 opens basketball, while -1 or 2 leave the pager on football.
        // This runs after the adapter is attached, so the pager has pages to select.
        if (nextPage >= 0 && nextPage < dataBinding.xTabLayout.childCount) {
            dataBinding.viewPager.setCurrentItem(nextPage, false)
        }

    }

}
