/*
 * Robolectric tests for the search centre's football and basketball tabs, the league, team, player
 * and expert search screens, and the expert ranking's search box. Queries go through the search
 * helper, which types into searchInput and taps startSearch; each test then waits for the answer's
 * text and checks the recorded searchLiveData fields, the search history rows in the app's
 * database, or follow requests. Before each test a signed-in user is stored and the search history
 * table is emptied, so the history checks see only that test's queries. Where a test needs a
 * different answer, backend.reply is set before the screen or the next search asks.
 */
package com.app.alescore.collect

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.SearchBKPlayerActivity
import com.app.alescore.SearchBKTeamActivity
import com.app.alescore.SearchCenterActivity
import com.app.alescore.SearchExpertActivity
import com.app.alescore.SearchFBLeagueActivity
import com.app.alescore.SearchFBPlayerActivity
import com.app.alescore.SearchFBTeamActivity
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentSearchBKResultCountry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import unnamed.SpHelper
import testsupport.ancestorWithId
import testsupport.closeAll
import testsupport.fragments
import testsupport.launched
import testsupport.tap
import testsupport.tapText
import testsupport.texts
import testsupport.viewWithText
import testsupport.views
import testsupport.waitUntil
import testsupport.appStarted

/** The search centre (football and basketball, with the history kept in the app's database) and the add-by-search screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchScreensTest {

    /**
     * Returned by appStarted; tests read requests by endpoint name from it, set replies with
     * reply, and forget recorded requests with reset.
     */
    private lateinit var backend: Backend

    @After
    fun tearDown() = closeAll()

    @Before
    fun setUp() {
        // With LazyApplication ON this first call makes the application exist before appStarted;
        // the second call only fetches it for the user data.
        RuntimeEnvironment.getApplication()
        backend = appStarted()
        val app = RuntimeEnvironment.getApplication()
        // Every test runs as this signed-in member, memberId 7101.
        SpHelper.setUserData(app, """{"memberId":7101,"loginToken":"t-7101","nickName":"Tester"}""")
        MyApp.app.daoSession.searchLeagueHistoryDao.deleteAll()
    }

    /**
     * Both views are looked up under root, so callers pass the window's decor view to reach the
     * activity's whole layout.
     */
    private fun search(root: View, text: String) {
        root.findViewById<EditText>(R.id.searchInput).setText(text)
        tap(root.findViewById(R.id.startSearch))
    }

    @Test
    fun footballSearchShowsResultsAndKeepsTheQueryInHistory() {
        // Tab 0 with true makes searches send sportType 1; tab 1 with false, as in the basketball
        // tests, makes them send sportType 2.
        val screen = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 0, true) }
        // The wait ensures the input exists before the helper types into it.
        assertTrue(waitUntil { screen.findViewById<View>(R.id.searchInput) != null })
        search(screen.window.decorView, "Arsenal")
        assertTrue(waitUntil { texts(screen).contains("Premier League") && texts(screen).contains("Arsenal") })
        val sent = backend.last("searchLiveData").fields
        assertEquals("Arsenal", sent.getString("name"))
        assertEquals(1, sent.getIntValue("sportType"))

        // Opened again, the default page lists the earlier query from the database; a tap searches it.
        val again = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 0, true) }
        assertTrue(waitUntil { viewWithText(again.window.decorView, "Arsenal") != null })
        // Clearing the recorded requests means the wait below passes only on a search started by
        // the history row tap.
        backend.reset()
        tap(viewWithText(again.window.decorView, "Arsenal")!!)
        assertTrue(waitUntil { backend.requests("searchLiveData").isNotEmpty() })
    }

    @Test
    fun basketballTabSearchesBasketball() {
        val screen = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 1, false) }
        assertTrue(waitUntil { screen.findViewById<View>(R.id.searchInput) != null })
        search(screen.window.decorView, "NBA")
        assertTrue(waitUntil { texts(screen).contains("Harbor Hawks") })
        assertEquals(2, backend.last("searchLiveData").fields.getIntValue("sportType"))
        // Exactly one basketball history row, type 1, must hold the query, so one search stores
        // one row.
        assertEquals(1, MyApp.app.daoSession.searchLeagueHistoryDao.loadAll().count { it.content == "NBA" && it.type == 1 })
    }

    @Test
    fun basketballCountryRowAsksTheBasketballLeagueList() {
        // The canned answer holds one country, id 11 named USA, under key "1" and with no leagues,
        // so opening it has to ask for them.
        backend.reply("searchLiveData", """{"code":1,"msg":"success","data":{"searchData":{"1":[{"id":11,"name":"USA"}]}}}""")
        val screen = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 1, false) }
        assertTrue(waitUntil { screen.findViewById<View>(R.id.searchInput) != null })
        search(screen.window.decorView, "USA")
        assertTrue(waitUntil { texts(screen).contains("USA") && viewWithText(screen.window.decorView, "Country") != null })
        tapText(screen.window.decorView, "Country")
        // The country came without its leagues: opening it asks for them, of the basketball list as the All page's rows do.
        val countryPage = fragments(screen).filterIsInstance<FragmentSearchBKResultCountry>().single().requireView()
        tap(views(countryPage) { it.id == R.id.countryView }.single())
        assertTrue(waitUntil { texts(screen).contains("NBA") })
        assertEquals("/api/basketball", backend.last("getBkLeagueList").path)
        // The country id from the canned answer is what the league request must carry, on the
        // basketball path.
        assertEquals(11, backend.last("getBkLeagueList").fields.getIntValue("countryId"))
    }

    @Test
    fun leagueSearchFollowsTheTappedLeague() {
        val screen = launched(SearchFBLeagueActivity::class.java) { SearchFBLeagueActivity.startActivity(it) }
        assertTrue(waitUntil { texts(screen).contains("La Liga") })
        // The row containing the La Liga text is found first so that its own star is tapped, not
        // another row's.
        val row = ancestorWithId(viewWithText(screen.window.decorView, "La Liga")!!, R.id.itemMain)
        tap(row.findViewById(R.id.collectIv))
        assertTrue(waitUntil { backend.requests("deviceAttention").isNotEmpty() })
        val sent = backend.last("deviceAttention").fields
        // La Liga's id 31 must be the only entry under key "3" of attentionMap.
        assertEquals("[31]", sent.getJSONObject("attentionMap").getJSONArray("3").toJSONString())
        assertEquals(1, sent.getIntValue("operType"))
    }

    @Test
    fun teamAndPlayerSearchesOfferTheirSuggestions() {
        val fbTeam = launched(SearchFBTeamActivity::class.java) { SearchFBTeamActivity.startActivity(it) }
        assertTrue(waitUntil { texts(fbTeam).contains("Arsenal") })
        val fbPlayer = launched(SearchFBPlayerActivity::class.java) { SearchFBPlayerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(fbPlayer).contains("Leo Marsh") })
        // Each basketball search suggests its own kind: teams, then players.
        fun suggested(screen: android.app.Activity) = views(screen.window.decorView) { it.id == R.id.leagueName && it.isShown }.map { (it as android.widget.TextView).text.toString() }.toSet()
        val bkTeam = launched(SearchBKTeamActivity::class.java) { SearchBKTeamActivity.startActivity(it) }
        assertTrue(waitUntil { texts(bkTeam).contains("Harbor Hawks") })
        assertEquals(setOf("Harbor Hawks", "Coast Wolves"), suggested(bkTeam))
        val bkPlayer = launched(SearchBKPlayerActivity::class.java) { SearchBKPlayerActivity.startActivity(it) }
        assertTrue(waitUntil { texts(bkPlayer).contains("Sam Park") })
        assertEquals(setOf("Sam Park", "Ray Dunn"), suggested(bkPlayer))

        search(bkPlayer.window.decorView, "Sam")
        assertTrue(waitUntil { backend.requests("searchLiveData").isNotEmpty() })
        assertEquals(2, backend.last("searchLiveData").fields.getIntValue("sportType"))
        assertTrue(texts(bkPlayer).contains("Sam Park"))
    }

    @Test
    fun basketballPlayerSuggestionsShowEveryPlayerAfterShowMore() {
        // 31 players with ids 61001 to 61031, named Player 1 to Player 31.
        val players = (1..31).joinToString(",") { """{"id":${61000 + it},"name":"Player $it","sportType":2}""" }
        backend.reply("getRecommendInfo", """{"code":1,"msg":"success","data":{"recommendList":[$players]}}""")
        val screen = launched(SearchBKPlayerActivity::class.java) { SearchBKPlayerActivity.startActivity(it) }
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The wait passes once the 30th name is in the list.
        assertTrue(waitUntil { list.texts(R.id.leagueName).contains("Player 30") })
        tap(screen.findViewById(R.id.moreView))
        // A list comparison, so all 31 names must be present, in the order sent, with nothing
        // extra.
        assertEquals((1..31).map { "Player $it" }, list.texts(R.id.leagueName))
    }

    @Test
    fun expertRankingSearchBoxIsShownAndOpensTheExpertSearch() {
        val ranking = launched(com.app.alescore.ExplorerRankingActivity::class.java) { com.app.alescore.ExplorerRankingActivity.startActivity(it, 1, 0) }
        val search = ranking.findViewById<View>(R.id.searchLayout)
        // The box must have a laid-out size and show the search string, and the close icon must
        // have an image.
        assertTrue(search.width > 0 && search.height > 0 && texts(search).contains(ranking.getString(R.string.search)))
        assertTrue(ranking.findViewById<android.widget.ImageView>(R.id.closeIv).drawable != null)
        tap(search)
        assertEquals("com.app.alescore.SearchExpertActivity", org.robolectric.Shadows.shadowOf(ranking).nextStartedActivity.component?.className)
    }

    @Test
    fun expertResultsClearedAwayTakeNoLaterSearch() {
        val screen = launched(SearchExpertActivity::class.java) { SearchExpertActivity.startActivity(it) }
        val root = screen.window.decorView
        search(root, "Tom")
        assertTrue(waitUntil { viewWithText(root, "Tom Goals") != null })
        // The first results list is kept so it can be inspected after it is closed.
        val closedList = ancestorWithId(viewWithText(root, "Tom Goals")!!, R.id.recyclerView) as RecyclerView
        // Clearing the box brings the history back in place of the results page, which is closed.
        tap(root.findViewById(R.id.clearIv))
        // The reply changes only after the first answer arrived, so the second search's answer can
        // be told apart.
        backend.reply("getSearchExpertList", """{"code":1,"msg":"success","data":{"contentList":[{"memberId":9102,"nickName":"Anna Corners","winCount":5,"allCount":10}]}}""")
        search(root, "Anna")
        assertTrue(waitUntil { viewWithText(root, "Anna Corners") != null })
        // The closed page keeps what it showed: the next search's answer goes to the new page only.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Tom Goals"), (closedList.adapter as BaseQuickAdapter<JSONObject, *>).data.map { it.getString("nickName") })
    }

    @Test
    fun clearingTheBasketballHistoryKeepsTheFootballHistory() {
        val football = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 0, true) }
        assertTrue(waitUntil { football.findViewById<View>(R.id.searchInput) != null })
        search(football.window.decorView, "Arsenal")
        assertTrue(waitUntil { texts(football).contains("Premier League") })
        val basketball = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 1, false) }
        assertTrue(waitUntil { basketball.findViewById<View>(R.id.searchInput) != null })
        search(basketball.window.decorView, "NBA")
        assertTrue(waitUntil { texts(basketball).contains("Harbor Hawks") })

        // The basketball history's clear control empties that history only.
        val again = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 1, false) }
        assertTrue(waitUntil { viewWithText(again.window.decorView, "NBA") != null })
        // single() fails unless the page holds exactly one clear control.
        tap(views(again.window.decorView) { it.id == R.id.clearIv }.single())
        // Checked without a wait, so the row must be gone right after the tap.
        assertEquals(null, viewWithText(again.window.decorView, "NBA"))
        val footballAgain = launched(SearchCenterActivity::class.java) { SearchCenterActivity.startActivity(it, 0, true) }
        // The football history must still show its query after the basketball clear.
        assertTrue(waitUntil { viewWithText(footballAgain.window.decorView, "Arsenal") != null })
    }
}
