/*
 * Covers the smart filter entry screen and the two tools it opens: the rank gap list, whose
 * matches to come are shown only to VIP members, and the odds change screen. Tests sign in with or
 * without VIP through logIn and may replace the backend's rank gap reply before building a screen.
 * They then wait for team names to appear and press controls with tap or tapOnScreen. Intents are
 * read from the shadow's queue, where each nextStartedActivity call removes the intent it returns.
 */
package com.app.alescore.explore

import android.content.Intent
import com.app.alescore.ExploreFilterActivity
import com.app.alescore.FBRankDisparityActivity
import com.app.alescore.FbChangeOfOddsActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import testsupport.onScreen
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SmartFiltersTest {
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun filtersOpenTheRankGapAndOddsChangeScreens() {
        val filters = Robolectric.buildActivity(ExploreFilterActivity::class.java, ExploreFilterActivity.createIntent(app))
            .setup().get()
        tap(filters.findViewById(R.id.rank_disparity))
        // Because the first intent is popped here, the check after the second tap sees only the
        // odds change start.
        assertEquals(FBRankDisparityActivity::class.java.name, shadowOf(filters).nextStartedActivity.component!!.className)
        tap(filters.findViewById(R.id.change_of_odds))
        assertEquals(FbChangeOfOddsActivity::class.java.name, shadowOf(filters).nextStartedActivity.component!!.className)
    }

    @Test
    fun rankGapsOfMatchesToComeAreForVipMembers() {
        logIn(vip = true)
        val vip = Robolectric.buildActivity(FBRankDisparityActivity::class.java, Intent(app, FBRankDisparityActivity::class.java))
            .setup().get()
        assertTrue(waitUntil { viewWithText(vip.window.decorView, "Arsenal") != null })
        // The label must equal rank_disparity_x formatted with 19, so its wording comes from that
        // resource and the number from the match data.
        assertEquals(vip.getString(R.string.rank_disparity_x, 19), viewWithText(vip.window.decorView, "Rank gap 19")!!.text.toString())
        // Exactly one VIP rank request is expected for this screen's load.
        assertEquals(1, backend.requests("getMatchRankDisparityVip").size)
        // the fold control under the list takes the finished matches away
        assertTrue(viewWithText(vip.window.decorView, "Real Madrid") != null)
        tapOnScreen(vip.findViewById(R.id.closeAll))
        assertNull(viewWithText(vip.window.decorView, "Real Madrid"))
        // Folding removes the finished match but keeps the match to come.
        assertTrue(viewWithText(vip.window.decorView, "Arsenal") != null)

        logIn(vip = false)
        val plain = Robolectric.buildActivity(FBRankDisparityActivity::class.java, Intent(app, FBRankDisparityActivity::class.java))
            .setup().get()
        // The non-VIP screen also sends getMatchRankDisparityVip, so the log now holds two calls.
        // The wait also needs the subscribe view to exist in the layout.
        assertTrue(waitUntil { backend.requests("getMatchRankDisparityVip").size == 2 && plain.findViewById<android.view.View>(R.id.vip_subscribe_tv) != null })
        // Without VIP, the upcoming match's team is not rendered at all.
        assertNull(viewWithText(plain.window.decorView, "Arsenal"))
        tap(plain.findViewById(R.id.vip_subscribe_tv))
        assertEquals(VipCenterActivity::class.java.name, shadowOf(plain).nextStartedActivity.component!!.className)
    }

    @Test
    fun foldingTheFinishedMatchesKeepsTheLeagueHeadingOfTheMatchesToCome() {
        logIn(vip = true)
        // Two matches share one league. The first has status 2 and two scores, and the second has
        // status 0 and an empty score list. After folding, only the status 0 match should stay,
        // and the league heading must stay with it even though the folded match shared that
        // heading.
        backend.reply("getMatchRankDisparityVip", """{"code":1,"msg":"success","data":{"matchList":[
            {"leagueId":36,"leagueName":"Premier League","countryName":"England","matchId":4001310,"homeName":"Chelsea","awayName":"Burnley","homeRank":"3","awayRank":"18","status":2,"matchTimeInMillis":1893369600000,"score":["1:0","2:0"]},
            {"leagueId":36,"leagueName":"Premier League","countryName":"England","matchId":4001301,"homeName":"Arsenal","awayName":"Sheffield United","homeRank":"1","awayRank":"20","status":0,"matchTimeInMillis":1893456000000,"score":[]}]}}""")
        val vip = Robolectric.buildActivity(FBRankDisparityActivity::class.java, Intent(app, FBRankDisparityActivity::class.java))
            .setup().get()
        assertTrue(waitUntil { viewWithText(vip.window.decorView, "Arsenal") != null })
        tapOnScreen(vip.findViewById(R.id.closeAll))
        assertNull(viewWithText(vip.window.decorView, "Chelsea"))
        assertTrue(viewWithText(vip.window.decorView, "Arsenal") != null)
        // The heading is found by the league name that both matches carry with leagueId 36.
        assertTrue(viewWithText(vip.window.decorView, "Premier League") != null)
    }


    @Test
    fun oddsChangeTabsFilterByMarket() {
        logIn(vip = true)
        val activity = Robolectric.buildActivity(FbChangeOfOddsActivity::class.java, Intent(app, FbChangeOfOddsActivity::class.java))
            .setup().get()
        assertEquals(activity.getString(R.string.ai_odds_change), activity.dataBinding.back.text.toString())
        // The pager must hold exactly four market tabs.
        assertEquals(4, activity.dataBinding.viewPager.adapter!!.count)
        assertTrue(waitUntil { viewWithText(activity.window.decorView, "Manchester United") != null })
        // the help mark in the title bar hides its tip and shows it again
        assertTrue(onScreen(activity.dataBinding.helpMs))
        tapOnScreen(activity.dataBinding.help)
        // After the first tap the tip is no longer shown, and the second tap must bring it back on
        // screen.
        assertFalse(activity.dataBinding.helpMs.isShown)
        tapOnScreen(activity.dataBinding.help)
        assertTrue(onScreen(activity.dataBinding.helpMs))
    }
}
