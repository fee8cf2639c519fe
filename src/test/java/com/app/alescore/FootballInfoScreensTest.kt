/*
 * Robolectric tests of the league, team and player info screens. Each test starts the backend and
 * launches the screen through its app entry point. For tabbed screens it taps a tab through the
 * tab helper and waits for that tab's fragment. The tests then check the ids, season names and
 * stat types sent to the backend, and the texts bound from the replies. userWaitsBetweenTaps
 * clears the click time before each test so the taps are taken. Two tests install their own
 * replies with backend.reply, one of them answering by field value, to drive the season-picking
 * paths.
 */
package com.app.alescore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.app.alescore.fragment.FragmentFBLeagueGaiKuang
import com.app.alescore.fragment.FragmentFBLeagueMatchsKt
import com.app.alescore.fragment.FragmentFootballLianSaiQiuDui
import com.app.alescore.fragment.FragmentFootballLianSaiQiuYuan
import com.app.alescore.fragment.FragmentFootballPlayerSaiCheng
import com.app.alescore.fragment.FragmentFootballPlayerTongJi
import com.app.alescore.fragment.FragmentFootballTeamJiFen
import com.app.alescore.fragment.FragmentFootballTeamSaiCheng
import com.app.alescore.fragment.FragmentFootballTeamSaiChengAll
import com.app.alescore.fragment.FragmentFootballTeamSaiChengNear
import com.app.alescore.fragment.FragmentLeagueIntegral
import com.app.alescore.fragment.FragmentLeagueKnockout
import com.app.alescore.fragment.FragmentFootballTeamPaiMing
import com.app.alescore.fragment.FragmentFootballTeamZhenRong
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import unnamed.AppUtils
import testsupport.fragments
import testsupport.laidOut
import testsupport.launched
import testsupport.tap
import testsupport.tapText
import testsupport.topWindow
import testsupport.texts
import testsupport.waitFor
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

    /** Whether a part of [view] is on the screen, with a height. */
    private fun onScreen(view: View) = android.graphics.Rect().let { view.getGlobalVisibleRect(it) && it.height() > 0 }

    /**
     * Reads the text of a TextView by id as a plain String for comparisons.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun leaguePageShowsTheLeagueAndItsSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballLeagueInfoActivity::class.java) {
            // League 31 is opened with its display name; the id comes back as the leagueId field
            // of getLeagueInfo.
            FootballLeagueInfoActivity.startActivity(it, 31, null, "La Liga", -1)
        }
        // saiJiTv fills only from the reply, so waiting on it covers both the request and its
        // binding.
        waitUntil { backend.requests("getLeagueInfo").isNotEmpty() && activity.text(R.id.saiJiTv).isNotEmpty() }

        assertEquals("31", backend.last("getLeagueInfo").fields.getString("leagueId"))
        assertEquals("La Liga", activity.text(R.id.leagueNameTv))
        assertEquals("Spain", activity.text(R.id.countryName))
        assertEquals("2024-2025", activity.text(R.id.saiJiTv))
        // football stages show their rounds in the list: the round bar stays below the page's foot
        assertFalse(onScreen(activity.findViewById(R.id.subGroupView)))
    }

    /** The league page, opened as the app opens it, on the tab the user taps. */
    private fun <T : Fragment> leagueTab(id: Long, name: String, tab: Int, type: Class<T>): T {
        val activity = launched(FootballLeagueInfoActivity::class.java) {
            FootballLeagueInfoActivity.startActivity(it, id, null, name, -1)
        }
        return tab(activity, tab, type)
    }

    /** The page's tab the user taps, once its info has come and its tabs are there. */
    private fun <T : Fragment> tab(activity: Activity, tab: Int, type: Class<T>): T {
        // Both conditions are needed. The pager gets its adapter and the strip gets its tabs only
        // after the info reply, and childCount > tab keeps getChildAt from reading past the last
        // tab.
        waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null && activity.findViewById<ViewGroup>(R.id.xTabLayout).childCount > tab }
        tap(activity.findViewById<ViewGroup>(R.id.xTabLayout).getChildAt(tab))
        // waitFor keeps looking until a fragment of the tapped tab's type is attached, and
        // type.cast returns it as T.
        return type.cast(waitFor { fragments(activity as FragmentActivity).firstOrNull { type.isInstance(it) } })!!
    }

    @Test
    fun leagueOverviewTabShowsTheSeasonTheTeamOfTheRoundAndChampions() {
        val backend = AppBackend.start()
        // Tab 0 of the Premier League page, league 36, is the overview.
        val overview = leagueTab(36, "Premier League", 0, FragmentFBLeagueGaiKuang::class.java).requireView()
        val pitch = overview.findViewById<View>(R.id.areaLayout)
        // The team count and the best lineup on the pitch come from separate requests,
        // getLeagueSeasonAttach and getLeagueBestLineup, so the wait covers both.
        waitUntil { overview.findViewById<TextView>(R.id.teamCountTv).text.isNotEmpty() && texts(pitch).containsAll(listOf("Tom Archer", "8.9", "David Raya")) }

        assertEquals(36L, backend.last("getLeagueSeasonAttach").fields.getLongValue("leagueId"))
        val lineup = backend.last("getLeagueBestLineup").fields
        assertEquals(36L, lineup.getLongValue("leagueId"))
        // The best lineup is asked for in season 38025, the current one.
        assertEquals(38025L, lineup.getLongValue("seasonId"))
        assertEquals("20", overview.findViewById<TextView>(R.id.teamCountTv).text.toString())
        assertEquals("45%", overview.findViewById<TextView>(R.id.homeWinTv).text.toString())
        assertEquals("Round 19", overview.findViewById<TextView>(R.id.roundTv).text.toString())
        assertTrue(texts(pitch).toString(), texts(pitch).containsAll(listOf("Tom Archer", "8.9", "David Raya")))
        val champions = overview.findViewById<RecyclerView>(R.id.championRecycler)
        assertEquals(listOf("Man City", "Man Utd"), champions.texts(R.id.teamName))
        // The second champion's desc joins the most_title string with the count in brackets, as in
        // most_title + "(20)".
        assertEquals(listOf(overview.context.getString(R.string.title_holder), overview.context.getString(R.string.most_title) + "(20)"), champions.texts(R.id.desc))
        assertEquals(listOf("Ipswich", "Leicester"), overview.findViewById<RecyclerView>(R.id.upTeamRecycler).texts(R.id.nameTv))
    }

    @Test
    fun leagueStandingsTabShowsTheStagesAndTheKnockoutBracket() {
        val backend = AppBackend.start()
        // Tab 1 of the Champions League page, league 103, is standings.
        val standings = leagueTab(103, "Champions League", 1, FragmentLeagueIntegral::class.java)
        val stages = standings.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly two entries are expected: the scored stage and the knockout.
        waitUntil { stages.texts(R.id.textView).size == 2 }
        // The season's scored stage, then the knockout, as the season has match-ups.
        assertEquals(listOf("League phase", standings.getString(R.string.knockout)), stages.texts(R.id.textView))

        // Tapping the second entry shows FragmentLeagueKnockout as a child fragment, and the
        // bracket request is awaited with it.
        tap(stages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.itemMain))
        waitUntil { standings.childFragmentManager.fragments.any { it is FragmentLeagueKnockout } && backend.requests("getMatchGoupTeamUps").isNotEmpty() }
        val bracket = standings.childFragmentManager.fragments.filterIsInstance<FragmentLeagueKnockout>().single()
        val list = bracket.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The bracket is read through laidOut(list, 4000) so that its lower rows are part of the
        // texts.
        waitUntil { texts(laidOut(list, 4000)).contains("PSG") }
        // The bracket request must carry this league, 103, and its season.
        val sent = backend.last("getMatchGoupTeamUps").fields
        assertEquals(103L, sent.getLongValue("leagueId"))
        assertEquals(61025L, sent.getLongValue("seasonId"))
        // Upper half: quarter-finals, then the semi-final; the final; lower half back out.
        val texts = texts(laidOut(list, 4000))
        // containsAll ignores order, so this checks that the teams and the score 3 are present,
        // not where they sit in the bracket.
        assertTrue(texts.toString(), texts.containsAll(listOf("Real Madrid", "Arsenal", "Bayern Munich", "3", "Inter", "Barcelona", "Dortmund", "Aston Villa")))
    }

    @Test
    fun leagueFixturesTabListsTheSeasonsMatches() {
        val backend = AppBackend.start()
        // Tab 2 is fixtures.
        val fixtures = leagueTab(36, "Premier League", 2, FragmentFBLeagueMatchsKt::class.java)
        val list = fixtures.requireView().findViewById<RecyclerView>(R.id.recyclerViewSaiCheng)
        waitUntil { list.texts(R.id.homeName).size == 3 }

        val sent = backend.last("getLeagueSeasonMatchList").fields
        assertEquals("36", sent.getString("leagueId"))
        // The season is sent by its name, 2024-2025, not by its id.
        assertEquals("2024-2025", sent.getString("seasonName"))
        assertEquals(listOf("Arsenal", "Liverpool", "Chelsea"), list.texts(R.id.homeName))
        // The third match has no score yet and shows a dash.
        assertEquals(listOf("2", "1", "-"), list.texts(R.id.homeScore))
        assertEquals("9", list.texts(R.id.cornerSum)[0])
    }

    @Test
    fun leagueTeamStatsTabRanksTheTeamsByGoals() {
        val backend = AppBackend.start()
        // Tab 3 is team stats.
        val teams = leagueTab(36, "Premier League", 3, FragmentFootballLianSaiQiuDui::class.java)
        val list = teams.requireView().findViewById<RecyclerView>(R.id.rightRecycler)
        waitUntil { list.texts(R.id.tv02).size == 3 }

        val sent = backend.last("getTeamStangding").fields
        assertEquals("36", sent.getString("leagueId"))
        assertEquals(38025L, sent.getLongValue("seasonId"))
        // statsType 1, the first category, is asked for when the tab opens.
        assertEquals(1, sent.getIntValue("statsType"))
        assertEquals(listOf("Liverpool", "Arsenal", "Chelsea"), list.texts(R.id.tv02))
        assertEquals(listOf("1", "2", "3"), list.texts(R.id.tv01))

        // Another category: the ranking is asked for again, for it.
        tapText(teams.requireView().findViewById(R.id.leftRecycler), teams.getString(R.string.gc))
        waitUntil { list.texts(R.id.tv02).firstOrNull() == "Arsenal" }
        // Picking it sends the request again with statsType 2, and the list reorders with Arsenal
        // first.
        assertEquals(2, backend.last("getTeamStangding").fields.getIntValue("statsType"))
        assertEquals(listOf("Arsenal", "Liverpool", "Chelsea"), list.texts(R.id.tv02))
    }

    @Test
    fun leaguePlayerStatsTabRanksTheScorers() {
        val backend = AppBackend.start()
        // Tab 4 is player stats.
        val players = leagueTab(36, "Premier League", 4, FragmentFootballLianSaiQiuYuan::class.java)
        val list = players.requireView().findViewById<RecyclerView>(R.id.rightRecycler)
        waitUntil { list.texts(R.id.tv02).size == 2 }

        val sent = backend.last("getPlayerSeasonStangding").fields
        assertEquals("36", sent.getString("leagueId"))
        assertEquals(38025L, sent.getLongValue("seasonId"))
        assertEquals(listOf("Tom Archer", "Ben Cole"), list.texts(R.id.tv02))
        // tv03 holds each scorer's figure: 14 for Tom Archer and 9 for Ben Cole.
        assertEquals(listOf("14", "9"), list.texts(R.id.tv03))
    }

    @Test
    fun pickingAPastSeasonDropsTheOverviewAndTheTabsAskForThatSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballLeagueInfoActivity::class.java) {
            FootballLeagueInfoActivity.startActivity(it, 36, null, "Premier League", -1)
        }
        val tabs = activity.findViewById<ViewGroup>(R.id.xTabLayout)
        // Five tabs are shown for the current season.
        waitUntil { tabs.childCount == 5 }
        tap(activity.findViewById(R.id.saiJi))
        // The season options open in their own window, so the option is tapped in topWindow().
        tapText(topWindow(), "2023-2024")
        // The tab count dropping from 5 to 4 is the sign that the picked season has been applied.
        waitUntil { tabs.childCount == 4 }

        // The overview is the current season's only; the fixtures now ask for the picked one.
        assertEquals("2023-2024", activity.text(R.id.saiJiTv))
        // take(2) checks only the first two tabs: standings now leads and fixtures follows.
        assertEquals(listOf(activity.getString(R.string.standing), activity.getString(R.string.fixture)), texts(tabs).take(2))
        // After the pick, fixtures sits at position 1, one lower than before.
        tab(activity, 1, FragmentFBLeagueMatchsKt::class.java)
        // The safe calls cover the case where no fixtures request has been recorded yet while
        // waiting.
        waitUntil { backend.last("getLeagueSeasonMatchList")?.fields?.getString("seasonName") == "2023-2024" }
        assertEquals("2023-2024", backend.last("getLeagueSeasonMatchList").fields.getString("seasonName"))
    }

    @Test
    fun fixturesSeenOnASeasonWithoutStagesFollowASeasonPickedOnAnotherTab() {
        val backend = AppBackend.start()
        // In this reply the current season has no stages, while the past season has one scored
        // stage, Regular season, with id 7000.
        backend.reply("getLeagueInfo", """{"code":1,"msg":"success","data":{"id":36,"leageuName":"Premier League","countryName":"England","currMatchSeason":"2024-2025","listSeason":[{"id":38025,"name":"2024-2025","isGroup":0,"matchUps":0},{"id":38024,"name":"2023-2024","isGroup":0,"matchUps":0,"currStageId":"7000","stageList":[{"id":7000,"name":"Regular season","score":true}]}]}}""")
        // This reply answers by the seasonName field: 2023-2024 gets Everton v Fulham, and any
        // other season gets the default, Arsenal v Wolves.
        backend.reply("getLeagueSeasonMatchList", """{"cases":[{"when":{"seasonName":"2023-2024"},"reply":{"code":1,"msg":"success","data":{"matchList":[{"matchId":4009001,"homeName":"Everton","homeNameShort":"Everton","awayName":"Fulham","awayNameShort":"Fulham","matchDate":1692457200000,"status":2,"score":["0:0","1:0"]}]}}}],
            "default":{"code":1,"msg":"success","data":{"matchList":[{"matchId":4009002,"homeName":"Arsenal","homeNameShort":"Arsenal","awayName":"Wolves","awayNameShort":"Wolves","matchDate":1723906800000,"status":2,"score":["1:0","2:0"]}]}}}""")
        val activity = launched(FootballLeagueInfoActivity::class.java) {
            FootballLeagueInfoActivity.startActivity(it, 36, null, "Premier League", -1)
        }
        // On the current, stage-less season, fixtures is at position 2.
        val fixtures = tab(activity, 2, FragmentFBLeagueMatchsKt::class.java)
        val list = fixtures.requireView().findViewById<RecyclerView>(R.id.recyclerViewSaiCheng)
        waitUntil { list.texts(R.id.homeName) == listOf("Arsenal") }
        assertEquals(listOf("Arsenal"), list.texts(R.id.homeName))

        // On the standings tab the user picks last season, then comes back to the fixtures.
        val tabs = activity.findViewById<ViewGroup>(R.id.xTabLayout)
        // Position 1, standings, is tapped before the season is picked, so the pick is made away
        // from the fixtures tab.
        tap(tabs.getChildAt(1))
        tap(activity.findViewById(R.id.saiJi))
        tapText(topWindow(), "2023-2024")
        waitUntil { tabs.childCount == 4 }
        // After the pick, fixtures has moved to position 1, so its fragment and list are looked up
        // again.
        val shown = tab(activity, 1, FragmentFBLeagueMatchsKt::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerViewSaiCheng)
        // Everton appears only in the 2023-2024 case, so seeing it shows the fixtures followed a
        // season picked on another tab.
        waitUntil { shown.texts(R.id.homeName) == listOf("Everton") }
        assertEquals("2023-2024", backend.last("getLeagueSeasonMatchList").fields.getString("seasonName"))
        assertEquals(listOf("Everton"), shown.texts(R.id.homeName))
    }

    @Test
    fun teamPageShowsTheServersTeam() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            // Team 1003 is opened under the name Arsenal FC; the header is expected to show
            // Arsenal from the reply instead.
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
        // Future matches are asked for with this team as homeTeamId.
        assertEquals(1003L, backend.last("getFutureMatchs").fields.getLongValue("homeTeamId"))
        val next = activity.findViewById<RecyclerView>(R.id.tjbsRecycler)
        assertEquals("Arsenal", next.texts(R.id.homeName)[0])
        // In the second upcoming match, Arsenal plays away.
        assertEquals("Arsenal", next.texts(R.id.awayName)[1])
        // zrTv is the arrival_x string formatted with 2; the wait above checks only its ending.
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
        // Index 3 is the squad tab, clicked once the pager has its adapter.
        activity.findViewById<ViewGroup>(R.id.xTabLayout).getChildAt(3).performClick()
        val squad = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FragmentFootballTeamZhenRong>().single()
        // Each read goes through laidOut(…, 4000), so position headings and players further down
        // are included.
        fun texts() = texts(laidOut(squad.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000))
        waitUntil { texts().contains("Tom Archer") }

        assertEquals(1003L, backend.last("getTeamLineup").fields.getLongValue("teamId"))
        val shown = texts()
        // Section titles are read from string resources, so the check follows the resource values.
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(R.string.coach), "Mikel Arteta", activity.getString(R.string.goalkeeper), "David Raya", activity.getString(R.string.strikers))))
    }

    @Test
    fun teamStandingsTabShowsTheLeagueTableOfTheTeamsSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            FootballTeamInfoActivity.startActivity(it, 1003, null, "Arsenal FC", null, null, 0)
        }
        waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null }
        // Index 1 is the standings tab.
        activity.findViewById<ViewGroup>(R.id.xTabLayout).getChildAt(1).performClick()
        waitUntil { backend.requests("queryLeagueFootballTeamScore").isNotEmpty() }
        // The table sits two child fragment managers down, and each level must hold exactly one
        // fragment.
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
        // Index 1 is Arsenal's row, second in the table, with 70 points.
        assertEquals("70", list.texts(R.id.jifen)[1])
        // The league's logo keeps its small size and the table fills the rest of the page.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentFootballTeamJiFen>().single().requireView()
        val logo = page.findViewById<View>(R.id.leagueLogo)
        waitUntil { logo.height > 0 }
        // The limit is 24 dp turned into pixels: 24 times the display density.
        assertTrue("logo ${logo.height}", logo.height <= 24 * logo.resources.displayMetrics.density)
        assertTrue(page.findViewById<View>(R.id.leagueView).isShown)
        assertTrue(onScreen(list))
        // A team's row opens that team.
        tapText(list, "Arsenal")
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(FootballTeamInfoActivity::class.java.name, open.component?.className)
    }

    @Test
    fun teamRankingsTabListsTheTeamsTopScorersInItsLeague() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            FootballTeamInfoActivity.startActivity(it, 1003, null, "Arsenal FC", null, null, 0)
        }
        waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null }
        // Index 4 is the rankings tab.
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
        // The ranks 1 and 2 follow the order of the list.
        assertEquals(listOf("1", "2"), list.texts(R.id.tv01))
        // The pickers show under the page's top and the ranking has its room.
        val saiJi = tab.requireView().findViewById<View>(R.id.saiJi)
        waitUntil { saiJi.height > 0 }
        assertTrue(saiJi.isShown)
        val logo = tab.requireView().findViewById<View>(R.id.leagueLogo)
        // The same 24 dp limit on the league logo holds on this tab.
        assertTrue("logo ${logo.height}", logo.height <= 24 * logo.resources.displayMetrics.density)
        assertTrue(onScreen(list))
    }

    @Test
    fun playerPageShowsThePlayerAndTeam() {
        val backend = AppBackend.start()
        val activity = launched(FootballPlayerInfoActivity::class.java) {
            // Only the player id, 9001, is given; the other arguments are null.
            FootballPlayerInfoActivity.startActivity(it, 9001, null, null, null, null)
        }
        waitUntil { backend.requests("getPlayerDeatilMessage").isNotEmpty() && activity.text(R.id.playerName).isNotEmpty() }

        assertEquals("9001", backend.last("getPlayerDeatilMessage").fields.getString("playerId"))
        assertEquals("Tom Archer", activity.text(R.id.playerName))
        assertEquals("Arsenal", activity.text(R.id.teamName))
        // The info tab lists the clubs he has played for, newest first.
        val clubs = activity.findViewById<RecyclerView>(R.id.zhlsRecycler)
        // The club history comes from a second request, getPlayerTransferRecord, so it has its own
        // wait.
        waitUntil { clubs.texts(R.id.name).isNotEmpty() }
        assertEquals("9001", backend.last("getPlayerTransferRecord").fields.getString("playerId"))
        assertEquals(listOf("Arsenal", "Everton"), clubs.texts(R.id.name))
    }

    @Test
    fun playerStatsTabShowsHisFiguresInHisFirstLeaguesSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballPlayerInfoActivity::class.java) {
            FootballPlayerInfoActivity.startActivity(it, 9001, null, null, null, null)
        }
        // Tab 1 is the player's stats.
        val stats = tab(activity, 1, FragmentFootballPlayerTongJi::class.java).requireView()
        waitUntil { stats.findViewById<TextView>(R.id.chuChang).text.isNotEmpty() }

        val sent = backend.last("getPlayerStangding").fields
        assertEquals(9001L, sent.getLongValue("playerId"))
        // seasonId 38025 is the season shown in the header, 2024-2025.
        assertEquals(38025L, sent.getLongValue("seasonId"))
        assertEquals("Premier League", stats.findViewById<TextView>(R.id.leagueName).text.toString())
        assertEquals("2024-2025", stats.findViewById<TextView>(R.id.saiJiTv).text.toString())
        assertEquals("30", stats.findViewById<TextView>(R.id.chuChang).text.toString())
        // Goals, with the penalties in brackets.
        assertEquals("14(3)", stats.findViewById<TextView>(R.id.jinQiuDianQiu).text.toString())
    }

    @Test
    fun playerFixturesTabListsHisTeamsMatchesUnderTheirLeagues() {
        val backend = AppBackend.start()
        val activity = launched(FootballPlayerInfoActivity::class.java) {
            FootballPlayerInfoActivity.startActivity(it, 9001, null, null, null, null)
        }
        // Tab 2 is the player's fixtures.
        val list = tab(activity, 2, FragmentFootballPlayerSaiCheng::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.texts(R.id.homeName).size == 3 }

        assertEquals(9001L, backend.last("getPlayerMatchResultListApi").fields.getLongValue("playerId"))
        assertEquals(listOf("Arsenal", "Aston Villa", "Real Madrid"), list.texts(R.id.homeName))
        assertEquals(listOf("2", "0", "3"), list.texts(R.id.homeScore))
        // Each row keeps its own league name, so matches from two competitions share one list.
        assertEquals(listOf("Premier League", "Premier League", "Champions League"), list.texts(R.id.leagueName))
    }

    @Test
    fun teamFixturesTabShowsRecentMatchesThenTheLeaguesSeason() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamInfoActivity::class.java) {
            FootballTeamInfoActivity.startActivity(it, 1003, null, "Arsenal FC", null, null, 0)
        }
        // The fixtures tab holds two child pages, recent and all.
        val fixtures = tab(activity, 2, FragmentFootballTeamSaiCheng::class.java)
        // Both children must exist before the recent one is looked up.
        waitUntil { fixtures.childFragmentManager.fragments.size == 2 }
        val recent = fixtures.childFragmentManager.fragments.filterIsInstance<FragmentFootballTeamSaiChengNear>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { recent.texts(R.id.homeName).size == 4 }
        // Recent: every competition, no league asked for.
        val sent = backend.requests("getTeamMatchResultListApi").first { !it.fields.containsKey("leagueId") }.fields
        assertEquals(1003L, sent.getLongValue("teamId"))
        assertEquals(listOf("Arsenal", "Aston Villa", "Real Madrid", "Chelsea"), recent.texts(R.id.homeName))

        // zhuChang switches to the all page.
        tap(fixtures.requireView().findViewById(R.id.zhuChang))
        val all = fixtures.childFragmentManager.fragments.filterIsInstance<FragmentFootballTeamSaiChengAll>().single().requireView()
        val list = all.findViewById<View>(R.id.refreshRecycler).findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.texts(R.id.homeName).size == 3 }
        // All: the team's first league and its season.
        val byLeague = backend.last("getTeamMatchResultListApi").fields
        assertEquals(36L, byLeague.getLongValue("leagueId"))
        // The season is sent by its name under leagueSeasonName, not by id.
        assertEquals("2024-2025", byLeague.getString("leagueSeasonName"))
        assertEquals("Premier League", all.findViewById<TextView>(R.id.leagueName).text.toString())
        assertEquals(listOf("Arsenal", "Aston Villa", "Chelsea"), list.texts(R.id.homeName))
    }

    @Test
    fun transferRecordOpensOnTransfersOutAndSwitchesToTransfersIn() {
        val backend = AppBackend.start()
        val activity = launched(FootballTeamTransferRecordActivity::class.java) {
            // Opened for team 1003 with tab 1, the second tab, transfers out.
            FootballTeamTransferRecordActivity.startActivity(it, 1003, 1)
        }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = list.texts(R.id.name)
        waitUntil { names().isNotEmpty() }
        // Page 1 of the second tab (transfers out), for the team.
        // (The team page's overview asks for its transfer summary without a page.)
        val sent = backend.requests("getTeamTransferRecord").first { it.fields.containsKey("pageNo") }.fields
        // recordType 2 goes with the transfers-out tab.
        assertEquals(2, sent.getIntValue("recordType"))
        assertEquals(1003L, sent.getLongValue("teamId"))
        assertEquals(1, sent.getIntValue("pageNo"))
        assertEquals(listOf("Carl Rowe"), names())

        // The list and the two switches show; the user taps "Transfers in".
        val zhuanRu = activity.findViewById<TextView>(R.id.zhuanRu)
        waitUntil { zhuanRu.height > 0 }
        assertTrue(onScreen(list))
        assertEquals(activity.getString(R.string.transfer_in), zhuanRu.text.toString())
        // A height greater than one line of text means the switch has room around its label.
        assertTrue("${zhuanRu.height} ${zhuanRu.lineHeight}", zhuanRu.height > zhuanRu.lineHeight)
        tap(zhuanRu)
        waitUntil { names().firstOrNull() == "Tom Archer" }
        // The last page-1 request is the one sent after the tap, and it carries recordType 1.
        assertEquals(1, backend.requests("getTeamTransferRecord").last { it.fields.getIntValue("pageNo") == 1 }.fields.getIntValue("recordType"))
        assertEquals(listOf("Tom Archer", "Ben Cole"), names())
        val desc = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.desc).text.toString()
        // Each row's desc begins with the transfer string followed by a space.
        assertTrue(desc, desc.startsWith(activity.getString(R.string.transfer) + " "))
    }
}
