/*
 * Robolectric tests that open the league and date match lists, wait for the backend's data to show
 * as text, then check the fields of the requests recorded under each endpoint name and the result
 * intents the two league filter screens send back. Every test starts with the league visit table
 * emptied, so the visit check can only pass on a row written during that test. Filter screens are
 * not launched for real: the intent a screen tried to start is taken from its shadow and built
 * into an activity by hand.
 */
package com.app.alescore.collect

import android.app.Activity
import android.widget.TextView
import com.app.alescore.BKLeagueMatchListActivity
import com.app.alescore.BKMatchListByDateActivity
import com.app.alescore.FBLeagueMatchListActivity
import com.app.alescore.FBMatchListByDateActivity
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.LeagueHistoryActivity
import com.app.alescore.app.MyApp
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import testsupport.closeAll
import testsupport.launched
import testsupport.started
import testsupport.tap
import testsupport.texts
import testsupport.waitUntil
import testsupport.appStarted

/** Visited leagues, the match lists by date and by league, and their league filters. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DataScreensTest {

    /**
     * Returned by appStarted; tests read the requests it recorded by endpoint name, using requests
     * for all of them and last for the most recent.
     */
    private lateinit var backend: Backend

    @After
    fun tearDown() = closeAll()

    @Before
    fun setUp() {
        // With LazyApplication ON the application is created on first access, so this call makes
        // it exist before appStarted runs.
        RuntimeEnvironment.getApplication()
        backend = appStarted()
        // Without this a visit stored earlier could satisfy the history wait below on its own.
        MyApp.app.daoSession.leagueHistoryDao.deleteAll()
    }

    @Test
    fun aLeagueOpenedFromItsMatchListIsKeptAmongTheVisits() {
        val list = launched(FBLeagueMatchListActivity::class.java) {
            // League id 36 is passed here and must come back as the only entry of the request's
            // leagueIdList.
            FBLeagueMatchListActivity.startActivity(it, 36L, null, "Premier League", System.currentTimeMillis())
        }
        assertTrue(waitUntil { texts(list).contains("Arsenal") })
        assertEquals("[36]", backend.last("getMatchListByDate").fields.getJSONArray("leagueIdList").toJSONString())
        // The visit is written after the list loads, not at launch, so the table is polled rather
        // than read once.
        assertTrue(waitUntil { MyApp.app.daoSession.leagueHistoryDao.loadAll().isNotEmpty() })

        val history = launched(LeagueHistoryActivity::class.java) { LeagueHistoryActivity.startActivity(it) }
        assertTrue(waitUntil { texts(history).contains("Premier League") })
    }

    @Test
    fun basketballLeagueMatchListShowsItsMatches() {
        val list = launched(BKLeagueMatchListActivity::class.java) {
            BKLeagueMatchListActivity.startActivity(it, 1L, null, "NBA", System.currentTimeMillis())
        }
        assertTrue(waitUntil { texts(list).contains("Hawks") })
        assertEquals("[1]", backend.last("getBkMatchListByDate").fields.getJSONArray("leagueIdList").toJSONString())
    }

    @Test
    fun footballMatchesByDateShowTheDayAndFilterByLeague() {
        val screen = launched(FBMatchListByDateActivity::class.java) { FBMatchListByDateActivity.startActivity(it) }
        assertTrue(waitUntil { texts(screen).contains("Arsenal") })
        val date = screen.findViewById<TextView>(R.id.currentDate).text.toString()
        // The first argument is the failure message, so a mismatch prints the actual label, which
        // must start with the today string followed by a comma and a space.
        assertTrue(date, date.startsWith(screen.getString(R.string.today_calendar) + ", "))

        // The filter lists the day's leagues; inverting the choice sends back none of them.
        tap(screen.findViewById(R.id.filterIv))
        // Reading nextStartedActivity takes the intent off the shadow's queue; the filter is then
        // built from exactly that intent, so it gets the extras the list screen sent.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(LeagueAndCountryFilterActivity::class.java.name, intent.component?.className)
        val filter = started(Robolectric.buildActivity(LeagueAndCountryFilterActivity::class.java, intent))
        assertTrue(waitUntil { texts(filter).containsAll(listOf("La Liga", "Premier League")) })
        // The expected empty result means the invert leaves no league chosen, so both listed
        // leagues start out chosen.
        tap(filter.findViewById(R.id.selectInvert))
        tap(filter.findViewById(R.id.ok))
        val result = shadowOf(filter).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        assertEquals("[]", result.getStringExtra("leagueJsonArray"))
        // The default is true, so this passes only if the filter actually put isAll as false.
        assertFalse(result.getBooleanExtra("isAll", true))
    }

    @Test
    fun basketballMatchesByDateShowTheDay() {
        val screen = launched(BKMatchListByDateActivity::class.java) { BKMatchListByDateActivity.startActivity(it) }
        assertTrue(waitUntil { texts(screen).contains("Eagles") })
        // Only checks that the request was made; its fields are not inspected.
        assertTrue(backend.requests("getBkMatchListByDate").isNotEmpty())
    }

    @Test
    fun liveLeagueFilterSendsBackTheChosenLeagues() {
        // The live tabs open it from their page with the day's leagues and the current choice.
        val host = started(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java))
        // A plain Fragment on a plain FragmentActivity is enough to call the fragment-based start
        // method; commitNow attaches it at once, so it can start an activity on the next line.
        val page = androidx.fragment.app.Fragment()
        host.supportFragmentManager.beginTransaction().add(page, "live").commitNow()
        val opts = com.alibaba.fastjson.JSON.parseArray(
            """[{"id":36,"name":"Premier League","matchCount":2},{"id":31,"name":"La Liga","matchCount":1}]"""
        )
        // Title "Live", the two options, and a current choice holding league 36 only; the filter
        // must show the title and both league names.
        com.app.alescore.LeagueFilterActivity.startActivityForResult(page, "Live", opts, com.alibaba.fastjson.JSONArray(listOf(36L)), 0, 7)
        // The fragment's start goes through its host, so the host's shadow holds the intent.
        val intent = shadowOf(host).nextStartedActivity
        val filter = started(Robolectric.buildActivity(com.app.alescore.LeagueFilterActivity::class.java, intent))
        assertTrue(waitUntil { texts(filter).containsAll(listOf("Live", "Premier League", "La Liga")) })

        tap(filter.findViewById(R.id.ok))
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        // OK is tapped with no change, so the result is the starting choice, 36 alone.
        assertEquals("[36]", shadowOf(filter).resultIntent.getStringExtra("leagueJsonArray"))
        assertFalse(shadowOf(filter).resultIntent.getBooleanExtra("isAll", true))
    }
}
