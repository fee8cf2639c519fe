/*
 * Checks that FloatService, once created, rebuilds the float window from the matches stored in the
 * FloatMatch table. The test stores one football and one basketball match, clears the shared view
 * registries and grants overlay permission. It then creates the service and waits until the
 * registries hold a card for each match. The football card must show 2 - 1, the second entry of
 * the reply's score list. Each sport's list request must carry only its own match id.
 */
package com.app.alescore.service

import android.widget.TextView
import com.app.alescore.app.MyApp
import com.app.alescore.bean.FloatMatch
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSettings
import standin.AppBackend
import unnamed.FloatViewRegistry
import unnamed.SpHelper
import testsupport.waitUntil

/** The float window, started again, brings back the matches the user put on it, with the server's scores. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FloatServiceReloadTest {
    /**
     * Nullable so tearDown can run even when a test fails before the service is created.
     */
    private var service: ServiceController<FloatService>? = null

    /** Closes the window, which also empties the card registry the next test starts from. */
    @After
    fun tearDown() {
        service?.destroy()
    }

    @Test
    fun storedFootballAndBasketballMatchesComeBackWithTheirScores() {
        val backend = AppBackend.start()
        backend.reply("getMatchListByDate",
            """{"code":1,"msg":"success","data":{"matchList":[{"matchId":4001,"status":1,"score":["0:0","2:1"],"elapsedTime":"67'"}]}}""")
        backend.reply("getBkMatchListByDate", """{"code":1,"msg":"success","data":{"matchList":[{"matchId":5001,"status":1}]}}""")
        // The language the app stores once it has started (MainActivity).
        SpHelper.setLanguage(RuntimeEnvironment.getApplication(), "en")
        ShadowSettings.setCanDrawOverlays(true)
        // The registries outlive a single test, so they are cleared before the service fills them.
        FloatViewRegistry.fbViewMap.clear()
        FloatViewRegistry.bkViewMap.clear()
        val dao = MyApp.app.daoSession.floatMatchDao
        // Emptying the table first leaves only the two matches below to be reloaded.
        dao.deleteAll()
        dao.insert(FloatMatch().apply { matchId = 4001L; type = FloatMatch.TYPE_FOOTBALL; sortIndex = 0L })
        dao.insert(FloatMatch().apply { matchId = 5001L; type = FloatMatch.TYPE_BASKETBALL; sortIndex = 1L })

        service = Robolectric.buildService(FloatService::class.java).create()
        waitUntil { FloatViewRegistry.fbViewMap[4001L] != null && FloatViewRegistry.bkViewMap[5001L] != null }

        assertEquals("2 - 1", FloatViewRegistry.fbViewMap[4001L]!!.findViewById<TextView>(R.id.score).text.toString())
        assertNotNull(FloatViewRegistry.bkViewMap[5001L])
        // Reads the matchIdList sent in the last request of that kind, as Long values.
        fun ids(apiName: String) = backend.last(apiName).fields.getJSONArray("matchIdList").map { (it as Number).toLong() }
        assertEquals(listOf(4001L), ids("getMatchListByDate"))
        assertEquals(listOf(5001L), ids("getBkMatchListByDate"))
    }
}
