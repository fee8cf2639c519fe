/*
 * Drives the barman screens under Robolectric against the backend that barStarted starts.
 * barStarted also signs in member 7001 before each test. Each test builds a screen with open,
 * waits for text that the backend's replies put on it, and reads backend.last for a named method
 * to check the fields the screen sent. Navigation is checked through the shadow's
 * nextStartedActivity, and the intent it returns is passed to open to build the next screen, so a
 * chain of screens runs without a real activity stack. AppUtils.resetClickTime is called before a
 * tap that follows an earlier tap in the same test.
 */
package com.app.alescore.bar

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.alescore.BarInfoActivity
import com.app.alescore.BarmanHomeActivity
import com.app.alescore.MyBarHomeActivity
import com.app.alescore.MyBarIncomeActivity
import com.app.alescore.MyBarIncomeSettledActivity
import com.app.alescore.MyBarRecordActivity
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
import testsupport.topWindow
import unnamed.SpHelper
import com.app.alescore.BarEditActivity
import testsupport.shows
import testsupport.viewContainingText

/** The barman's pages: a barman's home, the user's own bar home, income, settled income, and bars taken part in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class BarmanPagesTest {
    /**
     * Set anew in setUp for each test; the requests each screen makes are read from it.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = barStarted()
    }

    /**
     * Runs the activity through create, start and resume with setup() and returns it; the intent
     * carries the extras the screen reads.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun barmanHomeShowsTheBarmanHisBarsAndHisNews() {
        val app = RuntimeEnvironment.getApplication()
        val home = open(BarmanHomeActivity::class.java, BarmanHomeActivity.createIntent(app, 9001L, -1))
        assertTrue(waitUntil { home.shows("Manchester derby night") })
        assertTrue(home.shows("Ten years of Premier League tips."))
        assertTrue(home.shows("128"))
        // Both the profile and the plan list must be asked for barman 9001 from the intent, not
        // for the signed-in member 7001.
        assertEquals("9001", backend.last("getMemberBaseRecord").fields.getString("memberId"))
        assertEquals("9001", backend.last("getBallBarPlanList").fields.getString("memberId"))

        // Clicks the second child of the tab layout, and the news line is waited for only after
        // the click.
        home.findViewById<android.view.ViewGroup>(R.id.xTabLayout).getChildAt(1).performClick()
        assertTrue(waitUntil { home.shows("City win the derby 3-1") })
        assertEquals("9001", backend.last("getCmsTypeList").fields.getString("memberId"))
    }

    @Test
    fun ownBarHomeShowsTheStatsAndLeadsToIncomeAndItsBill() {
        val app = RuntimeEnvironment.getApplication()
        // a barman who may publish: his home offers to start a bar, through the publishing rules
        SpHelper.setUserData(app, """{"memberId":7001,"loginToken":"t-7001","nickName":"Tester","logo":"","canPublishBarPlan":true}""")
        val home = open(MyBarHomeActivity::class.java, Intent(app, MyBarHomeActivity::class.java))
        // Waits for the stats to load before any tap, so the publish and income views are in
        // place.
        assertTrue(waitUntil { home.shows("356.50") })
        assertTrue(home.shows("12 users hold it"))
        assertEquals("7001", backend.last("getBallBarPlanList").fields.getString("memberId"))

        tapOnScreen(home.findViewById(R.id.publish))
        // topWindow is read after the publish tap, so it is the window that this tap put up, and
        // its ok button leads to the editor.
        tapOnScreen(topWindow().findViewById(R.id.ok))
        assertEquals(BarEditActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        tapOnScreen(home.findViewById(R.id.incomeView))
        // nextStartedActivity takes the intent off the shadow's queue, so each started screen is
        // read once, right after its tap.
        val incomeIntent = shadowOf(home).nextStartedActivity
        assertEquals(MyBarIncomeActivity::class.java.name, incomeIntent.component?.className)
        val income = open(MyBarIncomeActivity::class.java, incomeIntent)
        assertTrue(waitUntil { income.shows("+26.60") })
        assertTrue(income.shows("+70.00"))
        // The income screen sends shareStatus 0, and the settled screen below sends 2 for the same
        // method, so the two screens differ by this field.
        assertEquals("0", backend.last("getBallBarShareOrderRcord").fields.getString("shareStatus"))

        AppUtils.resetClickTime()
        // The bill entry is found by its text, not an id; a null from viewContainingText fails the
        // test at the !!.
        viewContainingText(income.window.decorView, income.getString(R.string.bill))!!.performClick()
        val settledIntent = shadowOf(income).nextStartedActivity
        assertEquals(MyBarIncomeSettledActivity::class.java.name, settledIntent.component?.className)
        val settled = open(MyBarIncomeSettledActivity::class.java, settledIntent)
        assertTrue(waitUntil { settled.shows("+70.00") })
        assertEquals("2", backend.last("getBallBarShareOrderRcord").fields.getString("shareStatus"))
    }

    @Test
    fun barsTakenPartInAreListedWithTheirState() {
        val app = RuntimeEnvironment.getApplication()
        val record = open(MyBarRecordActivity::class.java, Intent(app, MyBarRecordActivity::class.java))
        assertTrue(waitUntil { record.shows("Manchester derby night") })
        assertTrue(record.shows(record.getString(R.string.bar_living)))
        // Only checks that the order record list was asked for; its fields are not checked.
        assertTrue(backend.last("getBallBarPlanOrderRecordList") != null)
    }

    @Test
    fun packageTabListsTheBoughtWeekCardsAndOpensItsBar() {
        val app = RuntimeEnvironment.getApplication()
        val record = open(MyBarRecordActivity::class.java, Intent(app, MyBarRecordActivity::class.java))
        // The second tab holds the package orders.
        record.findViewById<android.view.ViewGroup>(R.id.xTabLayout).getChildAt(1).performClick()
        // The hint is built from the same format string with the name from the reply, so it
        // matches whatever wording the resource has.
        val hint = String.format(record.getString(R.string.bar_package_hint), "Barman Lee")
        assertTrue(waitUntil { record.shows(hint) })
        assertTrue(backend.last("getBallBarPackageOrderRecordList") != null)
        AppUtils.resetClickTime()
        // The matched text view need not be clickable itself: the sequence walks up its parents
        // and clicks the first one that has a click listener.
        viewContainingText(record.window.decorView, hint)!!.let { generateSequence(it as android.view.View) { v -> v.parent as? android.view.View } }
            .first { it.hasOnClickListeners() }.performClick()
        val next = org.robolectric.Shadows.shadowOf(record).nextStartedActivity
        assertEquals(BarInfoActivity::class.java.name, next.component?.className)
        // barId is read with getStringExtra, so it matches only if the screen put it as a String.
        assertEquals("102", next.getStringExtra("barId"))
    }
}
