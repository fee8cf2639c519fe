/*
 * Checks the league database screen: its football page with the today, top and area tabs, its
 * basketball page, and the recent-visit history kept in the app's local leagueHistoryDao table.
 * setUp starts the app in English and empties that table, so tests see only the visits they make
 * or insert. openFootballDatabase waits for the football match fragment, taps its database button
 * and builds the started LeagueDatabaseActivity through follow. The tests then tap rows, tabs and
 * buttons and compare what is shown with the requests the backend recorded, looked up by method
 * name.
 */
package com.app.alescore.data

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.LeagueDatabaseActivity
import com.app.alescore.LeagueHistoryActivity
import com.app.alescore.app.MyApp
import com.app.alescore.bean.LeagueHistory
import com.app.alescore.data.DataTestSupport.follow
import testsupport.mainScreenOnTab
import com.app.alescore.fragment.FragmentDataBasketball
import com.app.alescore.fragment.FragmentDataFootball
import com.app.alescore.fragment.FragmentDataFootballHot
import com.app.alescore.fragment.FragmentDataFootballPage
import com.app.alescore.fragment.FragmentDataFootballToday
import com.app.alescore.fragment.FragmentMainMatch
import com.app.alescore.fragment.FragmentMatchBasketball
import com.app.alescore.fragment.FragmentMatchFootball
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import testsupport.fragments
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.texts
import testsupport.viewWithText
import testsupport.tapText
import testsupport.waitFor
import testsupport.waitUntil
import testsupport.appStarted
import testsupport.popup

