/*
 * Shows a tabbed league filter for football when sportType is 1, the default, and for basketball
 * for any other value. The tab titles are built first. The pager adapter then maps each title back
 * to a fragment by comparing it with the same string resources, so the list and that mapping must
 * change together. League tabs pass a category code from 0 to 5 to
 * FragmentSelectMatchForBarLeague, and the country tab uses FragmentSelectMatchForBarCountry.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.alescore.databinding.ActLeagueAndCountryFilterBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentSelectMatchForBarCountry
import com.app.alescore.fragment.FragmentSelectMatchForBarLeague
import com.app.alescore.util.UI
import com.dxvs.android.R
import java.util.ArrayList

class SelectMatchForBarActivity : DataBindingActivity<ActLeagueAndCountryFilterBinding>() {
    /**
     * Falls back to 1, football, when the extra is missing.
     */
    private val sportType by lazy { intent.getIntExtra("sportType", 1) }

    override fun getContentLayoutId(): Int {
        return R.layout.act_league_and_country_filter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any sportType other than 1 gets the basketball title.
        dataBinding.titleTv.text = if (sportType == 1) {
            getString(R.string.football)
        } else {
            getString(R.string.basketball)
        }

        dataBinding.backIv.setOnClickListener {
            onBackPressed()
        }

        dataBinding.searchIv.setColorFilter(Color.WHITE)
        // INVISIBLE still reserves the icon's space, so the title keeps its position.
        dataBinding.searchIv.visibility = View.INVISIBLE

        // Football gets seven tabs: all, popular, top, country and three lottery tabs. Other
        // sports get four: all, popular, country and the basketball lottery tab.
        val titleList = ArrayList<String>()
        titleList.add(getString(R.string.all_matches))
        titleList.add(getString(R.string.popular))
        if (sportType == 1) {
            titleList.add(getString(R.string.top))
        }

        titleList.add(getString(R.string.country))
        if (sportType == 1) {
            titleList.add(getString(R.string.sport_lottery_cn))
            titleList.add(getString(R.string.beijing_lottery))
            titleList.add(getString(R.string.fourteen_matches))
        } else {
            titleList.add(getString(R.string.sport_lottery_cn_bk))
        }

        // Setting the limit to the tab count keeps every page alive while the user swipes, so none
        // is recreated.
        dataBinding.viewPager.offscreenPageLimit = titleList.size

        dataBinding.viewPager.adapter =
            object : androidx.fragment.app.FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return titleList.size
                }

                // Branches are tried in order. If two resources resolve to the same text in some
                // locale, the first match wins, and a title with no match gets FragmentColor.
                override fun getItem(position: Int): Fragment {
                    val name = titleList[position]
                    return when (name) {
                        getString(R.string.all_matches) -> {
                            FragmentSelectMatchForBarLeague.newInstance(0, sportType)
                        }
                        getString(R.string.popular) -> {
                            FragmentSelectMatchForBarLeague.newInstance(1, sportType)
                        }
                        getString(R.string.top) -> {
                            FragmentSelectMatchForBarLeague.newInstance(2, sportType)
                        }
                        getString(R.string.country) -> {
                            FragmentSelectMatchForBarCountry.newInstance(sportType)
                        }
                        // The football lottery tab and the basketball one below both use category
                        // 3. sportType tells the fragment which sport it is.
                        getString(R.string.sport_lottery_cn) -> {
                            FragmentSelectMatchForBarLeague.newInstance(3, sportType)
                        }
                        getString(R.string.sport_lottery_cn_bk) -> {
                            FragmentSelectMatchForBarLeague.newInstance(3, sportType)
                        }
                        getString(R.string.beijing_lottery) -> {
                            FragmentSelectMatchForBarLeague.newInstance(4, sportType)
                        }
                        getString(R.string.fourteen_matches) -> {
                            FragmentSelectMatchForBarLeague.newInstance(5, sportType)
                        }
                        else -> {
                            FragmentColor.newInstance()
                        }
                    }
                }
            }

        // Links the tab strip to the pager and labels the tabs with titleList, in the same order
        // the adapter uses.
        UI.bindTabLayoutStyle(activity,
            dataBinding.xTabLayout,
            dataBinding.viewPager,
            titleList)

        // Opens on the all-matches tab without a scroll animation.
        dataBinding.viewPager.setCurrentItem(0, false)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, sportType: Int) {
            val intent = Intent(context, SelectMatchForBarActivity::class.java)
            intent.putExtra("sportType", sportType)
            context.startActivity(intent)
        }
    }
}
