/*
 * Screen that shows football record tables in tabs: either all-time highs or results streaks,
 * depending on the mode passed in the intent. The mode picks the title and help text, and each of
 * the three tabs gets its own FragmentHistoryLimit with that mode and a category argument. A help
 * button shows or hides a tip bubble that is visible when the screen opens.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.app.alescore.databinding.ActFbHistoryLimitBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentHistoryLimit
import com.app.alescore.util.UI
import com.dxvs.android.R

class FBHistoryLimitActivity: DataBindingActivity<ActFbHistoryLimitBinding>() {
    companion object {
        const val MODE_HISTORY_LIMIT = 0
        const val MODE_WIN_LOSE_STREAK = 1

        /**
         * Plain alias for startActivity, so callers can use either name.
         */
        fun start(context: Context, mode: Int) = startActivity(context, mode)

        @JvmStatic
        fun startActivity(context: Context, mode: Int) {
            context.startActivity(Intent(context, FBHistoryLimitActivity::class.java)
                .putExtra("mode", mode))
        }
    }

    /**
     * Falls back to MODE_HISTORY_LIMIT when the extra is absent.
     */
    private val mode by lazy {
        intent.getIntExtra("mode", 0)
    }

    override fun getContentLayoutId() = R.layout.act_fb_history_limit
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // -0x1 is the ARGB value 0xFFFFFFFF, so the back icon is tinted opaque white.
        dataBinding.backIv.setColorFilter(-0x1)
        dataBinding.backIv.setOnClickListener{onBackPressed()}
        // Both views appear again only when both are GONE. Any mixed state hides both, so they
        // stay in step.
        dataBinding.help.setOnClickListener {
            if (dataBinding.ivTriangle.visibility == View.GONE
                && dataBinding.helpMs.visibility == View.GONE) {
                with(dataBinding) {
                    ivTriangle.visibility = View.VISIBLE
                    helpMs.visibility = View.VISIBLE
                }
            } else {
                with(dataBinding) {
                    ivTriangle.visibility = View.GONE
                    helpMs.visibility = View.GONE
                }
            }
        }

        with(dataBinding) {
            ivTriangle.visibility = View.VISIBLE
            helpMs.visibility = View.VISIBLE
        }
        // Any mode other than 0, not just MODE_WIN_LOSE_STREAK, gets the streak texts.
        if (mode == MODE_HISTORY_LIMIT) {
            dataBinding.titleTv.text = getString(R.string.all_time_high)
            dataBinding.helpMs.text = getString(R.string.all_time_high_tip)
        } else {
            dataBinding.titleTv.text = getString(R.string.results_streak)
            dataBinding.helpMs.text = getString(R.string.results_streak_tip)
        }
        val titles = arrayListOf<String>()
        titles.add(getString(R.string.all_matches))
        titles.add(getString(R.string.mid_1x2))
        titles.add(getString(R.string.total_goal))
        // A limit equal to the page count keeps all three fragments alive while swiping.
        dataBinding.viewPager.offscreenPageLimit = titles.size
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = titles.size
            override fun getItem(position: Int): Fragment {
                val title = titles[position]
                // The page is chosen by comparing title strings. All matches passes null, 1X2
                // passes 1 and total goals passes 2. The FragmentColor fallback only runs if a
                // title matches none of these.
                return when (title) {
                    getString(R.string.all_matches) -> FragmentHistoryLimit.newInstance(null, mode)
                    getString(R.string.mid_1x2) -> FragmentHistoryLimit.newInstance(1, mode)
                    getString(R.string.total_goal) -> FragmentHistoryLimit.newInstance(2, mode)
                    else -> FragmentColor.newInstance()
                }
            }
        }
        // The tab labels come from the same titles list, so tab order matches page order.
        UI.bindTabLayoutStyle(
            activity,
            dataBinding.xTabLayout,
            dataBinding.viewPager,
            titles
        )
    }
}
