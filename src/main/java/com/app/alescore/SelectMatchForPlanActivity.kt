/*
 * Shows a screen for picking matches for a plan: a pager of seven tabs, each holding a fragment
 * that lists matches or countries. The caller opens it through startActivity with an optional
 * flag, which is read lazily from the intent and handed unchanged to every tab's fragment. Tab
 * titles are built as localized strings, and the pager adapter maps each title back to its
 * fragment, passing an index for the league-style tabs.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.app.alescore.databinding.ActLeagueAndCountryFilterBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentSelectMatchForPlanCountry
import com.app.alescore.fragment.FragmentSelectMatchForPlanLeague
import com.app.alescore.util.UI
import com.dxvs.android.R

class SelectMatchForPlanActivity : DataBindingActivity<ActLeagueAndCountryFilterBinding>() {

    companion object {
        /**
         * Stores the flag under the key "flag", which the flag property reads back; null is
         * allowed and is forwarded as is.
         */
        @JvmStatic
        fun startActivity(context: Context, flag: String?) {
            val it = Intent(context, SelectMatchForPlanActivity::class.java)
            it.putExtra("flag", flag)
            context.startActivity(it)
        }
    }

    /**
     * Lazy, so the intent is read on first use, when the adapter builds a page rather than at
     * construction.
     */
    private val flag by lazy {
        intent.getStringExtra("flag")
    }

    override fun getContentLayoutId() = R.layout.act_league_and_country_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleTv.text=getString(R.string.football)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        dataBinding.searchIv.setColorFilter(Color.WHITE)
        // INVISIBLE rather than GONE keeps the icon's space in the title bar, so the layout does
        // not shift.
        dataBinding.searchIv.visibility=View.INVISIBLE

        val titles= arrayListOf<String>()
        titles.add(getString(R.string.all_matches))
        titles.add(getString(R.string.popular))
        titles.add(getString(R.string.top))
        titles.add(getString(R.string.country))
        titles.add(getString(R.string.sport_lottery_cn))
        titles.add(getString(R.string.beijing_lottery))
        titles.add(getString(R.string.fourteen_matches))

        // Equal to the tab count (7), so every page stays alive once created instead of being
        // destroyed when scrolled away.
        dataBinding.viewPager.offscreenPageLimit = titles.size
        dataBinding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return titles.size
                }
                // Matches the title against the same resources that built titles, so list order
                // decides each position. The league index equals the position before the country
                // tab and is one less after it: position 5 gives index 4.
                override fun getItem(position: Int): Fragment {
                    val title=titles[position]

                    return when (title) {
                        getString(R.string.all_matches)-> {
                            FragmentSelectMatchForPlanLeague.newInstance(0,flag)
                        }
                        getString(R.string.popular) -> {
                            FragmentSelectMatchForPlanLeague.newInstance(1,flag)
                        }
                        getString(R.string.top) -> {
                            FragmentSelectMatchForPlanLeague.newInstance(2,flag)
                        }
                        getString(R.string.country) -> {
                            FragmentSelectMatchForPlanCountry.newInstance(flag)
                        }
                        getString(R.string.sport_lottery_cn) -> {
                            FragmentSelectMatchForPlanLeague.newInstance(3,flag)
                        }
                        getString(R.string.beijing_lottery) -> {
                            FragmentSelectMatchForPlanLeague.newInstance(4,flag)
                        }
                        getString(R.string.fourteen_matches) -> {
                            FragmentSelectMatchForPlanLeague.newInstance(5,flag)
                        }
                        else -> {
                            FragmentColor.newInstance()
                        }
                    }
                }
            }
        UI.bindTabLayoutStyle(activity, dataBinding.xTabLayout, dataBinding.viewPager, titles)
        // Opens on the first tab without a scrolling animation.
        dataBinding.viewPager.setCurrentItem(0, false)
    }

}
