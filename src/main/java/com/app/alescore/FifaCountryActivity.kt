/*
 * Shows two tabbed pages of FragmentFiFaCountryPage under the ranking_country title. The pages are
 * created with arguments 1 and 2 and held in a ViewPager. The pager is bound to xTabLayout through
 * a delegate. Switching tabs jumps straight to the target page instead of scrolling to it.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.databinding.ActFifaCountryBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentFiFaCountryPage
import com.dxvs.android.R

class FifaCountryActivity : DataBindingActivity<ActFifaCountryBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, FifaCountryActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_fifa_country
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = getString(R.string.ranking_country)
        // Position 0 maps to page argument 1 and position 1 to argument 2; since getCount returns
        // 2, the FragmentColor branch serves only out-of-range positions.
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return 2
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        FragmentFiFaCountryPage.newInstance(1)
                    }
                    1 -> {
                        FragmentFiFaCountryPage.newInstance(2)
                    }
                    else -> {
                        FragmentColor.newInstance()
                    }
                }
            }
        }

        // The delegate keeps the tab selection and the pager page in sync in both directions.
        dataBinding.xTabLayout.setupViewPager(
            object : ViewPager1Delegate(dataBinding.viewPager, dataBinding.xTabLayout) {
                override fun onSetCurrentItem(
                    fromIndex: Int,
                    toIndex: Int,
                    reselect: Boolean,
                    fromUser: Boolean,
                ) {
                    // 切换页面时不使用滑动动画
                    viewPager.setCurrentItem(toIndex, false)
                }
            })
    }
}
