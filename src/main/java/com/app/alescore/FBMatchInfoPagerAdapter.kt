/*
 * Supplies the match screen's view pager pages from the activity's tabArray. The page count is
 * that array's size, and each position maps the integer code stored there to a fragment built from
 * the match JSON. Tab order therefore lives in tabArray, not here. FragmentPagerAdapter keeps
 * fragments it has created, so getItem runs only for positions not yet instantiated, and later
 * changes to tabArray or info do not rebuild existing pages.
 */
package com.app.alescore

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.fastjson.JSONObject
import com.app.alescore.fragment.FragmentChatRoomNoTranslate
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentFBMultiPlan
import com.app.alescore.fragment.FragmentFootballAnalysis
import com.app.alescore.fragment.FragmentFootballMatchJiFen
import com.app.alescore.fragment.FragmentFootballOuts
import com.app.alescore.fragment.FragmentFootballTongJi
import com.app.alescore.fragment.FragmentFootballZhenRong
import com.app.alescore.fragment.FragmentMatchBar
import com.app.alescore.fragment.FragmentMatchGen
import com.app.alescore.fragment.FragmentMatchInfoOdds

class FBMatchInfoPagerAdapter(
    private val activity: FBMatchInfoActivity,
    private val info: JSONObject,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return activity.tabArray.size
    }

    override fun getItem(position: Int): Fragment {
        // Example: with tabArray [2, 0, 5], position 1 reads code 0 and yields the
        // FragmentFootballOuts page; codes outside 0 to 9 fall back to FragmentColor.
        return when(activity.tabArray.getIntValue(position)){
            0 -> FragmentFootballOuts.newInstance(info)
            1 -> FragmentChatRoomNoTranslate.newInstance(info.getLongValue("matchId"), 1)//聊天室
            2 -> FragmentFootballAnalysis.newInstance(info, activity.nextPage)//赛况分析
            3 -> FragmentMatchInfoOdds.newInstance(info, 0)
            4 -> FragmentFootballZhenRong.newInstance(info)
            5 -> FragmentFootballTongJi.newInstance(info)//比赛统计
            6 -> FragmentFootballMatchJiFen.newInstance(info.getLongValue("matchId"), info.getLongValue("leagueId"), info.getLongValue("homeId"), info.getLongValue("awayId"), activity.infoHomeName, activity.infoAwayName)//积分榜
            7 -> FragmentFBMultiPlan.newInstance(info)
            8 -> FragmentMatchGen.newInstance(info.getLongValue("matchId"), 1)
            9 -> FragmentMatchBar.newInstance(info.getLongValue("matchId"), 1)
            else -> FragmentColor.newInstance()
        }
    }
}
