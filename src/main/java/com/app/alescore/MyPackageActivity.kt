/*
 * Shows two expert-package list pages in a ViewPager with a linked tab layout, and opens on the
 * page passed in the launch intent. The title bar's back icon calls onBackPressed. The companion's
 * helpers all build their intent through createIntent, which stores the page index under the
 * "page" key that onCreate reads.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.databinding.ActMyPackageBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentPackageList
import com.dxvs.android.R

class MyPackageActivity : DataBindingActivity<ActMyPackageBinding>(){
    override fun getContentLayoutId() = R.layout.act_my_package

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * >--- Back Button ---
         */
        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }

        /**
         * >--- Title ---
         */
        dataBinding.titleLayout.titleTv.text = getString(R.string.expert_package)

        /**
         * >--- View Pager ---
         */
        val viewPager = dataBinding.viewPager
        // Only positions 0 and 1 are requested, because getCount returns 2; each is a
        // FragmentPackageList that gets its position as the argument.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return 2
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> FragmentPackageList.newInstance(0)
                    1 -> FragmentPackageList.newInstance(1)
                    else -> FragmentColor.newInstance()
                }

            }
        }
        // A limit of 2 covers both pages, so switching tabs keeps the existing fragments instead
        // of recreating them.
        dataBinding.viewPager.offscreenPageLimit = 2
        /**
         * ----- Packages List Tab Pager -----
         */
        val packagePager = dataBinding.xTabLayout
        // The delegate connects tab taps to the pager; the override moves to the tapped page
        // immediately.
        packagePager.setupViewPager(object : ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
            override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
                // Switch pages without the scroll animation
                this.viewPager.setCurrentItem(toIndex, false)
            }
        })
        // Opens on the page from the intent, or page 0 when the extra is absent, for example when
        // the activity is started with a bare intent.
        dataBinding.viewPager.setCurrentItem(intent.getIntExtra("page", 0), false)
    }
    companion object{
        @JvmStatic
        fun startActivity(context: Context, page:Int = 0) {
            context.startActivity(createIntent(context, page))
        }
        @JvmStatic
        fun getStartIntent(context: Context, page:Int): Intent {
            return createIntent(context, page)
        }
        fun createIntent(context: Context, page:Int = 0): Intent {
            return Intent(context, MyPackageActivity::class.java).apply {
                putExtra("page", page)
            }
        }
    }
}
