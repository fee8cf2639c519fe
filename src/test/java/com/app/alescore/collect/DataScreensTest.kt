package com.app.alescore.collect

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.app.alescore.BKLeagueMatchListActivity
import com.app.alescore.BKMatchListByDateActivity
import com.app.alescore.FBLeagueMatchListActivity
import com.app.alescore.FBMatchListByDateActivity
import com.app.alescore.FifaCountryActivity
import com.app.alescore.FifaPlayerActivity
import com.app.alescore.FifaTeamActivity
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.LeagueDatabaseActivity
import com.app.alescore.LeagueHistoryActivity
import com.app.alescore.app.MyApp
import com.app.alescore.collect.CollectTestSupport.launched
import com.app.alescore.collect.CollectTestSupport.tap
import com.app.alescore.collect.CollectTestSupport.texts
import com.app.alescore.collect.CollectTestSupport.viewWithText
import com.app.alescore.collect.CollectTestSupport.waitUntil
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
import standin.AppBackend
import standin.Backend
import unnamed.SpHelper

/** The league database, visited leagues, FIFA rankings, the match lists by date and by league, and their filter. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DataScreensTest {

    private lateinit var backend: Backend

    @After
    fun tearDown() = CollectTestSupport.closeAll()

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication()
        backend = AppBackend.start()
        SpHelper.setFirstOpen(RuntimeEnvironment.getApplication(), false)
        MyApp.app.daoSession.leagueHistoryDao.deleteAll()
    }

    @Test
    fun leagueDatabaseShowsFootballThenBasketball() {
        val screen = launched(LeagueDatabaseActivity::class.java) { LeagueDatabaseActivity.startActivity(it, 0) }
        waitUntil { texts(screen).containsAll(listOf("Premier League", "Serie A")) }
        assertTrue(backend.requests("getTodayHotLeagueList").isNotEmpty())
        tap(viewWithText(screen.window.decorView, "Basketball")!!)
        waitUntil { texts(screen).contains("NBA") }
        assertTrue(backend.requests("getBkLeagueList").isNotEmpty())
    }

    @Test
    fun aLeagueOpenedFromItsMatchListIsKeptAmongTheVisits() {
        val list = launched(FBLeagueMatchListActivity::class.java) {
            FBLeagueMatchListActivity.startActivity(it, 36L, null, "Premier League", System.currentTimeMillis())
        }
        waitUntil { texts(list).contains("Arsenal") }
        assertEquals("[36]", backend.last("getMatchListByDate").fields.getJSONArray("leagueIdList").toJSONString())
        waitUntil { MyApp.app.daoSession.leagueHistoryDao.loadAll().isNotEmpty() }

        val history = launched(LeagueHistoryActivity::class.java) { LeagueHistoryActivity.startActivity(it) }
        waitUntil { texts(history).contains("Premier League") }
    }

    @Test
    fun basketballLeagueMatchListShowsItsMatches() {
        val list = launched(BKLeagueMatchListActivity::class.java) {
            BKLeagueMatchListActivity.startActivity(it, 1L, null, "NBA", System.currentTimeMillis())
        }
        waitUntil { texts(list).contains("Hawks") }
        assertEquals("[1]", backend.last("getBkMatchListByDate").fields.getJSONArray("leagueIdList").toJSONString())
    }

    @Test
    fun fifaRankingsShowTheirLists() {
        val country = launched(FifaCountryActivity::class.java) { FifaCountryActivity.startActivity(it) }
        waitUntil { texts(country).containsAll(listOf("England", "Italy", "Spain")) }
        assertEquals(1, backend.last("getCountryTeamRanking").fields.getIntValue("teamType"))
        backend.reset()
        tap(viewWithText(country.window.decorView, country.getString(R.string.fifa_women))!!)
        waitUntil { backend.requests("getCountryTeamRanking").isNotEmpty() }
        assertEquals(2, backend.last("getCountryTeamRanking").fields.getIntValue("teamType"))

        val team = launched(FifaTeamActivity::class.java) { FifaTeamActivity.startActivity(it) }
        waitUntil { texts(team).contains("ARS") }
        val player = launched(FifaPlayerActivity::class.java) { FifaPlayerActivity.startActivity(it) }
        waitUntil { texts(player).contains("Leo Marsh") }
    }

    @Test
    fun footballMatchesByDateShowTheDayAndFilterByLeague() {
        val screen = launched(FBMatchListByDateActivity::class.java) { FBMatchListByDateActivity.startActivity(it) }
        waitUntil { texts(screen).contains("Arsenal") }
        val date = screen.findViewById<TextView>(R.id.currentDate).text.toString()
        assertTrue(date, date.startsWith(screen.getString(R.string.today_calendar) + ", "))
        assertFalse(date, date.contains("{"))

        // The filter lists the day's leagues; inverting the choice sends back none of them.
        tap(screen.findViewById(R.id.filterIv))
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(LeagueAndCountryFilterActivity::class.java.name, intent.component?.className)
        val filter = CollectTestSupport.started(Robolectric.buildActivity(LeagueAndCountryFilterActivity::class.java, intent))
        waitUntil { texts(filter).containsAll(listOf("La Liga", "Premier League")) }
        tap(filter.findViewById(R.id.selectInvert))
        tap(filter.findViewById(R.id.ok))
        val result = shadowOf(filter).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        assertEquals("[]", result.getStringExtra("leagueJsonArray"))
        assertFalse(result.getBooleanExtra("isAll", true))
    }

    @Test
    fun basketballMatchesByDateShowTheDay() {
        val screen = launched(BKMatchListByDateActivity::class.java) { BKMatchListByDateActivity.startActivity(it) }
        waitUntil { texts(screen).contains("Eagles") }
        assertTrue(backend.requests("getBkMatchListByDate").isNotEmpty())
    }
}
