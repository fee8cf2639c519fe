/*
 * Drives BallBarActivity, MatchBarListActivity and a FragmentMatchBar hosted in FragmentHost on a
 * 360x800 dp screen. `open` builds the ball bar and waits until a known bar title is shown. `row`
 * climbs from that text to the row held directly by the list whose id is `recyclerView`, so the
 * row's `cardView` can be tapped. The tests check the fields of the last request for each list,
 * and the class and extras of each activity started.
 */
package com.app.alescore.bar

import android.view.View
import com.app.alescore.BallBarActivity
import com.app.alescore.BarInfoActivity
import com.app.alescore.MatchBarListActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.Backend
import unnamed.AppUtils
import testsupport.waitUntil
import testsupport.tapOnScreen
import testsupport.shows
import testsupport.viewContainingText

/** The ball bar: followed barmen and bars, a bar opened, the matches with bars and one match's bars. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class BallBarActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = barStarted()
    }

    private fun open(): BallBarActivity {
        val app = RuntimeEnvironment.getApplication()
        val bar = Robolectric.buildActivity(BallBarActivity::class.java,
            android.content.Intent(app, BallBarActivity::class.java)).setup().get()
        assertTrue(waitUntil { bar.shows("Manchester derby night") })
        return bar
    }

    /** The list row showing [text]. */
    private fun row(bar: BallBarActivity, text: String): View {
        var v: View = viewContainingText(bar.window.decorView, text)!!
        // Climbs parents until the parent is a RecyclerView with id `recyclerView`. A nested
        // RecyclerView with a different id is climbed past, so the view returned is a row of the
        // main list.
        while (v.parent !is androidx.recyclerview.widget.RecyclerView || (v.parent as View).id != R.id.recyclerView) v = v.parent as View
        return v
    }

    @Test
    fun ballBarListsBarsAndOpensOne() {
        val bar = open()
        assertTrue(bar.shows("Coach Wang"))
        // The first load asks for page "1"; the value is read as a string.
        assertEquals("1", backend.last("getBallBarPlanList").fields.getString("pageNo"))

        tapOnScreen(row(bar, "Manchester derby night").findViewById(R.id.cardView))
        val info = shadowOf(bar).nextStartedActivity
        assertEquals(BarInfoActivity::class.java.name, info.component?.className)
        // Tapping the card opens the bar's details with its id passed as the string extra "101".
        assertEquals("101", info.getStringExtra("barId"))
    }

    @Test
    fun matchModeListsMatchesAndAMatchsBars() {
        val bar = open()
        // Switches the screen to listing matches instead of bars.
        tapOnScreen(bar.findViewById(R.id.modeMatch))
        assertTrue(waitUntil { bar.shows("Sat 001") })
        tapOnScreen(row(bar, "Sat 001").findViewById(R.id.cardView))
        val intent = shadowOf(bar).nextStartedActivity
        assertEquals(MatchBarListActivity::class.java.name, intent.component?.className)
        val list = Robolectric.buildActivity(MatchBarListActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { list.shows("Manchester derby night") })
        assertTrue(list.shows("Premier League"))
        // The match's bar list is requested with the tapped match's id.
        assertEquals("4001201", backend.last("getBallBarPlanListByMatchId").fields.getString("matchId"))
    }

    @Test
    fun matchScreensBarTabListsTheMatchsBars() {
        // `make` is set before the host is built, so the host creates this fragment for match
        // 4001201 with a second argument of 1, which the request below must send as `sportType`
        // "1".
        FragmentHost.make = { com.app.alescore.fragment.FragmentMatchBar.newInstance(4001201L, 1) }
        val host = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        assertTrue(waitUntil { host.shows("Manchester derby night") })
        val sent = backend.last("getBallBarPlanListByMatchId").fields
        assertEquals("4001201", sent.getString("matchId"))
        assertEquals("1", sent.getString("sportType"))
    }
}
