/*
 * Opens the basketball match screen for matches that the backend serves, 7001 running and 7002 not
 * yet started. It checks the screen's header, tabs and pages against the backend's replies. open
 * builds the screen through createIntent, with page as the code of the tab to open, or -1 when no
 * tab is named. Each test waits for text from a reply before asserting, and reads backend.last and
 * backend.requests to check what each page asked for. The backend is started as a field, so it is
 * running before any screen opens.
 */
package com.app.alescore.basketball

import android.graphics.Rect
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.BasketballLeagueInfoActivity
import com.app.alescore.bar.FragmentHost
import com.app.alescore.fragment.FragmentBKMatchAnalysis
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import testsupport.ancestorWithId
import testsupport.onScreen
import testsupport.runMainLooperFor
import testsupport.shows
import testsupport.tapOnScreen
import testsupport.waitFor
import testsupport.texts
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BKMatchInfoActivityTest {
    private val backend = AppBackend.start()

    /**
     * page is passed to createIntent as a tab code, with the default -1 when the test names no
     * tab.
     */
    private fun open(matchId: Long, page: Int = -1) = Robolectric.buildActivity(
        BKMatchInfoActivity::class.java,
        BKMatchInfoActivity.createIntent(RuntimeEnvironment.getApplication(), matchId, page)
    ).setup().get()

    @Test
    fun liveMatchShowsItsScoreByQuarterAndFollowsTheLiveScore() {
        val activity = open(7001)
        val root = activity.window.decorView
        // The away score turning non-empty shows that the detail reply has been applied.
        assertTrue(waitUntil { activity.findViewById<android.widget.TextView>(R.id.awayScore).text.isNotEmpty() })
        assertEquals("7001", backend.last("getBkMatchDetail").fields.getString("matchId"))
        // the away team stands on the left, as basketball shows it
        assertEquals("Hawks", activity.findViewById<android.widget.TextView>(R.id.awayName).text.toString())
        assertEquals("Lions", activity.findViewById<android.widget.TextView>(R.id.homeName).text.toString())
        // The tab titles are looked for among all texts on the screen.
        assertTrue(texts(root).containsAll(listOf("Live", "Analysis", "Odds", "Standings")))

        // the running match polls its score; the header and the live tab take the new one
        assertTrue(waitUntil { activity.findViewById<android.widget.TextView>(R.id.scoreTextTop).text.toString() == "Q2 04:10" })
        // 47 and 49 come with the polled clock, replacing the scores from the detail reply.
        assertEquals("47", activity.findViewById<android.widget.TextView>(R.id.awayScore).text.toString())
        assertEquals("49", activity.findViewById<android.widget.TextView>(R.id.homeScore).text.toString())
        assertTrue(waitUntil { viewWithText(root, "22") != null })
        // The live score request sends a list of ids, and its first entry is the open match.
        assertEquals("7001", backend.last("getBkMatchListLiveScore").fields.getJSONArray("matchIdList").getString(0))
    }

    @Test
    fun chatTabFoldsTheHeaderSoItsInputIsOnScreen() {
        // code 1 is the chat tab; its input bar sits at the foot of the page
        val activity = open(7001, 1)
        assertTrue(waitUntil { activity.shows(activity.getString(R.string.connected_hint)) })
        val input = activity.findViewById<View>(R.id.bottomLayoutNoLogin)
        // The input is on screen only when its whole height lies in its visible rect; a rect cut
        // off by the header would be shorter.
        assertTrue(waitUntil { val r = Rect(); input.isShown && input.getGlobalVisibleRect(r) && r.height() == input.height })
    }

    @Test
    fun aPageExtraOpensThatTabAndAMatchNotStartedShowsVs() {
        // code 5 is the standings tab
        val activity = open(7002, 5)
        // Waits for the adapter before reading the current item, which is then mapped back through
        // tabArray to its code.
        assertTrue(waitUntil { activity.findViewById<ViewPager>(R.id.viewPager).adapter != null })
        assertEquals(5, activity.tabArray.getIntValue(activity.findViewById<ViewPager>(R.id.viewPager).currentItem))
        // its tip-off time has passed without a score: no countdown, just "VS"
        assertEquals("VS", activity.findViewById<android.widget.TextView>(R.id.heng).text.toString())
        // The header content stays shown for a match not started.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.headContent).visibility)
        assertTrue(waitUntil { viewWithText(activity.window.decorView, "Eagles") != null })
    }

    @Test
    fun analysisAndStatsTabsShowBothTeamsFiguresForTheMatch() {
        // code 2 is the analysis tab, code 4 the match stats
        val activity = open(7001, 2)
        val root = activity.window.decorView
        // "18W 7L" is waited for first, and the other figures are waited for on their own.
        assertTrue(waitUntil { viewWithText(root, "18W 7L") != null })
        assertEquals("7001", backend.last("getBkMatchTeamDescCount").fields.getString("matchId"))
        assertTrue(waitUntil { texts(root).containsAll(listOf("East #5", "West #3", "16W 9L")) })
        assertTrue(texts(root).containsAll(listOf("East #5", "West #3", "16W 9L")))

        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Moves straight to the index of code 4 in tabArray, without animation.
        pager.setCurrentItem(activity.tabArray.indexOf(4), false)
        assertTrue(waitUntil { viewWithText(root, "Top players") != null })
        assertEquals("7001", backend.last("getBkMatchStanding").fields.getString("matchId"))
        assertTrue(waitUntil { texts(root).containsAll(listOf("Rebounds", "Assists", "19", "17")) })

        // the players table: each player's figures stand on his own row, the totals on theirs
        val left = activity.findViewById<View>(R.id.leftRecycler)
        val right = activity.findViewById<View>(R.id.rightRecycler)
        val banks = waitFor { viewWithText(left, "T. Banks") }
        assertTrue(onScreen(banks))
        // "20" stands on T. Banks's row, and "29" on the totals row.
        assertEquals(middle(banks), middle(viewWithText(right, "20")!!))
        assertEquals(middle(viewWithText(left, activity.getString(R.string.totals))!!), middle(viewWithText(right, "29")!!))
    }

    @Test
    fun analysisStandsWhenTheFiguresRequestIsRefused() {
        // an error reply carries no data: the tab keeps its zero bars and fills its other parts
        backend.reply("getBkTeamMatchDataStanding", """{"code":0,"msg":"busy"}""")
        val activity = open(7001, 2)
        val root = activity.window.decorView
        // Waits until the refused request has been made, so the checks below follow its reply.
        assertTrue(waitUntil { backend.requests("getBkTeamMatchDataStanding").isNotEmpty() })
        assertTrue(waitUntil { texts(root).containsAll(listOf("18W 7L", "East #5", "West #3")) })
        // Runs the main looper one more second, so a late update would have had time to change the
        // zeros.
        runMainLooperFor(1000)
        assertEquals("0", activity.findViewById<android.widget.TextView>(R.id.homedefen).text.toString())
        assertEquals("0%", activity.findViewById<android.widget.TextView>(R.id.hometlmzl).text.toString())
    }

    @Test
    fun analysisWithoutMatchInfoShowsItsEmptyPageAndAsksNothing() {
        // the page's factory takes no info; the page then opens with its zero figures
        FragmentHost.make = { FragmentBKMatchAnalysis.newInstance(null) }
        val host = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        // Half a second lets any load that the page would start run before the figures are read.
        runMainLooperFor(500)
        assertEquals("0", host.findViewById<android.widget.TextView>(R.id.homedefen).text.toString())
        // a finger on the page's count and same-venue buttons asks nothing either
        tapOnScreen(host.findViewById(R.id.lsdz_10))
        tapOnScreen(host.findViewById(R.id.jqzj_tzk))
        // None of these three requests is sent by the page without match info, even after the
        // taps.
        assertTrue(backend.requests("getBkTeamBoutMatch").isEmpty())
        assertTrue(backend.requests("getBkMatchTeamDescCount").isEmpty())
        assertTrue(backend.requests("getBkTeamRecentMatch").isEmpty())
    }

    @Test
    fun standingsTabLinksToTheLeaguesOwnStandings() {
        // code 5 is the standings tab; its round chip names the league's current round
        val activity = open(7001, 5)
        val root = activity.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Regular season") != null })
        // The league standings link is found by its text and tapped through its jiFen ancestor.
        tapOnScreen(ancestorWithId(viewWithText(root, activity.getString(R.string.bk_standing_league))!!, R.id.jiFen))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BasketballLeagueInfoActivity::class.java.name, next.component!!.className)
    }

    /**
     * Vertical middle on screen: the top from getLocationOnScreen plus half the height, so a top
     * of 300 and a height of 40 give 320.
     */
    private fun middle(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1] + view.height / 2
}
