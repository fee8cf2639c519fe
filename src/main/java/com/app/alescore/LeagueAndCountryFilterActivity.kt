/*
 * Shows league and country filter pages in tabs, opened for a result from a fragment. The caller's
 * league options, country options and current selections are kept in static companion fields
 * rather than in the Intent. They are set in startActivityForResult and set back to null in
 * finish, so they hold values only between launch and close. onCreate scans the league options for
 * flag fields to decide which optional tabs appear. It then builds one fragment per tab with a
 * fixed type number and converts the caller's requested type into a tab position.
 */
package com.app.alescore

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.angcyo.tablayout.DslTabLayout
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentCountryFilter
import com.app.alescore.fragment.FragmentLeagueFilter
import com.app.alescore.util.UI
import com.dxvs.android.R

class LeagueAndCountryFilterActivity : BaseActivity() {
    companion object FilterLauncher {
        const val MODE_FOOTBALL = 0
        const val MODE_BASKETBALL = 1

        /**
         * Process-wide state: set before launch and nulled in finish, so the getters return null
         * outside that span.
         */
        private var leagueOpts: JSONArray? = null
        private var leagueSelectedArray: JSONArray? = null
        private var countryOpts: JSONArray? = null
        private var countrySelectedArray: JSONArray? = null

        fun getLeagueOpts(): JSONArray? {
            return leagueOpts
        }

        fun getLeagueSelectedArray(): JSONArray? {
            return leagueSelectedArray
        }

        fun getCountryOpts(): JSONArray? {
            return countryOpts
        }

        fun getCountrySelectedArray(): JSONArray? {
            return countrySelectedArray
        }

        fun setLeagueOpts(leagueOpts: JSONArray?) {
            FilterLauncher.leagueOpts = leagueOpts
        }

        fun setLeagueSelectedArray(leagueSelectedArray: JSONArray?) {
            FilterLauncher.leagueSelectedArray = leagueSelectedArray
        }

        fun setCountryOpts(countryOpts: JSONArray?) {
            FilterLauncher.countryOpts = countryOpts
        }

        fun setCountrySelectedArray(countrySelectedArray: JSONArray?) {
            FilterLauncher.countrySelectedArray = countrySelectedArray
        }

        const val KEY_IS_ALL = "isAll"
        const val KEY_LEAGUE_ARRAY_JSON = "leagueJsonArray"
        const val KEY_COUNTRY_ARRAY_JSON = "countryJsonArray"
        const val KEY_SELECTED_PAGE = "selectedPage"

        /**
         * The option arrays go to the static fields, not the Intent; only the requested page type
         * and the mode travel as extras, and the result returns to the given fragment under
         * requestCode.
         */
        @JvmStatic
        fun startActivityForResult(
            fragment: Fragment,
            leagueOpts: JSONArray,
            leagueSelectedArray: JSONArray?,
            countryOpts: JSONArray,
            countrySelectedArray: JSONArray?,
            selectedPage: Int?,
            mode: Int,
            requestCode: Int
        ) {
            val intent = Intent(fragment.requireContext(), LeagueAndCountryFilterActivity::class.java)
            setLeagueOpts(leagueOpts)
            setLeagueSelectedArray(leagueSelectedArray)
            setCountryOpts(countryOpts)
            setCountrySelectedArray(countrySelectedArray)

            intent.putExtra(KEY_SELECTED_PAGE, selectedPage)
            intent.putExtra("mode", mode)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }
    private val searchIv: ImageView by lazy { findViewById(R.id.searchIv) }
    private val viewPager: ViewPager by lazy { findViewById(R.id.viewPager) }
    private val xTabLayout: DslTabLayout by lazy { findViewById(R.id.xTabLayout) }

    /**
     * Clearing before super.finish drops the static references so the option arrays are not kept
     * after the screen closes.
     */
    override fun finish() {
        setLeagueOpts(null)
        setLeagueSelectedArray(null)
        setCountryOpts(null)
        setCountrySelectedArray(null)

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_league_and_country_filter)

        backIv.setOnClickListener { onBackPressed() }

        searchIv.setColorFilter(Color.WHITE)
        // The search screen gets 1 in basketball mode and 0 otherwise; a missing mode extra counts
        // as football.
        searchIv.setOnClickListener { SearchCenterActivity.startActivity(activity, if (intent.getIntExtra("mode", MODE_FOOTBALL) == MODE_BASKETBALL) 1 else 0, true) }

        // Holds a page type from 0 to 6, the same numbers getItem uses, and defaults to 1
        // (popular); selectedType keeps the original while selectedPage is turned into a tab
        // position below.
        var selectedPage = intent.getIntExtra(KEY_SELECTED_PAGE, 1)
        val selectedType = selectedPage

        val titles: ArrayList<String> = ArrayList()
        titles.add(getString(R.string.all_matches))
        val leagueOpts: JSONArray? = leagueOpts
        var hasSimple: Boolean = false
        var hasTop: Boolean = false
        var jh: Boolean = false
        var bd: Boolean = false
        var r14: Boolean = false
        // Each flag turns true once any league has the matching boolean field; an empty or missing
        // array leaves all five false, so only the all-matches and country tabs are shown.
        if (leagueOpts != null && !leagueOpts.isEmpty()) {
            for (i in 0 until leagueOpts.size) {
                val leagueJson = leagueOpts.getJSONObject(i)
                if (!hasSimple && leagueJson.getBooleanValue("simple")) {
                    hasSimple = true
                }
                if (!hasTop && leagueJson.getBooleanValue("top")) {
                    hasTop = true
                }
                if (!jh && leagueJson.getBooleanValue("jc")) {
                    jh = true
                }
                if (!bd && leagueJson.getBooleanValue("bd")) {
                    bd = true
                }
                if (!r14 && leagueJson.getBooleanValue("r14")) {
                    r14 = true
                }
            }

            if (hasSimple) {
                titles.add(getString(R.string.popular))
            }
            if (hasTop) {
                titles.add(getString(R.string.top))
            }
        }
        titles.add(getString(R.string.country))
        if (jh) {
            titles.add(getString(R.string.sport_lottery_cn))
        }
        if (bd) {
            titles.add(getString(R.string.beijing_lottery))
        }
        if (r14) {
            titles.add(getString(R.string.fourteen_matches))
        }

        // Keeping every page alive means each filter fragment is created once and not rebuilt when
        // swiped away.
        viewPager.offscreenPageLimit = titles.size
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return titles.size
            }

