/*
 * Drives the home page's match tab and checks what each day-list screen shows and which requests
 * it sent to the backend. Each test opens the main screen on the match tab, taps a row or button,
 * follows the started activity with follow and waits for its text to load. Assertions read the
 * last recorded request of a given name to check the fields the screen sent, such as the league id
 * list or the chosen date. The basketball tests first switch the match page's ViewPager to its
 * second page to reach their fragment.
 */
package com.app.alescore.data

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.alescore.BKLeagueMatchListActivity
import com.app.alescore.BKMatchListByDateActivity
import com.app.alescore.FBLeagueMatchListActivity
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.MatchMainCalendarActivity
import com.app.alescore.data.DataTestSupport.follow
import testsupport.mainScreenOnTab
import com.app.alescore.fragment.FragmentMainMatch
import com.app.alescore.fragment.FragmentMatchBasketball
import com.app.alescore.fragment.FragmentMatchFootball
import com.dxvs.android.R
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testsupport.fragments
import testsupport.tap
import testsupport.viewWithText
import testsupport.waitUntil
import testsupport.appStarted

/** The home page's day lists: a league's matches, the calendar and the basketball list by time. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MatchListsTest {

    /**
     * Set again in setUp before every test, so no test sees requests recorded by another. It is
     * read through last and requests.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = appStarted("en")
    }

    /**
     * Finds the view showing the text, then climbs its parents until one has a click listener,
     * because the label itself is not what takes the tap. The !! throws if no view has the text.
     * If no ancestor has a listener, the cast fails at the root, whose parent is not a View.
     */
    private fun row(root: View, text: String): View {
        var v: View = viewWithText(root, text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    /**
     * The match page's view only exists once its fragment is resumed, so that wait comes before
     * the pager is touched. Setting currentItem to 1 shows the second page. The second wait holds
     * until the basketball fragment is resumed, and that fragment is returned with the main
     * activity.
     */
    private fun basketballHome(): Pair<com.app.alescore.MainActivity, FragmentMatchBasketball> {
        val main = mainScreenOnTab(R.id.mainMatch)
        assertTrue(waitUntil { fragments(main).any { it is FragmentMainMatch && it.isResumed } })
        fragments(main).filterIsInstance<FragmentMainMatch>().single().requireView()
            .findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertTrue(waitUntil { fragments(main).any { it is FragmentMatchBasketball && it.isResumed } })
        return main to fragments(main).filterIsInstance<FragmentMatchBasketball>().single()
    }

    @Test
    fun aLeagueOfTheDayListsItsMatchesAndOpensItsStandings() {
        val main = mainScreenOnTab(R.id.mainMatch)
        // The league row exists only after the day's league list has loaded, so its label is
        // waited for before the tap.
        assertTrue(waitUntil { viewWithText(main.window.decorView, "Premier League") != null })
        tap(row(main.window.decorView, "Premier League"))
        val league = follow(main, FBLeagueMatchListActivity::class.java)
        assertTrue(waitUntil { viewWithText(league.window.decorView, "Man Utd") != null })
        // The league screen asks for the day's matches filtered to the tapped league alone, so the
        // id list must hold just 36.
        assertEquals("[36]", backend.last("getMatchListByDate").fields.getJSONArray("leagueIdList").toString())
        assertTrue(viewWithText(league.window.decorView, "Arsenal") != null)

        // The standings button starts the league info screen. nextStartedActivity returns the
        // intent that this tap produced.
        tap(league.findViewById(R.id.jiFenView))
        assertEquals(FootballLeagueInfoActivity::class.java.name, shadowOf(league).nextStartedActivity.component?.className)
    }

    @Test
    fun aBasketballLeagueOfTheDayListsItsMatches() {
        val (main, bk) = basketballHome()
        assertTrue(waitUntil { viewWithText(bk.requireView(), "NBA") != null })
        tap(row(bk.requireView(), "NBA"))
        val league = follow(main, BKLeagueMatchListActivity::class.java)
        // Either the short or the full team name counts as the list having loaded.
        assertTrue(waitUntil { viewWithText(league.window.decorView, "Lions") != null || viewWithText(league.window.decorView, "Lakeside Lions") != null })
        // As with football, the request is filtered to the tapped league only, here id 1.
        assertEquals("[1]", backend.last("getBkMatchListByDate").fields.getJSONArray("leagueIdList").toString())
        // The league's name came with the tap, so its details are not asked for.
        assertTrue(backend.requests("getBkLeagueDetailMessage").isEmpty())
        assertEquals("NBA", league.findViewById<android.widget.TextView>(R.id.titleTv).text.toString())
    }

    @Test
    fun basketballByTimeListsTheDaysMatches() {
        val (main, bk) = basketballHome()
        // The by-time button opens the day's basketball list without a league filter. Only the
        // fact that a request went out is checked, not its fields.
        tap(bk.requireView().findViewById(R.id.byTimeView))
        val list = follow(main, BKMatchListByDateActivity::class.java)
        assertTrue(waitUntil { viewWithText(list.window.decorView, "Eagles") != null })
        assertTrue(backend.requests("getBkMatchListByDate").isNotEmpty())
    }

    @Test
    fun aDayPickedInTheCalendarIsTheDayTheHomeListAsksFor() {
        val main = mainScreenOnTab(R.id.mainMatch)
        assertTrue(waitUntil { fragments(main).any { it is FragmentMatchFootball && it.isResumed } })
        val fb = fragments(main).filterIsInstance<FragmentMatchFootball>().single()
        // Tapping the date opens the calendar screen. follow returns that screen so its grid can
        // be touched directly.
        tap(fb.requireView().findViewById(R.id.dateView))
        val calendar = follow(main, MatchMainCalendarActivity::class.java)

        // The day before today (or after, on the 1st): both are in the calendar's range.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, if (get(Calendar.DAY_OF_MONTH) > 1) -1 else 1) }
        val grid = calendar.findViewById<CalendarView>(R.id.calendarView)
        // Gets the first day of the picked day's month, to learn which weekday column the month
        // starts in.
        val first = (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // DAY_OF_WEEK is 1 for Sunday, so this counts cells row by row in a grid taken to start on
        // Sunday. Example: a month starting on Wednesday (4) with day 10 gives 3 + 9 = 12, which
        // is row 1, column 5.
        val cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1
        // The width is split into seven columns and x lands at the centre of the column. For cell
        // 12 on a 700-pixel-wide grid: 100 × 5.5 = 550.
        val x = grid.width / 7f * (cell % 7 + 0.5f)
        // The height is split into seven bands, and the extra 1.0 skips the first band. For cell
        // 12 on a 700-pixel-high grid: 100 × 2.5 = 250.
        val y = grid.height / 7f * (cell / 7 + 1.5f)
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a tap for the grid's own touch
        // handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))

        // Locale.US keeps the digits of the expected date independent of the default locale.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
        assertTrue(waitUntil { backend.requests("getLeagueListByDate").any { it.fields.getString("date") == date } })
        // Once a day is picked, the calendar screen finishes itself after the home list has asked
        // for that day.
        assertTrue(calendar.isFinishing)
    }
}
