/*
 * Runs the odds screens against AppBackend. Each test starts the backend, launches a screen and
 * waits until its lists or texts fill. It then reads the request the screen sent, through
 * backend.last or backend.requests by method name, and compares its fields with the ids and
 * options given at launch. Rows are found by id, tag or shown text, and their drawn size and texts
 * are checked. After a tap, the test reads the next started activity from the shadow and builds
 * that screen from the same intent, so ids travel through the real intent.
 */
package com.app.alescore

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import unnamed.AppUtils
import com.app.alescore.explore.ExploreTestSupport
import testsupport.ancestorWithId
import testsupport.laidOut
import testsupport.tap
import testsupport.launched
import testsupport.texts
import testsupport.viewWithText
import testsupport.views
import testsupport.waitUntil

/** Odds detail and trend chart screens on the backend's data. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OddsScreensTest {

    @Test
    fun handicapOddsListTheChosenCompanysChanges() {
        val backend = AppBackend.start()
        val activity = launched(ZhiShuInfoActivity::class.java) {
            ZhiShuInfoActivity.startActivity(it, 4001202, "1", 8)
        }
        val right = activity.findViewById<RecyclerView>(R.id.rightRecycler)
        // Waits on the right-hand list, which holds the chosen company's changes, before asserting
        // either list.
        waitUntil { (right.adapter?.itemCount ?: 0) >= 3 }

        assertEquals("4001202", backend.last("getOddsProviderByMatch").fields.getString("matchId"))
        // The last argument of startActivity, 8, reaches the detail request as the string
        // oddsProviderId "8".
        assertEquals("8", backend.last("getOneAsiaDetailOdds").fields.getString("oddsProviderId"))
        val left = activity.findViewById<RecyclerView>(R.id.leftRecycler)
        assertEquals(3, left.adapter!!.itemCount)
        // Company names are trimmed before comparing, so padding in the cell does not affect the
        // match.
        assertEquals("Crown", left.texts(R.id.textView)[0].trim())
        // The first change row shows the odds in label01 and the handicap line in label02, as the
        // backend sent them.
        assertEquals("0.88", right.texts(R.id.label01)[0])
        assertEquals("-0.75", right.texts(R.id.label02)[0])
    }

    @Test
    fun trendChartListsTheLotteryMatchesOfTheWeek() {
        val backend = AppBackend.start()
        val activity = launched(TrendChartActivity::class.java) { TrendChartActivity.startActivity(it) }
        val list = activity.dataBinding.recyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) >= 3 }

        val sent = backend.last("getMatchListByLotteryOddsStat").fields
        // The default range is seven calendar days: six days back to today, both from midnight.
        assertEquals(6L * 24 * 3600 * 1000, sent.getLongValue("endTime") - sent.getLongValue("startTime"))
        assertEquals("Sat 001", list.texts(R.id.numberTv)[0])
        assertEquals("Premier League", list.texts(R.id.leagueName)[0])
        assertEquals("0", list.texts(R.id.loseTv)[0])
        // An empty result column is still a view with empty text, so texts returns "" for the
        // first row's winTv.
        assertEquals("", list.texts(R.id.winTv)[0])
    }

    @Test
    fun matchOddsTabListsCompaniesAndACompanyOpensItsChanges() {
        val backend = AppBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(FBMatchInfoActivity::class.java, FBMatchInfoActivity.createIntent(app, 4001202, 3)).setup().get()
        // Rows are cardView views tagged with the company's JSON object. Matching its name field
        // finds Crown (HK) regardless of row order.
        fun crown() = rows(info.window.decorView).firstOrNull { (it.tag as? JSONObject)?.getString("name") == "Crown (HK)" }
        waitUntil { crown() != null }
        // The company list request is expected with oddsType 1.
        assertEquals(1, backend.last("getLangTypeOddsProvider").fields.getIntValue("oddsType"))

        // The company's row is the card the user taps: it has a size and holds the company's odds.
        val row = crown()!!
        assertTrue(row.width > 0 && row.height > 0)
        assertTrue(texts(row).isNotEmpty())
        tap(row)
        // The tap uses a plain start, so the shadow records the intent, and building
        // InnerOddsInfoActivity from it carries the match and company ids.
        val open = shadowOf(info).nextStartedActivity
        assertEquals(InnerOddsInfoActivity::class.java.name, open.component?.className)
        val odds = Robolectric.buildActivity(InnerOddsInfoActivity::class.java, open).setup().get()
        val list = odds.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The 1x2 tab opens the company's 1x2 changes.
        val sent = backend.last("getOneEuropeOddsDetail").fields
        // Provider id 3 comes from the Crown (HK) row that was tapped, and is read back as a long.
        assertEquals(4001202L, sent.getLongValue("matchId"))
        assertEquals(3L, sent.getLongValue("oddsProviderId"))
        assertEquals("Crown (HK) - " + odds.getString(R.string.mid_1x2), odds.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun dateWeekPickerNarrowsTheTrendChartToOneWeekday() {
        val backend = AppBackend.start()
        val chart = launched(TrendChartActivity::class.java) { TrendChartActivity.startActivity(it) }
        waitUntil { backend.requests("getMatchListByLotteryOddsStat").isNotEmpty() }
        // The date/week bar around the week label opens the picker.
        var bar: View = chart.dataBinding.weekTv
        // Climbs parents from the week label to the first view with a click listener, so the test
        // does not depend on which wrapper holds the listener.
        while (!bar.hasOnClickListeners()) bar = bar.parent as View
        // Resets AppUtils' click time right before the tap, as MultipleInputActivityTest does
        // before each test.
        AppUtils.resetClickTime()
        bar.performClick()
        // The picker is opened for a result, so it is read from nextStartedActivityForResult, and
        // open keeps the original intent for receiveResult.
        val open = shadowOf(chart).nextStartedActivityForResult
        assertEquals(TrendChartDateWeekActivity::class.java.name, open.intent.component?.className)

        val picker = Robolectric.buildActivity(TrendChartDateWeekActivity::class.java, open.intent).setup().get()
        // The panel's weekdays and buttons carry their words and have a size.
        waitUntil { picker.dataBinding.ok.width > 0 }
        assertEquals(picker.getString(R.string.wed_week), picker.dataBinding.week3.text.toString())
        assertTrue(picker.dataBinding.week3.width > 0 && picker.dataBinding.week3.height > 0)
        tap(picker.dataBinding.week3)
        assertEquals(picker.getString(R.string.ok), picker.dataBinding.ok.text.toString())
        tap(picker.dataBinding.ok)
        waitUntil { picker.isFinishing }
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Picking the third weekday returns weekCode 3.
        assertEquals(3, result.getIntExtra("weekCode", 0))

        // Clears the recorded requests so the wait below sees only the request made after the
        // result arrives.
        backend.reset()
        // Hands the picker's result back to the chart, matched by the original intent.
        shadowOf(chart).receiveResult(open.intent, Activity.RESULT_OK, result)
        waitUntil { backend.requests("getMatchListByLotteryOddsStat").isNotEmpty() }
        // The request carries the weekday as the literal text, not the numeric weekCode 3. The
        // label shows the localized wed_week string instead.
        assertEquals("周三", backend.last("getMatchListByLotteryOddsStat").fields.getString("matchWeek"))
        assertEquals(chart.getString(R.string.wed_week), chart.dataBinding.weekTv.text.toString())
    }

    @Test
    fun historyLimitListsTeamsCloseToTheirRecordRuns() {
        val backend = AppBackend.start()
        val activity = launched(FBHistoryLimitActivity::class.java) { FBHistoryLimitActivity.startActivity(it, FBHistoryLimitActivity.MODE_HISTORY_LIMIT) }
        // Collects texts after laying the window out at 1920, so the checks see every row at that
        // size.
        fun texts() = texts(laidOut(activity.window.decorView, 1920))
        waitUntil { texts().contains("Arsenal") }

        // The first tab asks for every kind of run.
        assertTrue(backend.requests("getFootballTeamLimit").any { !it.fields.containsKey("limitCate") })
        val shown = texts()
        // Passing shown.toString() as the message prints every collected text if the check fails.
        assertTrue(shown.toString(), shown.contains("5 wins in a row (record 8)"))
        assertTrue(shown.toString(), shown.contains("Arsenal [4-0] Manchester City"))
    }

    @Test
    fun oddsChangeRowShowsTheMatchAndItsChangeAndOpensTheMatch() {
        AppBackend.start()
        // The screen's data comes from getMatchOddsChangesVip, as the next test's reply shows, so
        // the VIP login happens before launch.
        ExploreTestSupport.logIn(vip = true)
        val activity = launched(FbChangeOfOddsActivity::class.java) { FbChangeOfOddsActivity.startActivity(it) }
        waitUntil { viewWithText(activity.window.decorView, "Manchester United") != null }
        // The row holds the league's heading, both teams, the 1x2 odds and the change, each shown with a size.
        val row = ancestorWithId(viewWithText(activity.window.decorView, "Manchester United")!!, R.id.itemMain)
        assertTrue(row.width > 0 && row.height > 0)
        // "12" and "%" are checked as separate texts, because the change's number and its percent
        // sign sit in their own views.
        assertTrue(texts(row).containsAll(listOf("[8]", "Chelsea", "2.1", "1.85", "3.5", "12", "%")))
        assertTrue(viewWithText(activity.window.decorView, "Premier League")!!.width > 0)
        tap(row)
        assertEquals(FBMatchInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun oddsChangeRowShowsAFractionalChangeAsSent() {
        val backend = AppBackend.start()
        // Replaces the reply with a single match whose change value is 0.05. It is set before
        // login and launch so the first load receives it.
        backend.reply("getMatchOddsChangesVip", """{"code":1,"msg":"success","data":{"matchList":[{"leagueId":36,"leagueName":"Premier League","countryName":"England","areaCode":1,"matchId":4001201,"homeName":"Manchester United","awayName":"Chelsea","status":0,"matchTimeInMillis":1893456000000,"score":[],"changeCate":1,"changeDirection":2,"changeVaue":0.05,"changeType":1,"firstHomeWin":2.1,"homeWin":1.85,"firstDraw":3.4,"draw":3.5,"firstAwayWin":3.2,"awayWin":3.9}]}}""")
        ExploreTestSupport.logIn(vip = true)
        val activity = launched(FbChangeOfOddsActivity::class.java) { FbChangeOfOddsActivity.startActivity(it) }
        waitUntil { viewWithText(activity.window.decorView, "Manchester United") != null }
        val row = ancestorWithId(viewWithText(activity.window.decorView, "Manchester United")!!, R.id.itemMain)
        // 0.05 must appear exactly as sent, not rounded to a whole number like the 12 in the
        // default data.
        assertEquals("0.05", row.findViewById<TextView>(R.id.peilvmath).text.toString())
    }

    /**
     * Collects every view in the tree with id cardView, one per company row in the match's odds
     * tab.
     */
    private fun rows(root: View) = views(root) { it.id == R.id.cardView }
}
