/*
 * Builds MainActivity under Robolectric, switches its home or live tab to the basketball page with
 * bkTab, and checks lists, the league filter and requests against the backend's replies. setUp
 * resets the backend, sets the first-open and BKLianSaiPaiMing prefs to false and lets the next
 * tap through, so each test starts from the same prefs. main waits for a bottom tab to be shown
 * before tapping it. The settings test counts the local broadcasts that the basketball settings
 * fragment sends when a switch changes.
 */
package com.app.alescore.basketball

import android.view.View
import com.angcyo.tablayout.DslTabLayout
import com.app.alescore.BKLeagueMatchListActivity
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.MainActivity
import com.app.alescore.MatchSettingActivity
import com.app.alescore.fragment.FragmentBKLive
import com.app.alescore.fragment.FragmentCountryFilter
import com.app.alescore.fragment.FragmentMatchSettingBK
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.AppBackend
import unnamed.AppUtils
import unnamed.SpHelper
import testsupport.ancestorWithId
import testsupport.fragments
import testsupport.text
import testsupport.tap
import testsupport.texts
import testsupport.viewWithText
import testsupport.waitUntil

/** The basketball pages of the main screen's home and live tabs, and the basketball match settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BasketballHomeTest {
    private val backend = AppBackend.start()

    @Before
    fun setUp() {
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        SpHelper.setFirstOpen(app, false)
        SpHelper.setBKLianSaiPaiMing(app, false)
        AppUtils.resetClickTime()
    }

    /**
     * tab is the id of a bottom tab; its view must be shown before the tap can land.
     */
    private fun main(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { main.findViewById<View>(tab).isShown })
        tap(main.findViewById(tab))
        return main
    }

    @Test
    fun homeBasketballTabListsTheDaysLeaguesAndOpensOne() {
        val main = main(R.id.mainMatch)
        // The page is the one fragment of the main screen that is not hidden; single() fails if
        // more than one is shown.
        val page = main.supportFragmentManager.fragments.single { !it.isHidden }.requireView()
        tap(page.findViewById(R.id.bkTab))
        assertTrue(waitUntil { backend.last("getBkLeagueListByDate") != null && viewWithText(page, "NBA") != null })
        val sent = backend.last("getBkLeagueListByDate").fields
        // The date sent is today's date in yyyy-MM-dd, read from the clock at the time of the
        // assert.
        assertEquals(AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"), sent.getString("date"))
        // The plans request sends sportType 2 here, as the date page does.
        assertEquals("2", backend.last("getExpertPlanRcordMatchId").fields.getString("sportType"))

        tap(ancestorWithId(viewWithText(page, "NBA")!!, R.id.openView))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BKLeagueMatchListActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun homeBasketballFilterCountsEachCountrysMatches() {
        val main = main(R.id.mainMatch)
        val page = main.supportFragmentManager.fragments.single { !it.isHidden }.requireView()
        tap(page.findViewById(R.id.bkTab))
        assertTrue(waitUntil { viewWithText(page, "NBA") != null })
        tap(main.findViewById(R.id.filterIv))
        // The filter is started for a result, and its intent is used to build the filter screen by
        // hand.
        val started = shadowOf(main).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(LeagueAndCountryFilterActivity::class.java, started.intent).setup().get()
        var tab: View = viewWithText(filter.window.decorView, filter.getString(R.string.country))!!
        // Climbs from the tab's text up to the direct child of the DslTabLayout, the view that
        // takes the tap.
        while (tab.parent !is DslTabLayout) tab = tab.parent as View
        tap(tab)
        val countries = fragments(filter).filterIsInstance<FragmentCountryFilter>().single()
        assertTrue(waitUntil { countries.isVisible && viewWithText(countries.requireView(), "USA") != null })
        // "(2)" is the count shown beside USA in the country list.
        assertEquals("(2)", text(ancestorWithId(viewWithText(countries.requireView(), "USA")!!, R.id.itemMain), R.id.countTv))
    }

    /** The main screen on the Live tab, its basketball page on the tab named [tabName] ("All" unless told); returns the screen and the page. */
    private fun liveBasketballTab(tabName: Int = R.string.all): Pair<MainActivity, View> {
        val main = main(R.id.mainLive)
        val live = main.supportFragmentManager.fragments.single { !it.isHidden }
        tap(live.requireView().findViewById(R.id.bkTab))
        // The basketball live page is a child fragment of the live tab's fragment.
        val page = live.childFragmentManager.fragments.filterIsInstance<FragmentBKLive>().single().requireView()
        var tab: View = viewWithText(page, main.getString(tabName))!!
        while (tab.parent !is DslTabLayout) tab = tab.parent as View
        tap(tab)
        return main to page
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for the live section's rows below the section labels
    fun liveBasketballTabShowsTheRunningMatchesWithTheirScores() {
        val (_, page) = liveBasketballTab()
        assertTrue(waitUntil { viewWithText(page, "Hawks") != null && viewWithText(page, "Lions") != null })
        // the live and the upcoming sections are asked for; the finished one waits for a tap
        val asked = backend.requests("getBkMatchListByDate").map { it.fields.getIntValue("dataType") }
        // The types are gathered from every list request sent, not only the last one.
        assertTrue(asked.toString(), asked.containsAll(listOf(1, 7)) && 6 !in asked)
        // a section's reply may rebuild the list (briefly empty) before the rows are back
        assertTrue(texts(page).toString(), waitUntil { texts(page).contains("Lions") })
        // the running match's score follows the live score the page polls for
        assertTrue(waitUntil { texts(page).containsAll(listOf("47", "49")) })
        assertTrue(backend.requests("getBkMatchListLiveScore").isNotEmpty())
        // and its odds are refreshed with it
        assertTrue(waitUntil { backend.last("getBkMatchChangeOdds") != null })
    }

    @Test
    fun tappingTheLiveTabAgainScrollsTheBasketballListUpAndReloadsIt() {
        val (main, page) = liveBasketballTab()
        // At least two list requests must have been made before the count is taken, so the count
        // covers the first load.
        assertTrue(waitUntil { viewWithText(page, "Hawks") != null && backend.requests("getBkMatchListByDate").size >= 2 })
        val asked = backend.requests("getBkMatchListByDate").size
        // A second tap on the tab that is already selected.
        tap(main.findViewById(R.id.mainLive))
        assertTrue(waitUntil { backend.requests("getBkMatchListByDate").size > asked })
    }

    @Test
    fun liveBasketballLotteryTabLoadsItsMatchesWhenNoIssueIsListed() {
        // An empty period list is set before the page opens.
        backend.reply("getLotteryPeriod", """{"code":1,"msg":"success","data":[]}""")
        val (_, page) = liveBasketballTab(R.string.sport_lottery_cn_bk)
        assertTrue(waitUntil { backend.last("getLotteryPeriod") != null })
        // The lottery list is still asked for with no issue listed, and its match shows.
        assertTrue(waitUntil { backend.last("getBkMatchListByLottery") != null && texts(page).contains("Eagles") })
    }

    @Test
    fun hidingLeagueRanksTakesThemOffThePreviewAndTellsTheLists() {
        val app = RuntimeEnvironment.getApplication()
        var told = 0
        // The receiver counts broadcasts of the settings action, and told must reach exactly 1
        // after one switch tap.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(
            object : android.content.BroadcastReceiver() {
                override fun onReceive(c: android.content.Context, i: android.content.Intent) { told++ }
            }, android.content.IntentFilter(FragmentMatchSettingBK.ACTION_SETTING_CHANGED))
        // A bare activity serves only to start the settings screen from; its next started intent
        // builds MatchSettingActivity.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        MatchSettingActivity.startActivity(from, 1)
        val activity = Robolectric.buildActivity(MatchSettingActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val root = activity.supportFragmentManager.fragments.filterIsInstance<FragmentMatchSettingBK>().single().requireView()
        // "[6]" is a rank shown in the preview before the switch.
        assertTrue(waitUntil { viewWithText(root, "[6]") != null })

        tap(activity.findViewById(R.id.leaguePaiMingSwitch))
        assertTrue(waitUntil { told == 1 })
        // The switch tap turns the pref to true, from the false that setUp set.
        assertTrue(SpHelper.isBKLianSaiPaiMing(app))
        assertFalse(texts(root).contains("[6]"))
    }
}
