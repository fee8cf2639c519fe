/*
 * Hosts two FragmentModelList pages, created with arguments 0 and 1, in a ViewPager linked to a
 * tab layout. The page to open first comes from the "page" intent extra, which defaults to 0. Tab
 * selection switches pages directly, without the scroll animation.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.databinding.ActMyPackageBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentModelList
import com.dxvs.android.R

class MyModelActivity : DataBindingActivity<ActMyPackageBinding>() {

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, page: Int = 0) = Intent(context, MyModelActivity::class.java).apply {
            putExtra("page", page)
        }
        @JvmStatic
        fun startActivity(context: Context, page: Int = 0) {
            val intent = MyModelActivity.getStartIntent(context, page)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = getString(R.string.my_model)
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                // There are only two pages, so positions 0 and 1 are the only ones requested.
                return 2
            }

            override fun getItem(position: Int): androidx.fragment.app.Fragment {
                return when (position) {
                    0 -> {
                        FragmentModelList.newInstance(0)
                    }
                    1 -> {
                        FragmentModelList.newInstance(1)
                    }
                    else -> {
                        FragmentColor.newInstance()
                    }
                }
            }
        }
        // A limit of 2 keeps both pages' fragments alive while switching, so neither is rebuilt.
        dataBinding.viewPager.offscreenPageLimit = 2
        val viewPagerDelegate = object : ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
            // Switching through the tab delegate passes smoothScroll false, so the pager jumps
            // straight to the chosen page.
            override fun onSetCurrentItem(oldPosition: Int, newPosition: Int, smoothScroll: Boolean, fromUser: Boolean) {
                viewPager.setCurrentItem(newPosition, false)
            }
        }
        dataBinding.xTabLayout.setupViewPager(viewPagerDelegate)
        // This runs after the delegate is attached, so the tab indicator follows the starting
        // page. ViewPager clamps an out-of-range index to 0..1.
        dataBinding.viewPager.setCurrentItem(intent.getIntExtra("page", 0), false)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_my_package
    }
}
