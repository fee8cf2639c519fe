/*
 * Robolectric tests of the football home flow. They go from the main screen's match or live tab
 * through the day's match list to one match, and on to the match settings and a league's list.
 * setUp starts the app before each test. matchesByDate makes the same taps a user makes, building
 * each new activity from the intent recorded by its caller's shadow. Settings are stored through
 * SpHelper before or during a test, and the list and the settings' sample card are then checked
 * against them. Fixed runs of the main looper give the pages time to load and refresh.
 */
package com.app.alescore

import android.view.View
import android.view.ViewGroup
import com.app.alescore.fragment.FragmentFBLive
import com.app.alescore.fragment.FragmentFBLiveAll
import com.app.alescore.fragment.FragmentFBLiveImportant
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.fragment.FragmentMatchFootball
import com.app.alescore.fragment.FragmentMatchSettingFB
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
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import unnamed.AppUtils
import unnamed.SpHelper
import testsupport.appStarted
import testsupport.fragments
import testsupport.launched
import testsupport.shows
import testsupport.tap
import testsupport.waitUntil
import testsupport.mainScreenOnTab
import testsupport.tapText
import testsupport.texts
import testsupport.runMainLooperFor
import testsupport.views
import testsupport.onScreen
import testsupport.tapOnScreen
import testsupport.viewWithText

