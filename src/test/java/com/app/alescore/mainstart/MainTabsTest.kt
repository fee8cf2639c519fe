/*
 * Drives MainActivity under Robolectric to check its bottom tabs and the screens each tab's page
 * leads to. Every test builds its own MainActivity after setUp has prepared the app. It then acts
 * through two helpers: shown, which finds the one fragment not hidden, and tap, which clicks a tab
 * and lets the main looper run. Robolectric records started activities without launching them, so
 * a test that follows one builds that activity from the recorded intent itself.
 */
package com.app.alescore.mainstart

import testsupport.waitUntil
import testsupport.popup
import testsupport.onScreen
import testsupport.tapOnScreen
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.alescore.fragment.FragmentExplore
import com.app.alescore.fragment.FragmentLiveMatch
import com.app.alescore.fragment.FragmentMainData
import com.app.alescore.fragment.FragmentMainMatch
import com.app.alescore.fragment.FragmentMainMy
import com.app.alescore.fragment.FragmentMainNews
import com.app.alescore.AboutActivity
import com.app.alescore.HomePageAdvertiseActivity
import com.app.alescore.LeagueDatabaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.MessageCenterActivity
import com.app.alescore.explore.ExploreTestSupport
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import unnamed.AppUtils
import testsupport.appStarted
import testsupport.runMainLooperFor
import testsupport.tapOnScreen
import testsupport.texts

