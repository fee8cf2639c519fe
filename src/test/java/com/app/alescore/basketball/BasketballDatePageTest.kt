/*
 * Opens the basketball matches-by-date screen against the backend. It checks the day's list, the
 * fields of the list and plan requests, the live score that replaces the first scores, and the tap
 * into a match. Texts are read from the whole window, and the assertion message prints them when
 * one is missing.
 */
package com.app.alescore.basketball

import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.BKMatchListByDateActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import testsupport.ancestorWithId
import testsupport.tap
import testsupport.texts
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BasketballDatePageTest {
    private val backend = AppBackend.start()

    @Test
    fun theDaysMatchesShowWithTheirScoresAndTheLiveScoreIsRefreshed() {
        // Built with no intent extras.
        val activity = Robolectric.buildActivity(BKMatchListByDateActivity::class.java).setup().get()
        val root = activity.window.decorView
        // short team names are the basketball default; the list opens at the first live match
        assertTrue(waitUntil { viewWithText(root, "Hawks") != null })
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Lions", "Bears", "Foxes")))
        assertTrue(shown.toString(), shown.contains("Q2 05:32"))
        assertTrue(shown.toString(), shown.containsAll(listOf("45", "46")))
        // the day's plans are joined to the match before it starts
        assertEquals("2", backend.last("getExpertPlanMatchStat").fields.getString("sportType"))
        // The list request on this screen sends dataType 0.
        assertEquals("0", backend.last("getBkMatchListByDate").fields.getString("dataType"))

        // the page polls the live score every 3 s while it is shown
        assertTrue(waitUntil { viewWithText(root, "Q2 04:10") != null })
        // The polled scores replace the 45 and 46 shown first.
        assertTrue(texts(root).containsAll(listOf("47", "49")))

        // The tap goes to the itemMain ancestor of the team name, the row that opens the match.
        tap(ancestorWithId(viewWithText(root, "Hawks")!!, R.id.itemMain))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BKMatchInfoActivity::class.java.name, next.component!!.className)
        // matchId is a long extra; the default 0 would mean that it was missing.
        assertEquals(7001L, next.getLongExtra("matchId", 0))
    }
}
