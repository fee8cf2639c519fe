/*
 * Checks the filter button on the home match tab and on the live tab: which filter screen it
 * starts, what that screen returns and how the returned choice narrows the next list request. Each
 * test taps filterIv, takes the intent started for result, builds that filter screen with
 * Robolectric, makes a choice and, where the list is checked, hands the filter's result intent
 * back to the main screen through receiveResult as the system would. It then waits for a new
 * request in the backend's log and reads its fields. setUp starts the app in English and zeroes
 * the saved filter time.
 */
package com.app.alescore.data

import android.app.Activity
import android.view.View
import com.app.alescore.LeagueAndCountryFilterActivity
import testsupport.mainScreenOnTab
import com.app.alescore.LeagueFilterActivity
import com.app.alescore.fragment.FragmentCountryFilter
import com.app.alescore.fragment.FragmentFBLiveImportant
import com.app.alescore.fragment.FragmentLeagueFilter
import com.app.alescore.fragment.FragmentMatchFootball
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
import standin.Backend
import unnamed.SpHelper
import testsupport.fragments
import testsupport.tap
import testsupport.texts
import testsupport.viewWithText
import testsupport.waitUntil
import testsupport.appStarted

/** The home page's filter button: the league and country filter, and the choice reaching the day's list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LeagueFilterTest {

    /**
     * Returned by appStarted; its request log is read by method name.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = appStarted("en")
        // A filter saved for today by an earlier run would narrow the first request.
        SpHelper.setLongValue(RuntimeEnvironment.getApplication(), "fbLeagueFilterTime", 0)
    }

    /**
     * Finds the text, failing on !! if it is absent, then walks up the parents to the itemMain
     * row, the view that toggles a choice.
     */
    private fun row(root: View, text: String): View {
        var v: View = viewWithText(root, text)!!
        while (v.id != R.id.itemMain) v = v.parent as View
        return v
    }

    @Test
    fun leaguesLeftOutOfTheFilterAreLeftOutOfTheDaysList() {
        val main = mainScreenOnTab(R.id.mainMatch)
        // Waits for both the day's league request and the resumed football fragment before the
        // filter button is tapped.
        assertTrue(waitUntil { backend.requests("getLeagueListByDate").isNotEmpty() && fragments(main).any { it is FragmentMatchFootball && it.isResumed } })
        assertTrue(waitUntil { viewWithText(main.window.decorView, "Premier League") != null })
        tap(main.findViewById(R.id.filterIv))
        // The started-for-result record keeps the intent, which receiveResult below needs in order
        // to match the answer to its request.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(LeagueAndCountryFilterActivity::class.java.name, started.intent.component?.className)
        // Built from the started intent, as the system would build it.
        val filter = Robolectric.buildActivity(LeagueAndCountryFilterActivity::class.java, started.intent).setup().get()
        assertTrue(waitUntil { viewWithText(filter.window.decorView, "Serie A") != null })
        // The tabs follow the server's options: no league is popular or top here.
        assertTrue(texts(filter).containsAll(listOf("All matches", "Country")))

        // Leagues start chosen, so this tap leaves Premier League out; the answer then lists only
        // the ids 31 and 34, without its id 36.
        tap(row(filter.window.decorView, "Premier League"))
        tap(filter.findViewById(R.id.ok))
        // OK sets the result and finishes the filter screen.
        assertTrue(filter.isFinishing)
        val result = shadowOf(filter).resultIntent
        assertEquals("[31,34]", result.getStringExtra("leagueJsonArray"))
        // isAll is false because one league was left out.
        assertFalse(result.getBooleanExtra("isAll", true))

        // Counting first lets the wait tell the request caused by the result apart from earlier
        // ones.
        val before = backend.requests("getLeagueListByDate").size
        // Delivers RESULT_OK with the filter's intent to the main screen, which then reloads the
        // day's list.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertTrue(waitUntil { backend.requests("getLeagueListByDate").size > before })
        // The reload carries the same ids as the filter's answer.
        assertEquals("[31,34]", backend.last("getLeagueListByDate").fields.getJSONArray("leagueIdList").toString())
    }

    @Test
    fun reverseThenOkWithNothingChosenIsNotAllowed() {
        val main = mainScreenOnTab(R.id.mainMatch)
        assertTrue(waitUntil { viewWithText(main.window.decorView, "Premier League") != null })
        tap(main.findViewById(R.id.filterIv))
        val filter = Robolectric.buildActivity(LeagueAndCountryFilterActivity::class.java,
            shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        assertTrue(waitUntil { viewWithText(filter.window.decorView, "Serie A") != null })
        // Several FragmentLeagueFilter instances can exist, so the one on screen is taken by
        // isVisible.
        val page = fragments(filter).filterIsInstance<FragmentLeagueFilter>().single { it.isVisible }.requireView()
        val ok = page.findViewById<View>(R.id.ok)
        // Inverting the full selection leaves nothing chosen, and OK is then disabled.
        tap(page.findViewById(R.id.selectInvert))
        assertFalse(ok.isEnabled)
        // Choosing all again re-enables OK.
        tap(page.findViewById(R.id.selectAll))
        assertTrue(ok.isEnabled)
    }

    @Test
    fun theLiveListsFilterNarrowsTheLotteryList() {
        // Built directly because this test starts on the live tab rather than the match tab.
        val main = Robolectric.buildActivity(com.app.alescore.MainActivity::class.java).setup().get()
        tap(main.findViewById(R.id.mainLive))
        assertTrue(waitUntil { backend.requests("getMatchListByLottery").isNotEmpty() })
        // Takes the first visible live fragment, the one whose list the filter should narrow.
        val live = fragments(main).filterIsInstance<FragmentFBLiveImportant>().first { it.isVisible }
        assertTrue(waitUntil { viewWithText(live.requireView(), "Arsenal") != null })
        tap(main.findViewById(R.id.filterIv))
        val started = shadowOf(main).nextStartedActivityForResult
        // The live tab starts LeagueFilterActivity, not the league-and-country filter the match
        // tab uses.
        assertEquals(LeagueFilterActivity::class.java.name, started.intent.component?.className)
        val filter = Robolectric.buildActivity(LeagueFilterActivity::class.java, started.intent).setup().get()
        assertTrue(waitUntil { viewWithText(filter.window.decorView, "Serie A") != null })

        // Leaves La Liga out, so the next request lists only the two remaining ids.
        tap(row(filter.window.decorView, "La Liga"))
        tap(filter.findViewById(R.id.ok))
        val before = backend.requests("getMatchListByLottery").size
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        assertTrue(waitUntil { backend.requests("getMatchListByLottery").size > before })
        // The lottery list request now carries the ids kept by the filter.
        assertEquals("[36,34]", backend.last("getMatchListByLottery").fields.getJSONArray("leagueIdList").toString())
    }

    @Test
    fun countriesLeftOutOfTheFilterAreLeftOutOfTheDaysList() {
        val main = mainScreenOnTab(R.id.mainMatch)
        assertTrue(waitUntil { viewWithText(main.window.decorView, "Premier League") != null })
        tap(main.findViewById(R.id.filterIv))
        val started = shadowOf(main).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(LeagueAndCountryFilterActivity::class.java, started.intent).setup().get()
        // Page 1 of the filter's pager holds the country filter.
        filter.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        val page = fragments(filter).filterIsInstance<FragmentCountryFilter>().single()
        // Waits until the country page is visible and its list has loaded.
        assertTrue(waitUntil { page.isVisible && viewWithText(page.requireView(), "Spain") != null })

        // Leaves England out, so only the other countries are sent.
        tap(row(page.requireView(), "England"))
        tap(page.requireView().findViewById(R.id.ok))
        val result = shadowOf(filter).resultIntent
        // The country page answers for page 3, whichever tab it sits on.
        assertEquals(3, result.getIntExtra("selectedPage", -1))
        val before = backend.requests("getLeagueListByDate").size
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertTrue(waitUntil { backend.requests("getLeagueListByDate").size > before })
        // Italy then Spain: the ids go in the list's A-Z order.
        assertEquals("[3,2]", backend.last("getLeagueListByDate").fields.getJSONArray("countryIdList").toString())
    }

    @Test
    fun aDayWithCountriesButNoLeagueOptionsStillOpensTheFilter() {
        // The day's reply lists its countries but carries no league options.
        backend.reply("getLeagueListByDate", """{"code":1,"msg":"success","data":{"matchCount":2,"leagueList":[{"id":36,"name":"Premier League","simple":true,"country":"England","countryId":1,"matchCount":2,"matchIngCount":1,"matchNotCount":1}],"countryList":[{"id":1,"countryId":1,"name":"England","matchCount":2}]}}""")
        val main = mainScreenOnTab(R.id.mainMatch)
        assertTrue(waitUntil { viewWithText(main.window.decorView, "Premier League") != null })
        tap(main.findViewById(R.id.filterIv))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(LeagueAndCountryFilterActivity::class.java.name, started.intent.component?.className)
        val filter = Robolectric.buildActivity(LeagueAndCountryFilterActivity::class.java, started.intent).setup().get()
        // Even with no league options in the reply, the filter screen still shows both tabs.
        assertTrue(texts(filter).containsAll(listOf("All matches", "Country")))
    }
}
