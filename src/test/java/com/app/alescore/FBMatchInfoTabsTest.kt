/*
 * Robolectric tests of the match screen's separate tabs on the live match 4001202. Each test opens
 * FBMatchInfoActivity on one tab id through launched and the app's startActivity. It then waits
 * until that tab's fragment has a view and its replies are bound, and checks the request fields
 * against the texts shown. appStarted returns the backend whose requests are read. backend.reply
 * can swap one method's answer before the screen opens, as the no-statistics test does. closeAll
 * runs after every test.
 */
package com.app.alescore

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.fragment.FragmentFBMultiPlan
import com.app.alescore.fragment.FragmentFootballAnalysis
import com.app.alescore.fragment.FragmentFootballMatchJiFen
import com.app.alescore.fragment.FragmentFootballOuts
import com.app.alescore.fragment.FragmentFootballTongJi
import com.app.alescore.fragment.FragmentFootballZhenRong
import com.dxvs.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.appStarted
import testsupport.closeAll
import testsupport.fragments
import testsupport.runMainLooperFor
import testsupport.laidOut
import testsupport.launched
import testsupport.tap
import testsupport.tapText
import testsupport.text
import testsupport.texts
import testsupport.waitFor
import testsupport.viewWithText
import testsupport.waitUntil

/** The match screen's events, analysis, stats, standings and plans tabs, opened on the live match 4001202. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FBMatchInfoTabsTest {

    @After
    fun tearDown() = closeAll()

    /**
     * page is a tab id passed through the app's own startActivity, and the activity opens on that
     * tab.
     */
    private fun openTab(page: Int) = launched(FBMatchInfoActivity::class.java) {
        FBMatchInfoActivity.startActivity(it, 4001202, page = page)
    }

    /**
     * Waits until a fragment of type T has a view, then returns that view. reified lets the
     * is-check name the generic type, which erasure would otherwise not allow.
     */
    private inline fun <reified T> FBMatchInfoActivity.tab() =
        waitFor { fragments(this).firstOrNull { it is T && it.view != null } }.requireView()

    @Test
    fun eventsTabCountsAttacksAndPossessionAndDrawsTheMomentum() {
        val backend = appStarted()
        val page = openTab(0).tab<FragmentFootballOuts>()
        val attacks = page.findViewById<TextView>(R.id.jinGongHome)
        // The home attack count of 96 comes from the getMatchStanding reply, so the wait ends only
        // once that reply is bound.
        waitUntil { attacks.text.toString() == "96" }
        assertEquals("4001202", backend.last("getMatchStanding").fields.getString("matchId"))
        assertEquals("71", text(page, R.id.jinGongAway))
        assertEquals("58%", text(page, R.id.kongQiuHome))
        // The momentum chart shows once the trend arrives.
        waitUntil { page.findViewById<View>(R.id.chartCard).isShown }
        assertEquals("4001202", backend.last("getMatchTeamTrend").fields.getString("matchId"))
        assertTrue(page.findViewById<View>(R.id.chartCard).isShown)
    }

    @Test
    fun analysisTabShowsStandingsGoalTimesAndTheMatchStatsPage() {
        val backend = appStarted()
        val page = openTab(2).tab<FragmentFootballAnalysis>()
        val ranking = page.findViewById<RecyclerView>(R.id.ph_recyclerView)
        // A count above 1 means rows have arrived beyond the first one.
        waitUntil { (ranking.adapter?.itemCount ?: 0) > 1 }
        // Arsenal's league row (under its name and the column titles): played, won, drawn, lost,
        // for, against, points, position.
        val all = laidOut(ranking).findViewHolderForAdapterPosition(2)!!.itemView
        // The figures agree with each other: 36 played = 19 + 13 + 4, and 70 points = 19 × 3 + 13.
        // Goals are 66 for and 33 against, and the team stands 2nd.
        assertEquals(listOf("All", "36", "19", "13", "4", "66", "33", "70", "2"),
            listOf(R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04, R.id.tv05, R.id.tv06, R.id.tv07, R.id.tv08, R.id.tv09).map { text(all, it) })
        assertEquals(4001202L, backend.last("teamLeagueSeasonRanking").fields.getLongValue("matchId"))
        // Goal times and over/under each ask for the last 10 matches.
        assertEquals(10, backend.last("getTeamMatchGoalLayout").fields.getIntValue("number"))
        assertEquals(10, backend.last("teamMatchSmallBigLayout").fields.getIntValue("number"))
        assertTrue(page.findViewById<RecyclerView>(R.id.jqsj_recyclerView).texts(R.id.teamName).contains("Arsenal"))

        tap(page.findViewById(R.id.matchStat))
        val stats = page.findViewById<RecyclerView>(R.id.matchStatRecycler)
        waitUntil { stats.texts(R.id.valueTv).isNotEmpty() }
        assertEquals("4001202", backend.last("getMatchAttachStats").fields.getString("matchId"))
        // Empty valueTv entries are dropped; the four labels that remain name the spans.
        assertEquals(listOf("Last 6", "Last 4", "Last 3", "Last 2"), stats.texts(R.id.valueTv).filter { it.isNotEmpty() })
    }

    @Test
    fun statsTabComparesTheTeamsAndAHalfAsksForThatHalf() {
        val backend = appStarted()
        val page = openTab(5).tab<FragmentFootballTongJi>()
        val possession = page.findViewById<TextView>(R.id.homeKongQiuLv)
        waitUntil { possession.text.isNotEmpty() }
        // The first request sends upAndDown 0; tapping 1st half below sends 1.
        assertEquals(0, backend.last("getMatchStanding").fields.getIntValue("upAndDown"))
        assertEquals("58%", possession.text.toString())
        assertEquals("42%", page.findViewById<TextView>(R.id.awayKongQiuLv).text.toString())
        // Accurate passes carry the pass rate.
        assertEquals("412(85%)", page.findViewById<TextView>(R.id.homeChengGongChuanQiu).text.toString())
        assertTrue(texts(page).containsAll(listOf("Possession", "Accurate passes")))

        tapText(page, "1st half")
        waitUntil { backend.last("getMatchStanding").fields.getIntValue("upAndDown") == 1 }
        assertEquals(1, backend.last("getMatchStanding").fields.getIntValue("upAndDown"))
    }

    @Test
    fun standingsTabListsTheLeagueTableWithBothTeamsMarked() {
        val backend = appStarted()
        val page = openTab(6).tab<FragmentFootballMatchJiFen>()
        val table = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The table reply holds three teams, so the wait ends when all three rows are bound.
        waitUntil { table.texts(R.id.name).size == 3 }
        assertEquals("4001202", backend.last("getMatchTeamSeasonStage").fields.getString("matchId"))
        val sent = backend.last("queryLeagueFootballTeamScore").fields
        assertEquals(36L, sent.getLongValue("leagueId"))
        assertEquals(38025L, sent.getLongValue("leagueSeasonId"))
        assertEquals(listOf("Liverpool", "Arsenal", "Chelsea"), table.texts(R.id.name))
        assertEquals("Premier League", page.findViewById<TextView>(R.id.leagueName).text.toString())
        // The two teams of the match stand out in red.
        val colors = (0 until 3).map {
            table.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).currentTextColor
        }
        // Liverpool is not in the match and keeps the plain colour; the second and third rows
        // share the highlight colour.
        assertEquals(listOf(0xFF000000.toInt(), 0xFFFE3844.toInt(), 0xFFFE3844.toInt()), colors)
    }

    @Test
    fun plansTabListsThePlansOnThisMatch() {
        val backend = appStarted()
        val page = openTab(7).tab<FragmentFBMultiPlan>()
        waitUntil { texts(page).contains("Two home wins for Saturday") }
        assertEquals(4001202L, backend.last("getExpertPlanListV2").fields.getLongValue("matchId"))
        assertTrue(texts(page).contains("Two home wins for Saturday"))
    }

    @Test
    fun lineupPageOutlivesStatsThenPlansWhileTheLiveScoreComes() {
        val backend = appStarted()
        val activity = openTab(5)
        val strip = activity.dataBinding.xTabLayout
        // The tab strip's names stand apart: each tab is wider than its name.
        val plansTab = viewWithText(strip, "Plans")!!
        // measureText gives the width of the name alone, so a tab wider than that has room around
        // its label.
        assertTrue(plansTab.width > plansTab.paint.measureText("Plans"))
        tapText(activity.tab<FragmentFootballTongJi>(), "1st half")
        tapText(strip, "Plans")
        activity.tab<FragmentFBMultiPlan>()
        // The live score poll comes every 5 s and is passed on to every page, the lineup too.
        val polls = backend.requests("getMatchListLiveScore").size
        // The poll count is taken before the wait, and the wait ends only when at least one more
        // poll has been recorded.
        waitUntil(clockStepMs = 100) { backend.requests("getMatchListLiveScore").size > polls }
        // One more second of main-looper time lets the poll's result reach every page.
        runMainLooperFor(1000)
        val lineup = fragments(activity).first { it is FragmentFootballZhenRong }
        // The lineup page must still hold a view after the switch to stats and then plans, and
        // after the poll.
        assertNotNull(lineup.view)
        // The pager stays on plans, tab id 7, after the poll.
        assertEquals(activity.tabArray.indexOf(7), activity.dataBinding.viewPager.currentItem)
    }

    @Test
    fun statsTabOfAMatchWithNoTeamStatisticsYetShowsDashes() {
        val backend = appStarted()
        // Before kick-off the server has no statistics for either team.
        backend.reply("getMatchStanding", """{"code":1,"msg":"success","data":{"teamStandingMap":{}}}""")
        val page = openTab(5).tab<FragmentFootballTongJi>()
        val content = page.findViewById<View>(R.id.contentLayout)
        // The check waits for the content to reach full alpha, then reads the dashes.
        assertTrue(waitUntil { content.alpha == 1f })
        assertEquals("-", text(page, R.id.homeKongQiuLv))
        assertEquals("-", text(page, R.id.awayKongQiuLv))
    }
}
