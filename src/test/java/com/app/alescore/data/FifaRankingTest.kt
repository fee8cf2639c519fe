/*
 * Drives the three FIFA ranking screens reached from the league database's cards and checks what
 * they show and what they ask the backend for. setUp starts the app in English, waits for the
 * football match tab, taps its database button, follows the started LeagueDatabaseActivity and
 * waits for its getTeamTopRanking request, so each test begins on a database screen already
 * loading. Each test then taps one card, builds the started ranking screen through follow, waits
 * for rows to be laid out, and compares the backend's request log with the row texts read back by
 * rows.
 */
package com.app.alescore.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.FifaCountryActivity
import com.app.alescore.FifaPlayerActivity
import com.app.alescore.FifaTeamActivity
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.LeagueDatabaseActivity
import com.app.alescore.data.DataTestSupport.follow
import testsupport.mainScreenOnTab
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
import testsupport.texts
import testsupport.viewWithText
import testsupport.waitUntil
import testsupport.appStarted
import testsupport.popup

/** The FIFA rankings of countries, clubs and players, opened from the league database's cards. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FifaRankingTest {

    /**
     * Returned by appStarted; tests read its request log by method name and the fields of the last
     * request.
     */
    private lateinit var backend: Backend
    /**
     * Set once per test in setUp; every test taps one of its cards.
     */
    private lateinit var db: LeagueDatabaseActivity

    @Before
    fun setUp() {
        backend = appStarted("en")
        val main = mainScreenOnTab(R.id.mainMatch)
        // The database button lives in the football fragment's view, so the test waits until that
        // fragment is resumed before looking it up.
        assertTrue(waitUntil { fragments(main).any { it is FragmentMatchFootball && it.isResumed } })
        tap(fragments(main).filterIsInstance<FragmentMatchFootball>().single().requireView().findViewById(R.id.databaseView))
        db = follow(main, LeagueDatabaseActivity::class.java)
        // Waiting for this request means the database screen has started loading before a test
        // taps a card.
        assertTrue(waitUntil { backend.requests("getTeamTopRanking").isNotEmpty() })
    }

    /** The shown texts of each row of the screen's list, top to bottom. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.itemMain) != null }.map { texts(it) }

    @Test
    fun countryRankingShowsTheLatestTableAndATeamOpensItsPage() {
        tap(db.findViewById(R.id.fifaCountryCard))
        val page = follow(db, FifaCountryActivity::class.java)
        // The row text appears only after the ranking reply has been bound, so the test waits on
        // the text rather than on the request.
        assertTrue(waitUntil { viewWithText(page.window.decorView, "England") != null })
        assertTrue(backend.requests("getCountryPositionChangedPubTime").isNotEmpty())
        val list = page.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        // The first row's texts in screen order, with the last cell compared exactly as the string
        // "1750.5".
        assertEquals(listOf("1", "England", "1", "1750.5"), rows(list)[0])

        var row: View = viewWithText(page.window.decorView, "England")!!
        // Climbs from the label to its enclosing itemMain row, which is the view the test taps.
        while (row.id != R.id.itemMain) row = row.parent as View
        tap(row)
        // Only the started intent is checked; the team page itself is never built.
        val team = shadowOf(page).nextStartedActivity
        assertEquals(FootballTeamInfoActivity::class.java.name, team.component?.className)
    }

    @Test
    fun clubRankingSortsByPointsThenByMarketValue() {
        tap(db.findViewById(R.id.fifaTeamCard))
        val page = follow(db, FifaTeamActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // rows sees only laid-out children, so at least three must be attached before take(3)
        // below.
        assertTrue(waitUntil { rows(list).size >= 3 })
        assertTrue(backend.requests("getTeamRanking").isNotEmpty())
        // it[1] is each row's second text, the club code; this is the order before any sort is
        // chosen.
        assertEquals(listOf("ARS", "CHE", "JUV"), rows(list).take(3).map { it[1] })

        // After tapping sjView, CHE moves ahead of ARS, with its value shown as "1100.00M€".
        tap(page.findViewById(R.id.sjView))
        assertTrue(waitUntil { rows(list).size >= 3 })
        assertEquals(listOf("1", "CHE", "84", "1100.00M€"), rows(list)[0])
        assertEquals("ARS", rows(list)[1][1])
    }

    @Test
    fun playerRankingListsTheMostValuableFirst() {
        tap(db.findViewById(R.id.fifaPlayerCard))
        val page = follow(db, FifaPlayerActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { rows(list).size >= 2 })
        assertTrue(backend.requests("getTeamPlayerRanking").isNotEmpty())
        // The whole list is compared, so exactly these two rows must be shown, the first being the
        // most valuable.
        assertEquals(listOf("Tom Reyes", "Leo Marsh"), rows(list).map { it[1] })
    }

    @Test
    fun countryRankingAsksForTheLatestTableThenTheChosenConfederation() {
        tap(db.findViewById(R.id.fifaCountryCard))
        val page = follow(db, FifaCountryActivity::class.java)
        assertTrue(waitUntil { viewWithText(page.window.decorView, "England") != null })
        // The first publication date the server lists, for all confederations.
        val first = backend.last("getCountryTeamRanking").fields
        // The first request carries the latest publication time and no regionId at all.
        assertEquals(1734307200L, first.getLongValue("pubTime"))
        assertEquals(null, first["regionId"])

        val uefa = page.getString(R.string.uefa)
        tap(page.findViewById(R.id.areaView))
        // popup() returns the popup window now shown; the !! fails the test if there is none.
        val popup = popup()!!
        assertTrue(waitUntil { viewWithText(popup.contentView, uefa) != null })
        var option: View = viewWithText(popup.contentView, uefa)!!
        // Walks up from the label until it reaches a view with a click listener, the one that
        // handles the choice.
        while (!option.hasOnClickListeners()) option = option.parent as View
        // Counting first lets the wait below tell a new request apart from the one made on
        // opening.
        val before = backend.requests("getCountryTeamRanking").size
        tap(option)
        assertTrue(waitUntil { backend.requests("getCountryTeamRanking").size > before })
        // Choosing UEFA sends regionId 1 while the publication time stays the same.
        assertEquals(1, backend.last("getCountryTeamRanking").fields.getIntValue("regionId"))
        assertEquals(1734307200L, backend.last("getCountryTeamRanking").fields.getLongValue("pubTime"))
        // The area label above the list now shows the chosen confederation.
        assertEquals(uefa, page.findViewById<android.widget.TextView>(R.id.areaName).text.toString())
    }
}
