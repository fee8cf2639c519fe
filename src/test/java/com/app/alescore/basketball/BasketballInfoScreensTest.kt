/*
 * Exercises the basketball league, team, player, squad, odds-change and trend screens under
 * Robolectric. Each test opens its screen through `launched` and the screen's own static
 * `startActivity`, then polls with `waitUntil` or `waitFor` until the expected text or view
 * appears. It then checks the screen and the request fields `backend` recorded for the named API.
 * A test that needs other data calls `backend.reply` before launching, so the screen reads that
 * reply from its first request. The backend and the click time are reset before each test, and
 * `closeAll` runs after it.
 */
package com.app.alescore.basketball

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.app.alescore.BKTrendChartActivity
import com.app.alescore.BKZhiShuInfoActivity
import com.app.alescore.BasketballLeagueInfoActivity
import com.app.alescore.BasketballPlayerInfoActivity
import com.app.alescore.BasketballTeamInfoActivity
import com.app.alescore.BasketballTeamPlayerActivity
import com.app.alescore.InnerOddsInfoActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import unnamed.AppUtils
import testsupport.ancestorWithId
import testsupport.closeAll
import testsupport.onScreen
import testsupport.tapText
import testsupport.text
import testsupport.texts
import testsupport.viewWithText
import testsupport.waitFor
import testsupport.waitUntil
import testsupport.launched
import testsupport.shows
import testsupport.tap
import testsupport.fragments
import com.app.alescore.fragment.FragmentBKLeagueMatchs
import com.app.alescore.fragment.FragmentBKTeamJiFen
import com.app.alescore.fragment.FragmentBKTeamPaiMing
import org.robolectric.Shadows.shadowOf

