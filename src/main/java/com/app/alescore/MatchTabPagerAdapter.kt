/*
 * Builds the match screen's pager pages from the activity's tabArray, whose integer codes choose
 * which fragment each position shows, and takes the page count from that array's size. Each page
 * is created from the match info given to the constructor, either the whole object or ids read
 * from it.
 */
package com.app.alescore

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.fastjson.JSONObject
import com.app.alescore.fragment.FragmentBKMatchAnalysis
import com.app.alescore.fragment.FragmentBKMultiPlan
import com.app.alescore.fragment.FragmentBasketballMatchIntegral
import com.app.alescore.fragment.FragmentBasketballOuts
import com.app.alescore.fragment.FragmentBasketballStat
import com.app.alescore.fragment.FragmentChatRoomNoTranslate
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentMatchBar
import com.app.alescore.fragment.FragmentMatchInfoOdds

/**
 * The adapter for the match information tabs
 */
class MatchTabPagerAdapter(val matchActivity: BKMatchInfoActivity, val info: JSONObject, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return matchActivity.tabArray.size
    }

    override fun getItem(position: Int): Fragment {
        // Codes outside 0 to 7 fall back to FragmentColor, and getIntValue yields 0 for a null
        // entry, which gives the FragmentBasketballOuts page.
        return when (matchActivity.tabArray.getIntValue(position)) {
            0 -> FragmentBasketballOuts.newInstance(info)
            1 -> FragmentChatRoomNoTranslate.newInstance(info.getLongValue("matchId"), 2)
            2 -> FragmentBKMatchAnalysis.newInstance(info)
            3 -> FragmentMatchInfoOdds.newInstance(info, 1)
            4 -> FragmentBasketballStat.newInstance(info)
            // The standings page takes only the league, home and away ids rather than the whole
            // info object.
            5 -> FragmentBasketballMatchIntegral.newInstance(
                info.getLongValue("leagueId"),
                info.getLongValue("homeId"),
                info.getLongValue("awayId")
            )
            6 -> FragmentBKMultiPlan.newInstance(info)
            7 -> FragmentMatchBar.newInstance(info.getLongValue("matchId"), 2)
            else -> FragmentColor.newInstance()
        }
    }
}