/** The football home: from the main screen's match tab to the day's matches and one match. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FootballHomeTest {

    @Before
    fun setUp() {
        // Every test starts from a started app with its backend.
        appStarted()
    }

    /** The main screen's match tab, then its list of the day's matches, as the user opens them. */
    private fun matchesByDate(): FBMatchListByDateActivity {
        val main = mainScreenOnTab(R.id.mainMatch)
        // 1.5 s of main-looper time lets the match tab's page load before its button is clicked.
        runMainLooperFor(1500)
        // The click time is cleared before each click, as userWaitsBetweenTaps does in another
        // test class, so a click soon after the last one is still taken.
        AppUtils.resetClickTime()
        // single() fails the test unless the main screen holds exactly one football match
        // fragment.
        fragments(main).filterIsInstance<FragmentMatchFootball>().single().requireView().findViewById<View>(R.id.byTimeView).performClick()
        val byDate = Robolectric.buildActivity(FBMatchListByDateActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // 2 s lets the list load and its first live refresh run before any test reads it.
        runMainLooperFor(2000)
        return byDate
    }

    @Test
    fun daysMatchesOpenFromTheHomeAndAMatchOpensItsDetails() {
        val byDate = matchesByDate()
        val page = fragments(byDate).filterIsInstance<FragmentMainFootballPage>().single()
        val texts = texts(page.requireView())
        assertTrue(texts.toString(), texts.contains("Arsenal"))
        // The live refresh has run: minute and 1x2 odds come from the live-score and odds calls.
        assertTrue(texts.toString(), texts.contains("68") && texts.contains("1.72"))

        // The row is found by its tag, the match's JSON object, so the click hits match 4001202
        // and not just the first row.
        val row = views(page.requireView()) { it.id == R.id.itemMain && (it.tag as? com.alibaba.fastjson.JSONObject)?.getLongValue("matchId") == 4001202L }.first()
        AppUtils.resetClickTime()
        row.performClick()
        val open = shadowOf(byDate).nextStartedActivity
        assertEquals(FBMatchInfoActivity::class.java.name, open.component?.className)
        assertEquals(4001202L, open.getLongExtra("matchId", 0))
    }

    @Test
    fun matchSettingsHideTheTeamLogosOfTheList() {
        val app = RuntimeEnvironment.getApplication()
        SpHelper.setFBTeamLogo(app, false)
        // The logo setting is stored as false before the list opens; the checks below read the
        // list and the switch from that state.
        val byDate = matchesByDate()
        val page = fragments(byDate).filterIsInstance<FragmentMainFootballPage>().single()
        fun logos() = views(page.requireView()) { it.id == R.id.homeLogo }
        assertTrue(logos().isNotEmpty())

        page.requireView().findViewById<View>(R.id.setIv).performClick()
        val open = shadowOf(byDate).nextStartedActivity
        assertEquals(MatchSettingActivity::class.java.name, open.component?.className)
        val settings = Robolectric.buildActivity(MatchSettingActivity::class.java, open).setup().get()
        runMainLooperFor(300)
        // The football page's team-logo switch, on while logos show; turning it off hides them.
        val logoSwitch = fragments(settings).filterIsInstance<FragmentMatchSettingFB>().single().requireView().findViewById<android.widget.CompoundButton>(R.id.teamLogoSwitch)
        assertTrue(logoSwitch.isChecked)
        logoSwitch.performClick()
        runMainLooperFor(500)
        assertTrue(SpHelper.isFBTeamLogoOn(app))
        // Comparing with emptyList<View>() puts any remaining logo views in the failure message.
        assertEquals(emptyList<View>(), logos())
        // Stores false again, the value this test began with.
        SpHelper.setFBTeamLogo(app, false)
    }

    @Test
    fun matchSettingsOddsAndHalfTimeSwitchesActOnTheSampleCardAndTheList() {
        val byDate = matchesByDate()
        val page = fragments(byDate).filterIsInstance<FragmentMainFootballPage>().single()
        // tv04 views are the odds cells of the list's rows.
        fun listOdds() = views(page.requireView()) { it.id == R.id.tv04 }
        assertTrue(listOdds().isNotEmpty())
        tapOnScreen(page.requireView().findViewById(R.id.setIv))
        val settings = Robolectric.buildActivity(MatchSettingActivity::class.java, shadowOf(byDate).nextStartedActivity).setup().get()
        runMainLooperFor(300)
        val root = fragments(settings).filterIsInstance<FragmentMatchSettingFB>().single().requireView()
        val card = root.findViewById<View>(R.id.cardView)
        // Before any switch is touched, the sample card shows placeholder teams and the 1X2 label
        // with the figure 0.95.
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("Home team", "Away team", "1X2", "0.95")))
        // Odds off: the sample card and the list's rows drop their odds, label and figures alike.
        tapOnScreen(root.findViewById(R.id.peiLvSwitch))
        runMainLooperFor(500)
        assertFalse(texts(card).toString(), texts(card).contains("0.95") || texts(card).contains("1X2"))
        assertEquals(emptyList<View>(), listOdds())
        // Half-time score, off at first, shows on the sample card once switched on.
        val halfTime = card.findViewById<View>(R.id.homeBanChangFen)
        assertFalse(onScreen(halfTime))
        tapOnScreen(root.findViewById(R.id.banChangScoreSwitch))
        assertTrue(onScreen(halfTime))
        // A second tap on the odds switch brings the card's figures back, so the switch toggles
        // both ways.
        tapOnScreen(root.findViewById(R.id.peiLvSwitch))
        assertTrue(onScreen(viewWithText(card, "0.95")!!))
    }

    @Test
    fun aGoalInTheLiveScorePollPopsUpOverTheList() {
        // The first poll after the list loads brings Arsenal's third goal.
        AppBackend.start().reply("getMatchListLiveScore", """{"code":1,"msg":"success","data":{"matchIdLiveMap":{"4001202":{"elapsedTime":"71","status":1,"score":["1:0","3:1"],"corner":"5-2","card":["0-1","0-3"]}}}}""")
        // closeGoalPopup is stored as false so the goal popup is not turned off for this run.
        SpHelper.setBooleanPref(RuntimeEnvironment.getApplication(), "closeGoalPopup", false)
        val byDate = matchesByDate()

        val page = fragments(byDate).filterIsInstance<FragmentMainFootballPage>().single()
        val popup = page.requireView().findViewById<ViewGroup>(R.id.goalRootView)
        val texts = texts(popup)
        // The 3 and the 71 come from the reply installed above: the score's second entry, 3:1,
        // gives the home side 3, and elapsedTime gives 71.
        assertTrue(texts.toString(), texts.containsAll(listOf("Arsenal", "Chelsea", "3", "71")))
    }

    @Test
    fun liveTabListsTheLotteryMatches() {
        val main = mainScreenOnTab(R.id.mainLive)
        // 2.5 s lets the live page load its default tab.
        runMainLooperFor(2500)
        // The live page opens on its lottery tab.
        val live = fragments(main).filterIsInstance<FragmentFBLiveImportant>().first { it.isVisible }
        val texts = texts(live.requireView())
        assertTrue(texts.toString(), texts.contains("Arsenal") && texts.contains("Chelsea"))
    }

    @Test
    fun liveAllTabListsTheDaysMatches() {
        // Team name type 1 is set before the live page loads; the final check expects the short
        // names Man Utd and Man City.
        SpHelper.setFBTeamNameType(RuntimeEnvironment.getApplication(), 1)
        val main = mainScreenOnTab(R.id.mainLive)
        runMainLooperFor(1500)
        val live = fragments(main).filterIsInstance<FragmentFBLive>().first()
        // The tab's child index comes from tabList.indexOf(PAGE_ALL), so the tap reaches the all
        // tab wherever it sits in the strip.
        live.dataBinding.xTabLayout.getChildAt(live.tabList.indexOf(FragmentFBLive.PAGE_ALL)).performClick()
        runMainLooperFor(2000)

        // The "all" tab's page comes before the "popular" one.
        val all = fragments(main).filterIsInstance<FragmentFBLiveAll>().first()
        // The finished matches come in their own list, shown on a tap of their section.
        tapText(all.requireView(), all.getString(R.string.show_finished))
        runMainLooperFor(2000)
        val texts = texts(all.requireView())
        // The day's finished match, in short names, with its 1x2 odds.
        assertTrue(texts.toString(), texts.containsAll(listOf("Man Utd", "Man City", "4.10")))
    }

    @Test
    fun leagueMatchListKeepsItsDateToOneLineOverTheList() {
        val league = launched(FBLeagueMatchListActivity::class.java) {
            // League 36 is opened at the current time, with its name passed for display.
            FBLeagueMatchListActivity.startActivity(it, 36L, null, "Premier League", System.currentTimeMillis())
        }
        waitUntil { league.shows("Arsenal") }
        val top = league.dataBinding.topView
        // Height is 0 until layout, so lineCount is read only after the bar has been laid out.
        waitUntil { top.height > 0 }
        assertEquals(1, top.lineCount)
        // The list takes the rest of the page, and its Standings link opens the league.
        assertTrue(league.dataBinding.recyclerView.height > 5 * top.height)
        // The jiFenView link is tapped, and the next started activity must be the league info
        // screen.
        tap(league.dataBinding.jiFenView)
        assertEquals(FootballLeagueInfoActivity::class.java.name, shadowOf(league).nextStartedActivity.component?.className)
    }

    @Test
    fun lotteryTabsCalculatorButtonOpensTheCalculator() {
        val main = mainScreenOnTab(R.id.mainLive)
        runMainLooperFor(2500)
        val live = fragments(main).filterIsInstance<FragmentFBLiveImportant>().first { it.isVisible }
        // Starts recorded while the main screen loaded are cleared, so the next started activity
        // is the calculator's.
        shadowOf(main).clearNextStartedActivities()
        tap(live.dataBinding.calculator)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(LotteryCalculatorActivity::class.java.name, started?.component?.className)
        // sportType comes as 1 from this button; the 0 default would show the extra was missing.
        assertEquals(1, started.getIntExtra("sportType", 0))
    }
}
