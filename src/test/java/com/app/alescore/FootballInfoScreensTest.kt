package com.app.alescore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.fragment.FragmentFootballTeamJiFen
import com.app.alescore.fragment.FragmentFootballTeamPaiMing
import com.app.alescore.fragment.FragmentFootballTeamZhenRong
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import unnamed.AppUtils
import testsupport.laidOut
import testsupport.launched
import testsupport.texts
import testsupport.waitUntil

/**
 * League, team and player pages: each opens the way the app opens it, loads its info from the
 * backend and shows it in its header.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FootballInfoScreensTest {

    @Before
    fun userWaitsBetweenTaps() {
        AppUtils.resetClickTime()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun leaguePageShowsTheLeagueAndItsSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballLeagueInfoActivity::class.java) {
            FootballLeagueInfoActivity.startActivity(it, 31, null, "La Liga", -1)
        }
        waitUntil { backend.requests("getLeagueInfo").isNotEmpty() && activity.text(R.id.saiJiTv).isNotEmpty() }

        assertEquals("31", backend.last("getLeagueInfo").fields.getString("leagueId"))
        assertEquals("La Liga", activity.text(R.id.leagueNameTv))
        assertEquals("Spain", activity.text(R.id.countryName))
        assertEquals("2024-2025", activity.text(R.id.saiJiTv))
    }

    @Test
    fun teamPageShowsTheServersTeam() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            FootballTeamInfoActivity.startActivity(it, 1003, null, "Arsenal FC", null, null, 0)
        }
        waitUntil { backend.requests("getTeamInfo").isNotEmpty() && activity.text(R.id.countryName).isNotEmpty() }

        assertEquals("1003", backend.last("getTeamInfo").fields.getString("teamId"))
        assertEquals("Arsenal", activity.text(R.id.teamName))
        assertEquals("England", activity.text(R.id.countryName))
        // The overview tab: the team's facts, next matches, transfers and most valuable players.
        waitUntil { activity.text(R.id.zrTv).endsWith("2") && (activity.findViewById<RecyclerView>(R.id.sjRecycler).adapter?.itemCount ?: 0) > 0 &&
            activity.findViewById<RecyclerView>(R.id.tjbsRecycler).texts(R.id.awayName).size > 1 &&
            activity.findViewById<RecyclerView>(R.id.sjRecycler).texts(R.id.playerName).size > 1 }
        assertEquals("Mikel Arteta", activity.text(R.id.zhuJiaoLianTv))
        assertEquals("Emirates Stadium", activity.text(R.id.qiuChangTv))
        assertEquals(1003L, backend.last("getFutureMatchs").fields.getLongValue("homeTeamId"))
        val next = activity.findViewById<RecyclerView>(R.id.tjbsRecycler)
        assertEquals("Arsenal", next.texts(R.id.homeName)[0])
        assertEquals("Arsenal", next.texts(R.id.awayName)[1])
        assertEquals(activity.getString(R.string.arrival_x, "2"), activity.text(R.id.zrTv))
        assertEquals(listOf("Tom Archer", "Ben Cole"), activity.findViewById<RecyclerView>(R.id.sjRecycler).texts(R.id.playerName))
    }

    @Test
    fun teamSquadTabListsTheCoachAndPlayersByPosition() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            FootballTeamInfoActivity.startActivity(it, 1003, null, "Arsenal FC", null, null, 0)
        }
        waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null }
        activity.findViewById<ViewGroup>(R.id.xTabLayout).getChildAt(3).performClick()
        val squad = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FragmentFootballTeamZhenRong>().single()
        fun texts() = texts(laidOut(squad.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000))
        waitUntil { texts().contains("Tom Archer") }

        assertEquals(1003L, backend.last("getTeamLineup").fields.getLongValue("teamId"))
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(R.string.coach), "Mikel Arteta", activity.getString(R.string.goalkeeper), "David Raya", activity.getString(R.string.strikers))))
    }

    @Test
    fun teamStandingsTabShowsTheLeagueTableOfTheTeamsSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            FootballTeamInfoActivity.startActivity(it, 1003, null, "Arsenal FC", null, null, 0)
        }
        waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null }
        activity.findViewById<ViewGroup>(R.id.xTabLayout).getChildAt(1).performClick()
        waitUntil { backend.requests("queryLeagueFootballTeamScore").isNotEmpty() }
        val table = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FragmentFootballTeamJiFen>().single()
            .childFragmentManager.fragments.single().childFragmentManager.fragments.single()
        val list = table.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.texts(R.id.name).isNotEmpty() }

        // The team's first league, in its current season's regular stage.
        val sent = backend.last("queryLeagueFootballTeamScore").fields
        assertEquals(36L, sent.getLongValue("leagueId"))
        assertEquals(38025L, sent.getLongValue("leagueSeasonId"))
        assertEquals(7001L, sent.getLongValue("stageId"))
        assertEquals(listOf("Liverpool", "Arsenal", "Chelsea"), list.texts(R.id.name))
        assertEquals("70", list.texts(R.id.jifen)[1])
    }

    @Test
    fun teamRankingsTabListsTheTeamsTopScorersInItsLeague() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            FootballTeamInfoActivity.startActivity(it, 1003, null, "Arsenal FC", null, null, 0)
        }
        waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null }
        activity.findViewById<ViewGroup>(R.id.xTabLayout).getChildAt(4).performClick()
        val tab = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FragmentFootballTeamPaiMing>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rightRecycler)
        waitUntil { list.texts(R.id.tv02).isNotEmpty() }

        // The team's first league and season, and the goals ranking (the first stat) of its players.
        val sent = backend.last("getPlayerSeasonStangding").fields
        assertEquals(1003L, sent.getLongValue("teamId"))
        assertEquals("38025", sent.getString("seasonId"))
        assertEquals(1, sent.getIntValue("statsType"))
        assertEquals("Premier League", tab.requireView().findViewById<TextView>(R.id.leagueName).text.toString())
        assertEquals("2024-2025", tab.requireView().findViewById<TextView>(R.id.saiJiTv).text.toString())
        assertEquals(listOf("Tom Archer", "Ben Cole"), list.texts(R.id.tv02))
        assertEquals(listOf("1", "2"), list.texts(R.id.tv01))
    }

    @Test
    fun playerPageShowsThePlayerAndTeam() {
        val backend = AppBackend.start()
        val activity = launched(FootballPlayerInfoActivity::class.java) {
            FootballPlayerInfoActivity.startActivity(it, 9001, null, null, null, null)
        }
        waitUntil { backend.requests("getPlayerDeatilMessage").isNotEmpty() && activity.text(R.id.playerName).isNotEmpty() }

        assertEquals("9001", backend.last("getPlayerDeatilMessage").fields.getString("playerId"))
        assertEquals("Tom Archer", activity.text(R.id.playerName))
        assertEquals("Arsenal", activity.text(R.id.teamName))
        // The info tab lists the clubs he has played for, newest first.
        val clubs = activity.findViewById<RecyclerView>(R.id.zhlsRecycler)
        waitUntil { clubs.texts(R.id.name).isNotEmpty() }
        assertEquals("9001", backend.last("getPlayerTransferRecord").fields.getString("playerId"))
        assertEquals(listOf("Arsenal", "Everton"), clubs.texts(R.id.name))
    }

    @Test
    fun transferRecordOpensOnTransfersOutAndSwitchesToTransfersIn() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamTransferRecordActivity::class.java) {
            FootballTeamTransferRecordActivity.startActivity(it, 1003, 1)
        }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = list.texts(R.id.name)
        waitUntil { names().isNotEmpty() }
        // Page 1 of the second tab (transfers out), for the team.
        // (The team page's overview asks for its transfer summary without a page.)
        val sent = backend.requests("getTeamTransferRecord").first { it.fields.containsKey("pageNo") }.fields
        assertEquals(2, sent.getIntValue("recordType"))
        assertEquals(1003L, sent.getLongValue("teamId"))
        assertEquals(1, sent.getIntValue("pageNo"))
        assertEquals(listOf("Carl Rowe"), names())

        activity.findViewById<View>(R.id.zhuanRu).performClick()
        waitUntil { names().firstOrNull() == "Tom Archer" }
        assertEquals(1, backend.requests("getTeamTransferRecord").last { it.fields.getIntValue("pageNo") == 1 }.fields.getIntValue("recordType"))
        assertEquals(listOf("Tom Archer", "Ben Cole"), names())
        val desc = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.desc).text.toString()
        assertTrue(desc, desc.startsWith(activity.getString(R.string.transfer) + " "))
    }
}
