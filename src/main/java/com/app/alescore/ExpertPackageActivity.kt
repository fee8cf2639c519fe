/*
 * Shows a data-bound tab pager and opens it on the page passed in the launching intent; the
 * companion builds that intent, using page 0 when none is given.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.app.alescore.databinding.ActExpertPackageBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentExpertPackage
import com.dxvs.android.R

class ExpertPackageActivity: DataBindingActivity<ActExpertPackageBinding>() {
    override fun getContentLayoutId() = R.layout.act_expert_package

    companion object {
        fun createIntent(context: Context, page: Int = 0) = Intent(context, ExpertPackageActivity::class.java).apply {
            putExtra("page", page)
        }

        fun startActivity(context: Context, page: Int = 0) = with(context) {
            startActivity(createIntent(context, page))
        }

        fun start(context: Context) = startActivity(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.activity = activity

        // The page count follows the child count of xTabLayout, so adding or removing tabs in the
        // layout changes how many pages exist.
        dataBinding.viewPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    // Positions 0 and 1 both open FragmentExpertPackage, each passing its own
                    // position as the argument; every later position gets a FragmentColor.
                    0 -> FragmentExpertPackage.newInstance(0)
                    1 -> FragmentExpertPackage.newInstance(1)
                    else -> FragmentColor.newInstance()
                }
            }

            override fun getCount(): Int {
                return dataBinding.xTabLayout.childCount
            }
        }

        // A missing extra falls back to 0, and passing false skips the scroll animation so the
        // requested page shows at once.
        val page = intent.getIntExtra("page", 0)
        dataBinding.viewPager.setCurrentItem(page, false)
    }
}