/** The main screen's bottom tabs, each showing its page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainTabsTest {

    @Before
    fun setUp() {
        // Runs before every test so each MainActivity starts on an app prepared the same way; the
        // VIP test calls appStarted again to get the backend whose reply it sets.
        appStarted()
    }

    /**
     * The tab switcher is expected to hide the other pages, not remove them: single fails the test
     * if no fragment, or more than one, is visible.
     */
    private fun shown(main: MainActivity): Fragment =
        main.supportFragmentManager.fragments.single { !it.isHidden }

    private fun tap(main: MainActivity, tab: Int) {
        testsupport.tap(main.findViewById<View>(tab))
        // Lets the work the tab click posted to the main looper run, so the fragment change is
        // done before the caller asserts.
        runMainLooperFor()
    }

    @Test
    fun eachTabShowsItsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs what the activity posted while starting, before the first tab is tapped.
        runMainLooperFor()
        tap(main, R.id.mainMatch)
        assertTrue(shown(main) is FragmentMainMatch)
        // The selected home tab's label turns the main green; the last assertion checks that it
        // loses that colour once the Mine tab is chosen.
        assertEquals(main.getColor(R.color.colorMainGreen), main.findViewById<TextView>(R.id.matchText).currentTextColor)
        tap(main, R.id.mainLive)
        assertTrue(shown(main) is FragmentLiveMatch)
        tap(main, R.id.mainExplore)
        assertTrue(shown(main) is FragmentExplore)
        tap(main, R.id.mainNews)
        assertTrue(shown(main) is FragmentMainNews)
        tap(main, R.id.mainUser)
        assertTrue(shown(main) is FragmentMainMy)
        assertTrue(main.findViewById<TextView>(R.id.matchText).currentTextColor != main.getColor(R.color.colorMainGreen))
    }

    @Test
    fun liveTabsSafetyNoticeClosesOnItsMark() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runMainLooperFor()
        tap(main, R.id.mainLive)
        // The notice is looked for among every text on screen, and it must be gone after the close
        // mark inside the live page is tapped.
        val notice = main.getString(R.string.safe_hint_text)
        assertTrue(texts(main).contains(notice))
        tapOnScreen(shown(main).requireView().findViewById(R.id.safeHintCloseIv))
        assertFalse(texts(main).contains(notice))
    }

    @Test
    fun homeTabListsTheDaysLeaguesFromTheServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, R.id.mainMatch)
        // Gives the page 1.5 seconds of looper time for its server reply; the list of texts is the
        // failure message, showing what the page did show.
        runMainLooperFor(1500)
        val texts = texts(shown(main).requireView())
        assertTrue(texts.toString(), texts.any { it.contains("Premier League") })
    }

    @Test
    fun startShowsTheServersAdvertElseTheAboutScreen() {
        val backend = AppBackend.start()
        // A getMemberImage reply with one image makes the main screen open
        // HomePageAdvertiseActivity for a result; once that returns RESULT_OK, the About screen is
        // started.
        backend.reply("getMemberImage", """{"code":1,"data":[{"imgUrl":"${backend.url()}/logo/team-1001.png"}]}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runMainLooperFor(1000)
        val advert = shadowOf(main).nextStartedActivityForResult
        assertEquals(HomePageAdvertiseActivity::class.java.name, advert.intent.component?.className)

        shadowOf(main).receiveResult(advert.intent, Activity.RESULT_OK, null)
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // After the backend is reset, a fresh MainActivity opens AboutActivity directly, with no
        // advert first.
        backend.reset()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runMainLooperFor(1000)
        assertEquals(AboutActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
    }

    @Test
    fun homeTabsDatabaseShortcutOpensTheDataScreenOnItsSport() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, R.id.mainMatch)
        AppUtils.resetClickTime()
        shown(main).requireView().findViewById<View>(R.id.databaseView).performClick()
        val start = shadowOf(main).nextStartedActivity
        assertEquals(LeagueDatabaseActivity::class.java.name, start.component?.className)
        // The shortcut passes the home page's current sport as page; with nothing switched yet,
        // that is 0.
        assertEquals(0, start.getIntExtra("page", -1))

        // Reuses the started intent with page changed to 1; the data fragment's ViewPager must
        // open on item 1, and its back icon must finish the database screen.
        val database = Robolectric.buildActivity(LeagueDatabaseActivity::class.java,
            start.putExtra("page", 1)).setup().get()
        runMainLooperFor()
        val data = database.supportFragmentManager.fragments.single { it is FragmentMainData }
        assertEquals(1, data.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        AppUtils.resetClickTime()
        data.requireView().findViewById<View>(R.id.backIv).performClick()
        assertTrue(database.isFinishing)
    }

    @Test
    fun mineTabShowsTheSignedInUserAndOpensTheMessageCentre() {
        ExploreTestSupport.logIn()
        // The page extra set to PAGE_USER starts the activity on the Mine tab, and the fragment is
        // then found by its type rather than with shown.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("page", MainActivity.PAGE_USER)).setup().get()
        runMainLooperFor(1000)
        val mine = main.supportFragmentManager.fragments.first { it is FragmentMainMy }.requireView()
        // After ExploreTestSupport.logIn, the page must show the nickname Tester and the
        // unread-message dot.
        assertEquals("Tester", mine.findViewById<TextView>(R.id.userNick).text.toString())
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.messageRedPoint).visibility)
        AppUtils.resetClickTime()
        mine.findViewById<View>(R.id.messageIv).performClick()
        assertEquals(MessageCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun backOnceOnlyWarnsThenExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Two presses with no time between them: the first only shows the again_to_exit toast and
        // keeps the activity open, and the second finishes it.
        main.onBackPressed()
        assertEquals(main.getString(R.string.again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun filterCountShowsOnlyForTheTabThatSentIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, R.id.mainMatch)
        val page = shown(main) as FragmentMainMatch
        val badge = page.requireView().findViewById<TextView>(R.id.filterCount)
        // A basketball count sent while the football page is selected leaves the badge invisible,
        // and a football filter count of 7 shows at once. Switching to the basketball tab then
        // shows the 3 sent earlier, so each sport's count is kept until its tab is chosen.
        FragmentMainMatch.updateMatchCount(main, FragmentMainMatch.PAGE_BASKETBALL, 3)
        assertEquals(View.INVISIBLE, badge.visibility)
        FragmentMainMatch.setFilterMatchCount(main, FragmentMainMatch.PAGE_FOOTBALL, 7)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("7", badge.text.toString())
        page.requireView().findViewById<View>(R.id.bkTab).performClick()
        runMainLooperFor()
        assertEquals("3", badge.text.toString())
    }

    @Test
    fun mineTabsOnlineServiceOffersItsWays() {
        ExploreTestSupport.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("page", MainActivity.PAGE_USER)).setup().get()
        runMainLooperFor(1000)
        val mine = main.supportFragmentManager.fragments.first { it is FragmentMainMy }.requireView()
        tapOnScreen(mine.findViewById(R.id.onlineService))
        // popup returns the window now shown, and the !! fails the test if the Mine page opened
        // none; choosing feedback must close the sheet and start FeedbackActivity.
        val sheet = popup()!!
        assertTrue(onScreen(sheet.contentView.findViewById(R.id.onlineService)))
        tapOnScreen(sheet.contentView.findViewById(R.id.feedback))
        assertFalse(sheet.isShowing)
        assertEquals(com.app.alescore.FeedbackActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aTaskThatRaisesTheVipLevelSaysSo() {
        ExploreTestSupport.logIn()
        val backend = appStarted()
        // The doTask reply reports a VIP upgrade to level 4, which the toast's levelTv must show;
        // the clock moves on in 500 ms steps until it does.
        backend.reply("doTask", """{"code":1,"data":{"taskCode":1,"vipUpgrade":true,"level":4}}""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // a user on the main screen for 20 seconds has done the visit task
        assertTrue(waitUntil(clockStepMs = 500) { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.levelTv)?.text?.toString() == "4" })
        // The visit task is sent with taskType 14.
        assertEquals("14", backend.last("doTask").fields.getString("taskType"))
    }
}
