package com.app.alescore

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend

/** Odds detail and trend chart screens on the backend's data. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OddsScreensTest {

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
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
}