/** The league database, opened from the home page's "Database" button, and its recent-visit strip. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LeagueDatabaseTest {

    /**
     * Returned by appStarted; its request log and the last request's fields are read by method
     * name.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // The recent visits are kept per language, which the app stores once it has one.
        backend = appStarted("en")
        // Empties the visit table so that no visit from another test reaches the strip or the
        // history screen.
        MyApp.app.daoSession.leagueHistoryDao.deleteAll()
    }

    private fun openFootballDatabase(): LeagueDatabaseActivity {
        val main = mainScreenOnTab(R.id.mainMatch)
        // The database button belongs to the football fragment's view, which is looked up only
        // once that fragment is resumed.
        assertTrue(waitUntil { fragments(main).any { it is FragmentMatchFootball && it.isResumed } })
        val fb = fragments(main).filterIsInstance<FragmentMatchFootball>().single()
        tap(fb.requireView().findViewById(R.id.databaseView))
        // follow steps over any About screen the main screen opened on its own before returning
        // the database screen.
        return follow(main, LeagueDatabaseActivity::class.java)
    }

    @Test
    fun todaysLeaguesShowAndAVisitedLeagueJoinsTheRecentVisits() {
        val db = openFootballDatabase()
        // The league name shows only after the today-league reply has been bound into the list.
        assertTrue(waitUntil { viewWithText(db.window.decorView, "Premier League") != null })
        assertTrue(backend.requests("getLeagueAreaList").isNotEmpty())
        assertTrue(backend.requests("getTodayHotLeagueList").isNotEmpty())
        // The areas from the server follow the two local tabs.
        assertTrue(texts(db).containsAll(listOf("Today leagues", "Top", "Europe")))

        var row: View = viewWithText(db.window.decorView, "Premier League")!!
        // Climbs from the label to its itemMain row, the view whose tap opens the league.
        while (row.id != R.id.itemMain) row = row.parent as View
        tap(row)
        // Only the started intent is checked; the league info page is never built.
        val info = shadowOf(db).nextStartedActivity
        assertEquals(FootballLeagueInfoActivity::class.java.name, info.component?.className)

        // The visit is recorded and the strip reloads, its counts from the server.
        assertTrue(waitUntil { backend.requests("getHotLeagueList").isNotEmpty() && db.findViewById<View>(R.id.historyView).isShown })
        // The request's leagueIdList holds exactly the one visited id, compared as JSON text.
        assertEquals("[36]", backend.last("getHotLeagueList").fields.getJSONArray("leagueIdList").toString())
        val strip = fragments(db).filterIsInstance<FragmentDataFootball>().single()
            .requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.zjckRecyclerView)
        assertTrue(waitUntil { strip.childCount > 0 })
        // Each strip item keeps its LeagueHistory as the logo's tag, so the first item is checked
        // by its league id rather than by its text.
        assertEquals(36L, (strip.getChildAt(0).findViewById<View>(R.id.logo).tag as LeagueHistory).leagueId)
        // The item's one visible text is the count "2".
        assertEquals("2", texts(strip.getChildAt(0)).single())

        // zjckView opens the full history list, which should show the league just visited.
        tap(db.findViewById(R.id.zjckView))
        val history = follow(db, LeagueHistoryActivity::class.java)
        assertTrue(waitUntil { viewWithText(history.window.decorView, "Premier League") != null })
    }

    @Test
    fun basketballHomeOpensTheDatabaseOnItsBasketballPage() {
        val main = mainScreenOnTab(R.id.mainMatch)
        assertTrue(waitUntil { fragments(main).any { it is FragmentMainMatch && it.isResumed } })
        // Setting the home pager to page 1 switches the match tab to basketball without tapping
        // its tab strip.
        fragments(main).filterIsInstance<FragmentMainMatch>().single().requireView()
            .findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertTrue(waitUntil { fragments(main).any { it is FragmentMatchBasketball && it.isResumed } })
        val bk = fragments(main).filterIsInstance<FragmentMatchBasketball>().single()
        tap(bk.requireView().findViewById(R.id.databaseView))
        val db = follow(main, LeagueDatabaseActivity::class.java)
        // Opened from basketball, the database lands on its basketball page, whose league and team
        // lists come from the two requests checked below.
        assertTrue(waitUntil { fragments(db).any { it is FragmentDataBasketball && it.isResumed } && viewWithText(db.window.decorView, "NBA") != null })
        assertTrue(backend.requests("getBkLeagueList").isNotEmpty())
        assertTrue(backend.requests("getBkHotTeamList").isNotEmpty())

        // Waits for the text, then climbs to its itemMain row so the tap reaches the row.
        fun row(text: String): View {
            assertTrue(waitUntil { viewWithText(db.window.decorView, text) != null })
            var v: View = viewWithText(db.window.decorView, text)!!
            while (v.id != R.id.itemMain) v = v.parent as View
            return v
        }
        tap(row("NBA"))
        val league = shadowOf(db).nextStartedActivity
        assertEquals(com.app.alescore.BasketballLeagueInfoActivity::class.java.name, league.component?.className)
        // The NBA row passes its id 1 in the "id" extra; the default 0 would show the extra was
        // missing.
        assertEquals(1L, league.getLongExtra("id", 0))
        // A team row opens the basketball team page instead of the league page.
        tap(row("Hawks"))
        assertEquals(com.app.alescore.BasketballTeamInfoActivity::class.java.name, shadowOf(db).nextStartedActivity.component?.className)
    }

    @Test
    fun clearingTheRecentVisitsEmptiesThemAfterConfirming() {
        val dao = MyApp.app.daoSession.leagueHistoryDao
        // Inserts one visit directly, tagged "en" to match the language set in setUp, so the
        // history screen lists it without any database screen being opened.
        dao.insert(LeagueHistory().apply { leagueId = 36; type = 0; language = "en"; leagueName = "Premier League"; viewTime = 1 })
        // The history screen is built on its own here rather than reached from the database
        // screen.
        val history = org.robolectric.Robolectric.buildActivity(LeagueHistoryActivity::class.java).setup().get()
        assertTrue(waitUntil { viewWithText(history.window.decorView, "Premier League") != null })

        // rightIv asks for confirmation in a popup before anything is deleted.
        tap(history.findViewById(R.id.rightIv))
        val popup = popup()!!
        // Cancel keeps the visits; OK clears them and leaves the screen.
        tap(popup.contentView.findViewById(R.id.cancel))
        assertEquals(1L, dao.count())
        // evenIfNotShown lets the tap reach the OK button even though its popup may no longer be
        // on screen after Cancel.
        tap(popup.contentView.findViewById(R.id.ok), evenIfNotShown = true)
        assertEquals(0L, dao.count())
        assertTrue(history.isFinishing)
    }

    @Test
    fun anAreaListsItsCountriesAndACountryOpensOntoItsLeagues() {
        val db = openFootballDatabase()
        assertTrue(waitUntil { viewWithText(db.window.decorView, "Europe") != null })
        // The label's parent is the area tab, which is tapped instead of the text.
        tap(viewWithText(db.window.decorView, "Europe")!!.parent as View)
        // The area page fragment exists only after its tab is chosen, so the test waits for its
        // view.
        assertTrue(waitUntil { fragments(db).any { it is FragmentDataFootballPage && it.view != null } })
        val page = fragments(db).filterIsInstance<FragmentDataFootballPage>().single().requireView()
        assertTrue(waitUntil { viewWithText(page, "England") != null })
        // Choosing Europe asks for its countries with areaCode 2.
        assertEquals(2, backend.last("getCountryList").fields.getIntValue("areaCode"))

        var country: View = viewWithText(page, "England")!!
        // Climbs to countryView, the country header that opens onto its leagues.
        while (country.id != R.id.countryView) country = country.parent as View
        tap(country)
        assertTrue(waitUntil { viewWithText(page, "Premier League") != null })
        // Opening England asks for its leagues with countryId 1.
        assertEquals(1L, backend.last("getLeagueList").fields.getLongValue("countryId"))
        // Only the opened country shows its leagues.
        assertTrue(viewWithText(page, "Italy") != null && viewWithText(page, "Serie A") == null)
    }

    @Test
    fun todaysLeaguesSortByStartTimeAndBackByPopularity() {
        val db = openFootballDatabase()
        assertTrue(waitUntil { fragments(db).any { it is FragmentDataFootballToday && it.view != null } })
        val page = fragments(db).filterIsInstance<FragmentDataFootballToday>().single().requireView()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Reads each laid-out row's matchName text, skipping children that have none, so order()
        // holds only league rows.
        fun order() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.matchName)?.text?.toString() }
        assertTrue(waitUntil { order().size == 3 })
        // With no sort chosen, the leagues show in this order, which the test name gives as
        // start-time order.
        assertEquals(listOf("Premier League", "Serie A", "La Liga"), order())

        // The first tap on sortView reorders the list with Serie A first, then La Liga and Premier
        // League.
        tap(page.findViewById(R.id.sortView))
        assertTrue(waitUntil { order().firstOrNull() == "Serie A" })
        assertEquals(listOf("Serie A", "La Liga", "Premier League"), order())
        // A second tap brings the first order back, with Premier League on top again.
        tap(page.findViewById(R.id.sortView))
        assertTrue(waitUntil { order().firstOrNull() == "Premier League" })
    }

    @Test
    fun followAllOverTheTopLeaguesFollowsThoseNotYetFollowed() {
        // Logs in through the explore tests' helper before the database screen opens, so the
        // follow request below is made as that user.
        com.app.alescore.explore.ExploreTestSupport.logIn()
        val db = openFootballDatabase()
        // waitFor returns once the Top tab's text has appeared.
        waitFor { viewWithText(db.window.decorView, "Top") }
        tapText(db.window.decorView, "Top")
        assertTrue(waitUntil { fragments(db).any { it is FragmentDataFootballHot && viewWithText(it.requireView(), "Follow all") != null } })
        val page = fragments(db).filterIsInstance<FragmentDataFootballHot>().single().requireView()
        tapOnScreen(viewWithText(page, "Follow all")!!)
        assertTrue(waitUntil { backend.requests("deviceAttention").isNotEmpty() })
        // The ids sent under the key "3" of attentionMap must not be empty.
        val ids = backend.last("deviceAttention").fields.getJSONObject("attentionMap").getJSONArray("3")
        assertTrue(ids.isNotEmpty())
        // all followed now: the header takes the button away
        assertTrue(waitUntil { viewWithText(page, "Follow all") == null })
    }
}