            // The type depends on the tab's title, not its position, so country is always type 3
            // even when it is the second tab; each fragment is told whether its type is the one
            // the caller requested.
            override fun getItem(position: Int): Fragment {
                val title = titles[position]
                val selectedPage = selectedType

                val type: Int
                return if (title == getString(R.string.all_matches)) {
                    type = 0
                    FragmentLeagueFilter.newInstance(selectedPage == type, type)
                } else if (title == getString(R.string.popular)) {
                    type = 1
                    FragmentLeagueFilter.newInstance(selectedPage == type, type)
                } else if (title == getString(R.string.top)) {
                    type = 2
                    FragmentLeagueFilter.newInstance(selectedPage == type, type)
                } else if (title == getString(R.string.country)) {
                    type = 3
                    FragmentCountryFilter.newInstance(selectedPage == type, type)
                } else if (title == getString(R.string.sport_lottery_cn)) {
                    type = 4
                    FragmentLeagueFilter.newInstance(selectedPage == type, type)
                } else if (title == getString(R.string.beijing_lottery)) {
                    type = 5
                    FragmentLeagueFilter.newInstance(selectedPage == type, type)
                } else if (title == getString(R.string.fourteen_matches)) {
                    type = 6
                    FragmentLeagueFilter.newInstance(selectedPage == type, type)
                } else {
                    FragmentColor.newInstance()
                }
            }
        }

        UI.bindTabLayoutStyle(activity, xTabLayout, viewPager, titles)

        // Shift the requested page index down for the tabs that are not shown
        if (!hasSimple && selectedPage >= 1) {
            // Example: 3 (country) with neither popular nor top present becomes 1, the country tab
            // in [all, country]. Lottery tabs also shift for missing lottery tabs before them.
            selectedPage--
        }
        // Example: type 3 with popular shown but top hidden gives tabs [all, popular, country],
        // and 3 becomes 2.
        if (!hasTop && selectedPage >= 2) {
            selectedPage--
        }
        // Lottery checks use the original type because the earlier shifts may already have changed
        // selectedPage. Example: type 6 with popular and top shown but no jc or bd tab gives [all,
        // popular, top, country, r14], and 6 becomes 4.
        if (!jh && selectedType >= 5) {
            selectedPage--
        }
        if (!bd && selectedType >= 6) {
            selectedPage--
        }
        // A negative page from the caller is clamped to the first tab.
        if (selectedPage < 0) {
            selectedPage = 0
        }

        viewPager.setCurrentItem(selectedPage, false)
    }

}
