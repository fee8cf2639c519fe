package com.app.alescore

import android.os.Looper
import com.angcyo.tablayout.DslTabLayout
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

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FBMatchInfoActivityTest {

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(matchId: Long, page: Int = -1): FBMatchInfoActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(FBMatchInfoActivity::class.java, FBMatchInfoActivity.createIntent(app, matchId, page))
            .setup().get()
    }

    @Test
    fun liveMatchShowsTeamsScoreAndTabs() {
        val backend = AppBackend.start()
        val activity = open(4001202)
        waitUntil { activity.tabArray.isNotEmpty() }

        assertEquals("4001202", backend.last("getMatchDetailsById").fields.getString("matchId"))
        val b = activity.dataBinding
        assertEquals("Arsenal", b.homeName.text.toString())
        assertEquals("Chelsea", b.awayName.text.toString())
        assertEquals("2", b.homeScore.text.toString())
        assertEquals("1", b.awayScore.text.toString())
        // The live score poll runs at once for a started match and brings the 68th minute.
        assertEquals("68", b.scoreTextTop.text.toString())
        assertTrue(backend.requests("getMatchListLiveScore").isNotEmpty())
        assertEquals("Premier League", b.leagueName.text.toString())
        assertEquals(10, b.xTabLayout.childCount)
        assertEquals(0, b.viewPager.currentItem)
    }

    @Test
    fun pageExtraOpensThatTabAndFinishedMatchShowsHalfTime() {
        AppBackend.start()
        val activity = open(4001201, page = 4)
        waitUntil { activity.tabArray.isNotEmpty() }

        val b = activity.dataBinding
        assertEquals(activity.tabArray.indexOf(4), b.viewPager.currentItem)
        assertEquals(activity.getString(R.string.finish_status), b.scoreTextBottom.text.toString())
        assertTrue(b.bf.text.toString().startsWith("(" + activity.getString(R.string.ht_score)))
    }
}
