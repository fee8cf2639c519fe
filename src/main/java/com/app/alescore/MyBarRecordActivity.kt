/*
 * Hosts a two-tab pager of bar records and bar packages, linked to a tab layout, and opens on the
 * page given by the "page" extra. On each resume it fetches the base record and shows the card
 * icon only while barWeekPlanNew is above zero. Callers build the launch intent through the
 * companion object.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.databinding.ActMyBarRecordBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentMyBarPackage
import com.app.alescore.fragment.FragmentMyBarRecord
import com.app.alescore.util.Net
import com.dxvs.android.R

class MyBarRecordActivity: DataBindingActivity<ActMyBarRecordBinding>() {
    override fun getContentLayoutId() = R.layout.act_my_bar_record

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = getString(R.string.interaction_bar_record)
        // The icon stays hidden until the fetch in onResume decides otherwise. INVISIBLE keeps the
        // space it takes in the layout.
        dataBinding.cardIv.visibility = View.INVISIBLE
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // With a count of 2 the pager only asks for positions 0 and 1, so the else branch is
            // not reached.
            override fun getCount() = 2
            override fun getItem(position: Int): Fragment = when(position) {
                0 -> FragmentMyBarRecord.newInstance()
                1 -> FragmentMyBarPackage.newInstance()
                else -> FragmentColor.newInstance()
            }
        }
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        dataBinding.viewPager.offscreenPageLimit = 2
        dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
            override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, isInterrupt: Boolean, fromUser: Boolean) {
                // Passing false turns off smooth scrolling, so a tab tap jumps straight to its
                // page.
                viewPager.setCurrentItem(toIndex, false)
            }
        })
        // A missing extra opens the first tab; ViewPager clamps an out-of-range index to the
        // nearest page.
        dataBinding.viewPager.setCurrentItem(intent.getIntExtra("page", 0), false)
    }

    override fun onResume() {
        super.onResume()
        Net.getBallBarBaseRecord(activity) {
            // A null response leaves the icon as it was.
            if (it != null) {
                if (it.getIntValue("barWeekPlanNew") > 0) {
                    dataBinding.cardIv.visibility = View.VISIBLE
                } else {
                    dataBinding.cardIv.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, page: Int = 0) {
            // If page is left out it defaults to 0, which opens the records tab.
            context.startActivity(getStartIntent(context, page))
        }
        @JvmStatic
        fun getStartIntent(context: Context, page: Int): Intent {
            val intent = Intent(context, MyBarRecordActivity::class.java)
            intent.putExtra("page", page)
            return intent
        }
    }
}
