package com.app.alescore.service

import android.app.Application
import android.graphics.Rect
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppBackend
import unnamed.FloatViewRegistry
import unnamed.SpHelper
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FloatServiceTest {

    /**
     * A match put on the float window without data gets its live score from the server, and the
     * loaded card's texts fit inside the window placed at the screen's edge while it was loading.
     */
    @Test
    fun floatCardShowsTheLiveScoreTheServerSends() {
        val backend = AppBackend.start()
        backend.reply(
            "getMatchListByDate",
            """{"code":1,"msg":"success","data":{"matchList":[{"matchId":4001,"status":1,"score":["0:0","2:1"],"elapsedTime":"67'"}]}}"""
        )
        // The language the app stores once it has started (MainActivity).
        SpHelper.setLanguage(RuntimeEnvironment.getApplication(), "en")
        val service = Robolectric.buildService(FloatService::class.java).create().get()

        service.addMatchView(4001L, 0, null)
        val card = FloatViewRegistry.fbViewMap[4001L]!!
        val score = card.findViewById<TextView>(R.id.score)
        waitUntil { score.text.toString() == "2 - 1" }

        assertEquals("2 - 1", score.text.toString())
        assertEquals("67'", card.findViewById<TextView>(R.id.dateTv).text.toString())
        // the window keeps the x it got while loading; the card is laid out as the window shows it
        val lp = card.layoutParams as WindowManager.LayoutParams
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        assertTrue(lp.x + card.measuredWidth <= service.getScreenWidth())
        for (text in listOf(score, card.findViewById<TextView>(R.id.dateTv))) {
            val box = Rect().also { text.getDrawingRect(it); (card as ViewGroup).offsetDescendantRectToMyCoords(text, it) }
            assertTrue(text.width > 0 && box.left >= 0 && box.right <= card.width)
            assertTrue(text.paint.measureText(text.text.toString()) <= text.width - text.totalPaddingLeft - text.totalPaddingRight)
        }
        assertEquals(listOf(4001L), backend.last("getMatchListByDate").fields.getJSONArray("matchIdList").map { (it as Number).toLong() })
    }
}