/** League, team, player, squad, odds-change and trend pages of basketball, each opened by its own start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BasketballInfoScreensTest {
    /**
     * JUnit builds a new instance for every test, so this runs once per test; `setUp` then resets
     * it before the test body.
     */
    private val backend = AppBackend.start()

    @Before
    fun setUp() {
        backend.reset()
        // Cleared with the backend so that a tap in one test is not held back by click timing left
        // over from another.
        AppUtils.resetClickTime()
    }

    @After fun tearDown() = closeAll()

    @Test
    fun leaguePageShowsItsSeasonAndStandings() {
        // The lambda gets the launching context as `it`, and the league id 1 given here comes back
        // as `leagueId` "1" in the detail request checked below.
        val activity = launched(BasketballLeagueInfoActivity::class.java) {
            BasketballLeagueInfoActivity.startActivity(it, 1, null, "NBA", -1)
        }
        // "18/7" appearing is taken as the sign that the league data has reached the screen, so
        // the request checks after it find their requests already sent.
        assertTrue(waitUntil { activity.shows("18/7") })
        assertEquals("1", backend.last("getBkLeagueDetailMessage").fields.getString("leagueId"))
        // The standings are asked for with season id "1", which the screen took from the league
        // detail it loaded first.
        assertEquals("1", backend.last("getBkTeamSeasonScoreRanking").fields.getString("seasonId"))
        assertTrue(texts(activity.window.decorView).containsAll(listOf("2024-2025", "Standings", "Lions", "Eagles")))
        // the season's stages stand as chips over the table
        assertTrue(onScreen(viewWithText(activity.window.decorView, "Playoffs")!!))
    }

    @Test
    fun leagueFixturesLabelTheirHandicapAndTotalColumns() {
        val activity = launched(BasketballLeagueInfoActivity::class.java) {
            BasketballLeagueInfoActivity.startActivity(it, 1, null, "NBA", -1)
        }
        val root = activity.window.decorView
        assertTrue(waitUntil { activity.shows("18/7") })
        tapText(root, activity.getString(R.string.fixture))
        // The fixtures page is a fragment that may not exist yet right after the tab tap, so the
        // lookup is repeated until its view is there.
        val page = waitFor { fragments(activity).filterIsInstance<FragmentBKLeagueMatchs>().firstOrNull()?.view }
        // The `itemMain` ancestor of the "Hawks" text is the match row whose columns are measured
        // below.
        val row = ancestorWithId(waitFor { viewWithText(page, "Hawks") }, R.id.itemMain)
        // each label stands over its column of the rows
        for ((label, column) in listOf(R.id.letTv to R.id.letView, R.id.bigSmallTv to R.id.bigSmallView)) {
            // The label is taken from the page header while the column comes from the row, so the
            // check ties header and row together.
            val tv = page.findViewById<TextView>(label)
            assertTrue(onScreen(tv))
            assertTrue(tv.text.isNotBlank())
            val col = row.findViewById<View>(column)
            // Passes when the label's horizontal centre lies inside the column's span. For
            // example, a label at x=100 and 40 wide has its centre at 120, which falls within a
            // column at x=90 and 60 wide (90..150).
            assertTrue(left(tv) + tv.width / 2 in left(col)..left(col) + col.width)
        }
    }

    @Test
    fun theRoundBarShowsOnlyForAStageWithRounds() {
        // the last stage, shown first, has no rounds
        backend.reply("getBkLeagueSeasonStageList", """{"code":1,"data":{"stageId":5,"groupList":[{"id":6,"name":"Playoffs",
            "listSub":[{"id":61,"name":"First round"},{"id":63,"name":"Finals"}]},{"id":5,"name":"Regular season"}]}}""")
        val activity = launched(BasketballLeagueInfoActivity::class.java) {
            BasketballLeagueInfoActivity.startActivity(it, 1, null, "NBA", -1)
        }
        assertTrue(waitUntil { activity.shows("18/7") })
        tapText(activity.window.decorView, activity.getString(R.string.fixture))
        val page = waitFor { fragments(activity).filterIsInstance<FragmentBKLeagueMatchs>().firstOrNull()?.view }
        waitFor { viewWithText(page, "Hawks") }
        // The bar is looked up on the activity rather than on the page, and stays the same view
        // while the stage changes.
        val bar = activity.findViewById<View>(R.id.subGroupView)
        assertFalse(onScreen(bar))
        // the playoffs open on their last round
        tapText(page, "Playoffs")
        // "Finals" is the last entry of the Playoffs `listSub`, so this checks that the bar picks
        // the last round rather than the first.
        assertTrue(waitUntil { onScreen(bar) && text(bar, R.id.page) == "Finals" })
        tapText(page, "Regular season")
        assertTrue(waitUntil { !onScreen(bar) })
    }

    /**
     * Vertical centre on screen: index 1 of the location array is the top y, plus half the height.
     */
    private fun middle(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1] + view.height / 2

    /**
     * Left edge on screen: index 0 of the location array is the x coordinate.
     */
    private fun left(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[0]

    @Test
    fun teamPageShowsTheTeamAndItsOverview() {
        val activity = launched(BasketballTeamInfoActivity::class.java) {
            // Team id 102 is sent back as `teamId` "102", and "Lions" is the name the header shows
            // before any data arrives.
            BasketballTeamInfoActivity.startActivity(it, 102, null, "Lions", null, null, 0)
        }
        // "Sam Porter" is awaited as the loaded coach name before the request and profile checks
        // run.
        assertTrue(waitUntil { activity.shows("Sam Porter") })
        val sent = backend.last("getBkTeamDetailMessage").fields
        assertEquals("102", sent.getString("teamId"))
        // The detail request must carry `teamLeague` set to true as a real boolean field, not as a
        // string.
        assertEquals(true, sent.getBoolean("teamLeague"))
        assertTrue(activity.shows("Lakeside Arena"))
        assertTrue(activity.shows("1946"))
        // the overview lists the squad when it is first shown
        assertTrue(waitUntil { backend.last("getBKPlayerFellowList") != null })
        assertEquals("102", backend.last("getBKPlayerFellowList").fields.getString("teamId"))
        // the profile values carry their labels, the lists have room, and the squad entry opens the squad
        assertTrue(activity.shows(activity.getString(R.string.coach)) && activity.shows(activity.getString(R.string.bk_team_venue)))
        // A height above zero shows that each list was laid out with room, not collapsed.
        assertTrue(activity.findViewById<View>(R.id.tjbsRecycler).height > 0 && activity.findViewById<View>(R.id.qdzrRecycler).height > 0)
        val squad = activity.findViewById<View>(R.id.zhenRongView)
        assertTrue(squad.width > 0 && squad.height > 0)
        tap(squad)
        // The squad tap must start `BasketballTeamPlayerActivity`; Robolectric records the intent
        // instead of opening it.
        assertEquals(BasketballTeamPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun teamStandingsAndPlayerStatsTabsShowTheirPickersAndContent() {
        val activity = launched(BasketballTeamInfoActivity::class.java) {
            BasketballTeamInfoActivity.startActivity(it, 102, null, "Lions", null, null, 0)
        }
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        // Tabs can only be switched once the pager has an adapter, which the screen sets after its
        // data loads.
        assertTrue(waitUntil { pager.adapter != null })
        // the standings and the player stats: league and season pickers show their choice, the content has room
        for ((tab, kind) in listOf(1 to FragmentBKTeamJiFen::class.java, 3 to FragmentBKTeamPaiMing::class.java)) {
            pager.currentItem = tab
            assertTrue(waitUntil {
                // The fragment is found again on every poll because the pager creates it only
                // after `currentItem` changes.
                val page = fragments(activity).firstOrNull { kind.isInstance(it) }?.view
                val picker = page?.findViewById<View>(R.id.leagueView)
                // The picker must be shown with height, and both the league name and the season
                // text must be filled in.
                picker != null && picker.isShown && picker.height > 0 && page.findViewById<TextView>(R.id.leagueName).text.isNotEmpty() &&
                    page.findViewById<TextView>(R.id.saiJiTv).text.isNotEmpty()
            })
        }
        val stats = fragments(activity).first { it is FragmentBKTeamPaiMing }.requireView()
        assertTrue(stats.findViewById<View>(R.id.rightRecycler).height > 0 && stats.findViewById<View>(R.id.leftRecycler).height > 0)
    }

    @Test
    fun teamFixturesTabListsItsMatchesOfTheSeason() {
        val activity = launched(BasketballTeamInfoActivity::class.java) {
            BasketballTeamInfoActivity.startActivity(it, 102, null, "Lions", null, null, 0)
        }
        // The pager's adapter is awaited before tab 2, the fixtures, is selected.
        assertTrue(waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null })
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        assertTrue(waitUntil { activity.shows("Hawks") })
        // Each league's rows open under its name and stage.
        assertTrue(activity.shows("NBA Regular season") && texts(activity).none { it.contains("null") })
        val sent = backend.last("getBkTeamMatchListByLeague").fields
        assertEquals("102", sent.getString("teamId"))
        // The fixtures request carries the team id 102 and season id "1".
        assertEquals("1", sent.getString("seasonId"))
    }

    @Test
    fun teamFixturesTitleTheirHandicapAndTotalColumns() {
        val activity = launched(BasketballTeamInfoActivity::class.java) {
            BasketballTeamInfoActivity.startActivity(it, 102, null, "Lions", null, null, 0)
        }
        assertTrue(waitUntil { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter != null })
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 2
        val page = waitFor { fragments(activity).filterIsInstance<com.app.alescore.fragment.FragmentBKTeamMatchs>().firstOrNull()?.view }
        // The row's parent is used because the column titles sit in the stage label next to the
        // `itemMain` row, not inside it.
        val row = ancestorWithId(waitFor { viewWithText(page, "Hawks") }, R.id.itemMain).parent as View
        // each column of the row has its title over it in the stage label
        for ((label, column) in listOf(R.id.letTv to R.id.letView, R.id.bigSmallTv to R.id.bigSmallView)) {
            val tv = row.findViewById<TextView>(label)
            // Here the title is read from the row's own container, so it must be shown, have width
            // and hold text.
            assertTrue(tv.isShown && tv.width > 0 && tv.text.isNotBlank())
            val col = row.findViewById<View>(column)
            assertTrue(left(tv) + tv.width / 2 in left(col)..left(col) + col.width)
        }
    }

    @Test
    fun teamReplyWithoutDataKeepsTheHeaderAndBuildsNoPages() {
        // A reply with `code` 0 and no `data` stands for a team the server does not know.
        backend.reply("getBkTeamDetailMessage", "{\"code\":0,\"msg\":\"no such team\"}")
        val activity = launched(BasketballTeamInfoActivity::class.java) {
            BasketballTeamInfoActivity.startActivity(it, 102, null, "Lions", null, null, 0)
        }
        // Waits only until the request has gone out; the reply may not have been handled yet.
        assertTrue(waitUntil { backend.last("getBkTeamDetailMessage") != null })
        // give the reply time to reach the screen
        val settled = System.currentTimeMillis() + 800
        // Polling until 800 ms of wall-clock time have passed gives a late reply the chance to
        // change the header or build pages before the checks.
        assertTrue(waitUntil { System.currentTimeMillis() > settled })
        assertEquals("Lions", activity.findViewById<TextView>(R.id.teamName).text.toString())
        // No adapter means the pager built no pages from the failed reply.
        assertEquals(null, activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter)
        // Since no pages were built, the overview never asked for the squad.
        assertTrue(backend.requests("getBKPlayerFellowList").isEmpty())
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for the season table below the details
    fun playerPageShowsThePlayersDetails() {
        val activity = launched(BasketballPlayerInfoActivity::class.java) {
            // Player id 21 is sent back as `playerId` "21" in both the detail and the season-stats
            // requests.
            BasketballPlayerInfoActivity.startActivity(it, 21, null, "Tom", null, null, 0)
        }
        assertTrue(waitUntil { activity.shows("Tom Reed") && activity.shows("198cm") && activity.shows("Lions") })
        assertEquals("21", backend.last("getBkTeamPlayerDeatilMessage").fields.getString("playerId"))
        assertTrue(activity.shows("95kg"))
        assertTrue(activity.shows("Lions"))
        // his averages season by season
        assertTrue(waitUntil { activity.shows("24-25") && activity.shows("21.4") })
        // Checks that the season stats were requested for the same player.
        assertEquals("21", backend.last("getBkPlayerStandingGroupBySeasson").fields.getString("playerId"))
        // the season's row and its figures on one line; no playoffs yet, and it says so
        val season = viewWithText(activity.findViewById(R.id.leftRecyclerChangGui), "24-25")!!
        assertTrue(onScreen(season))
        // Equal vertical centres show that the name and its figure sit on one line across the two
        // lists.
        assertEquals(middle(season), middle(viewWithText(activity.findViewById(R.id.rightRecyclerChangGui), "21.4")!!))
        assertTrue(onScreen(activity.findViewById(R.id.emptyViewJiHou)))
        // The playoffs empty view must show the app's no-stats text.
        assertEquals(activity.getString(R.string.bk_player_no_stats), activity.findViewById<TextView>(R.id.emptyViewJiHou).text.toString())
    }

    @Test
    fun squadGroupsThePlayersByPositionAfterTheCoach() {
        val activity = launched(BasketballTeamPlayerActivity::class.java) {
            BasketballTeamPlayerActivity.startActivity(it, 102)
        }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for at least four rows, so the exact count of four below can also catch extra
        // rows.
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) >= 4 })
        assertEquals("102", backend.last("getBKPlayerFellowList").fields.getString("teamId"))
        // the coach, then G (two players), F and C, in the order the positions first come
        assertEquals(4, list.adapter!!.itemCount)
        // The first row's position label is the coach string, which puts the coach ahead of the
        // groups.
        assertEquals(activity.getString(R.string.coach), list.texts(R.id.position)[0])
    }

    @Test
    fun squadWithoutAPlayerListShowsNothingNotEvenTheCoach() {
        // The reply holds a coach but no player list.
        backend.reply("getBKPlayerFellowList", "{\"code\":1,\"msg\":\"success\",\"data\":{\"coach\":\"Sam Porter\"}}")
        val activity = launched(BasketballTeamPlayerActivity::class.java) {
            BasketballTeamPlayerActivity.startActivity(it, 102)
        }
        // The empty-list text must appear once the request has been made.
        assertTrue(waitUntil { backend.last("getBKPlayerFellowList") != null && activity.shows(activity.getString(R.string.empty_list)) })
        // Even though the reply names a coach, he is not shown without players.
        assertTrue(!activity.shows("Sam Porter"))
    }

    @Test
    fun handicapChangesOfTheChosenBookmaker() {
        // Two providers of item type "1". The first is named "Bet A(Asia)", but the left list is
        // expected to show only "Bet A".
        val providers = JSONArray.parseArray("[{\"providerId\":3,\"providerName\":\"Bet A(Asia)\",\"itemType\":\"1\"},{\"providerId\":5,\"providerName\":\"Bet B\",\"itemType\":\"1\"}]")
        val activity = launched(BKZhiShuInfoActivity::class.java) {
            // The last argument, 3, picks the provider whose `providerId` is 3, and it is sent as
            // `oddsProviderId` "3".
            BKZhiShuInfoActivity.startActivity(it, 7001, providers, "1", 3)
        }
        val right = activity.findViewById<RecyclerView>(R.id.rightRecycler)
        // At least two change rows must arrive before the request and the rows are read.
        assertTrue(waitUntil { (right.adapter?.itemCount ?: 0) >= 2 })
        val sent = backend.last("getBkLetMatchOddsChangeDetail").fields
        assertEquals("7001", sent.getString("matchId"))
        assertEquals("3", sent.getString("oddsProviderId"))
        val left = activity.findViewById<RecyclerView>(R.id.leftRecycler)
        assertEquals("Bet A", left.texts(R.id.textView)[0].trim())
        // The first time row is "12-17 12:05", the latest change.
        assertEquals("12-17 12:05", right.texts(R.id.time)[0])
        assertTrue(activity.shows(activity.getString(R.string.mid_hdp)))
    }

    @Test
    fun oneXTwoAndTotalChangesOfAMatchShowTheirRows() {
        // Each pair gives the item type to open and the API that type must call. A new detail
        // activity is launched for each pair.
        for ((itemType, apiName) in listOf(InnerOddsInfoActivity.TYPE_1X2 to "getBkMatchEuropeOddsChangeDetail", InnerOddsInfoActivity.TYPE_O_U to "getBkMatchBigsmallOddsChangeDetail")) {
            val detail = launched(InnerOddsInfoActivity::class.java) { InnerOddsInfoActivity.startActivity(it, 7001, 1, itemType, 3, "Bet A") }
            val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
            // The API name is the failure message, so a failed assertion shows which type failed.
            assertTrue(apiName, waitUntil { list.texts(R.id.time).isNotEmpty() })
            assertEquals("7001", backend.last(apiName).fields.getString("matchId"))
            // The rows list their times with the latest first.
            assertEquals(listOf("12-17 12:05", "12-17 10:30"), list.texts(R.id.time))
            // Every row's `label03` cell must hold text.
            assertTrue(list.texts(R.id.label03).all { it.isNotEmpty() })
        }
    }

    @Test
    fun trendChartListsTheWeeksLotteryMatches() {
        // The screen is opened with no arguments, so the date range it asks for is chosen by the
        // screen itself.
        val activity = launched(BKTrendChartActivity::class.java) { BKTrendChartActivity.startActivity(it) }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) >= 2 })
        val sent = backend.last("getBkMatchListByLotteryOddsStat").fields
        // The end time must lie 6 × 24 × 3600 × 1000 = 518,400,000 ms, six days, after the start
        // time.
        assertEquals(6L * 24 * 3600 * 1000, sent.getLongValue("endTime") - sent.getLongValue("startTime"))
        assertEquals("Tue 301", list.texts(R.id.numberTv)[0])
        // The first row's win count is "3", and the second row's loss count below is "0".
        assertEquals("3", list.texts(R.id.winTv)[0])
        assertEquals("0", list.texts(R.id.loseTv)[1])
        // the title bar comes first, the rows are the views that open their match
        assertTrue(activity.findViewById<View>(R.id.titleLayout).bottom <= activity.findViewById<View>(R.id.refreshLayout).top)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first item view is itself the `itemMain` row and has height.
        assertTrue(row.id == R.id.itemMain && row.height > 0)
    }

    @Test
    fun trendChartWithAFailedReplyShowsTheEmptyList() {
        // A body that cannot be parsed as JSON makes the trend request fail.
        backend.reply("getBkMatchListByLotteryOddsStat", "not json")
        val activity = launched(BKTrendChartActivity::class.java) { BKTrendChartActivity.startActivity(it) }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // the empty view is the list's one row once the reply is in
        assertTrue(waitUntil { backend.last("getBkMatchListByLotteryOddsStat") != null && list.adapter?.itemCount == 1 })
        // That single row is the app's empty-list text.
        assertEquals(activity.getString(R.string.empty_list), list.texts(R.id.textView)[0])
    }
}
