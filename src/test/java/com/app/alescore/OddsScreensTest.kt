package com.app.alescore

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

/** Odds detail and trend chart screens on the backend's data. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OddsScreensTest {

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> launched(type: Class<T>, open: (Activity) -> Unit): T {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(from)
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun RecyclerView.rowText(position: Int, id: Int): String {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun handicapOddsListTheChosenCompanysChanges() {
        val backend = AppBackend.start()
        val activity = launched(ZhiShuInfoActivity::class.java) {
            ZhiShuInfoActivity.startActivity(it, 4001202, "1", 8)
        }
        val right = activity.findViewById<RecyclerView>(R.id.rightRecycler)
        waitUntil { (right.adapter?.itemCount ?: 0) >= 3 }

        assertEquals("4001202", backend.last("getOddsProviderByMatch").fields.getString("matchId"))
        assertEquals("8", backend.last("getOneAsiaDetailOdds").fields.getString("oddsProviderId"))
        val left = activity.findViewById<RecyclerView>(R.id.leftRecycler)
        assertEquals(3, left.adapter!!.itemCount)
        assertEquals("Crown", left.rowText(0, R.id.textView).trim())
        assertEquals("0.88", right.rowText(0, R.id.label01))
        assertEquals("-0.75", right.rowText(0, R.id.label02))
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
        assertEquals("Sat 001", list.rowText(0, R.id.numberTv))
        assertEquals("Premier League", list.rowText(0, R.id.leagueName))
        assertEquals("0", list.rowText(0, R.id.loseTv))
        assertEquals("", list.rowText(0, R.id.winTv))
    }

    @Test
    fun matchOddsTabListsCompaniesAndACompanyOpensItsChanges() {
        val backend = AppBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(FBMatchInfoActivity::class.java, FBMatchInfoActivity.createIntent(app, 4001202, 3)).setup().get()
        fun crown() = rows(info.window.decorView).firstOrNull { (it.tag as? JSONObject)?.getString("name") == "Crown (HK)" }
        waitUntil { crown() != null }
        assertEquals(1, backend.last("getLangTypeOddsProvider").fields.getIntValue("oddsType"))

        AppUtils.resetClickTime()
        crown()!!.performClick()
        val open = shadowOf(info).nextStartedActivity
        assertEquals(InnerOddsInfoActivity::class.java.name, open.component?.className)
        val odds = Robolectric.buildActivity(InnerOddsInfoActivity::class.java, open).setup().get()
        val list = odds.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The 1x2 tab opens the company's 1x2 changes.
        val sent = backend.last("getOneEuropeOddsDetail").fields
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
        while (!bar.hasOnClickListeners()) bar = bar.parent as View
        AppUtils.resetClickTime()
        bar.performClick()
        val open = shadowOf(chart).nextStartedActivityForResult
        assertEquals(TrendChartDateWeekActivity::class.java.name, open.intent.component?.className)

        val picker = Robolectric.buildActivity(TrendChartDateWeekActivity::class.java, open.intent).setup().get()
        picker.dataBinding.week3.performClick()
        AppUtils.resetClickTime()
        picker.dataBinding.ok.performClick()
        waitUntil { picker.isFinishing }
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(3, result.getIntExtra("weekCode", 0))

        backend.reset()
        shadowOf(chart).receiveResult(open.intent, Activity.RESULT_OK, result)
        waitUntil { backend.requests("getMatchListByLotteryOddsStat").isNotEmpty() }
        assertEquals("周三", backend.last("getMatchListByLotteryOddsStat").fields.getString("matchWeek"))
        assertEquals(chart.getString(R.string.wed_week), chart.dataBinding.weekTv.text.toString())
    }

    @Test
    fun historyLimitListsTeamsCloseToTheirRecordRuns() {
        val backend = AppBackend.start()
        val activity = launched(FBHistoryLimitActivity::class.java) { FBHistoryLimitActivity.startActivity(it, FBHistoryLimitActivity.MODE_HISTORY_LIMIT) }
        fun texts(): List<String> {
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
        waitUntil { texts().contains("Arsenal") }

        // The first tab asks for every kind of run.
        assertTrue(backend.requests("getFootballTeamLimit").any { !it.fields.containsKey("limitCate") })
        val shown = texts()
        assertTrue(shown.toString(), shown.contains("5 wins in a row (record 8)"))
        assertTrue(shown.toString(), shown.contains("Arsenal [4-0] Manchester City"))
    }

    private fun rows(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == R.id.cardView && v.isShown) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
