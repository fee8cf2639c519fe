package com.app.alescore.service

import com.app.alescore.app.MyApp
import com.app.alescore.bean.FloatMatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import unnamed.SpHelper
import testsupport.waitUntil

/** The float window reloads the matches the user put on it and asks the server for their scores. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FloatServiceReloadTest {

    @Test
    fun storedFootballAndBasketballMatchesAreFetchedAgain() {
        val backend = AppBackend.start()
        // The language the app stores once it has started (MainActivity).
        SpHelper.setLanguage(RuntimeEnvironment.getApplication(), "en")
        val dao = MyApp.app.daoSession.floatMatchDao
        dao.deleteAll()
        dao.insert(FloatMatch().apply { matchId = 4001L; type = FloatMatch.TYPE_FOOTBALL; sortIndex = 0L })
        dao.insert(FloatMatch().apply { matchId = 5001L; type = FloatMatch.TYPE_BASKETBALL; sortIndex = 1L })
        val service = Robolectric.buildService(FloatService::class.java).create().get()

        service.loadMatchesFromDb()
        waitUntil { backend.last("getMatchListByDate") != null && backend.last("getBkMatchListByDate") != null }

        fun ids(apiName: String) = backend.last(apiName).fields.getJSONArray("matchIdList").map { (it as Number).toLong() }
        assertEquals(listOf(4001L), ids("getMatchListByDate"))
        assertEquals(listOf(5001L), ids("getBkMatchListByDate"))
    }
}
