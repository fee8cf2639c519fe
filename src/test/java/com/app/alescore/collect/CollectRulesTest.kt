/*
 * Checks two rules the collect and search screens rely on: how many football search entries are
 * kept and in which order, and how a sync of followed ids handles a reply that lacks the asked
 * type. History goes straight through `FragmentSearchFBDefault.saveFootballHistory` into the app's
 * DAO. The followed ids go through `CollectManager`, whose callback result and in-memory ids are
 * both checked against the replies the backend gives.
 */
package com.app.alescore.collect

import android.app.Activity
import com.alibaba.fastjson.JSONArray
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentSearchFBDefault
import com.app.alescore.util.CollectManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import standin.Backend
import testsupport.waitUntil

/** The rules the collect and search screens rest on: the kept search history and the followed-id sync. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollectRulesTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // With lazy application loading on, this call creates the application first, so
        // `MyApp.app` and its DAO session exist before they are used.
        RuntimeEnvironment.getApplication()
        backend = AppBackend.start()
        // Emptying the history table makes the counts below depend only on this test's saves.
        MyApp.app.daoSession.searchLeagueHistoryDao.deleteAll()
    }

    @Test
    fun searchHistoryKeepsTheTenLatestAndMovesARepeatUp() {
        val activity = Robolectric.buildActivity(com.app.alescore.BaseActivityTest.HostActivity::class.java).setup().get()
        for (i in 1..10) {
            FragmentSearchFBDefault.saveFootballHistory(activity, "q$i")
            // A few milliseconds between saves keep them apart in time, so which entry is oldest
            // is clear.
            Thread.sleep(3)
        }
        // Searching q1 again makes it the latest, so q2 is the oldest when an eleventh comes.
        FragmentSearchFBDefault.saveFootballHistory(activity, "q1")
        Thread.sleep(3)
        FragmentSearchFBDefault.saveFootballHistory(activity, "q11")

        val kept = MyApp.app.daoSession.searchLeagueHistoryDao.loadAll().map { it.content }
        // Traced: q1..q10 fill ten places; saving q1 again keeps one q1 as the latest; q11 then
        // drops q2, the oldest, leaving ten.
        assertEquals(10, kept.size)
        assertTrue(kept.contains("q1"))
        assertFalse(kept.contains("q2"))
        assertEquals(1, kept.count { it == "q1" })
    }

    @Test
    fun aSyncWithoutATypeForgetsItsFollowedIds() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ids: JSONArray? = null
        // The first sync of type 3 uses the default reply, and its ids include 36.
        CollectManager.getSyncCollectIdArray(context, 3) { ids = it }
        assertTrue(waitUntil { ids != null })
        assertTrue(CollectManager.containsCollectId(3, 36))

        // This reply maps ids only under key "5", so type 3 is missing from it.
        backend.reply("deviceAttentionSynch", """{"code":1,"msg":"success","data":{"mapListId":{"5":[1001]}}}""")
        ids = null
        CollectManager.getSyncCollectIdArray(context, 3) { ids = it }
        assertTrue(waitUntil { ids != null })
        // The callback gets an empty array, and id 36 is no longer held for type 3.
        assertEquals(0, ids!!.size)
        assertFalse(CollectManager.containsCollectId(3, 36))
        // The sync request asked for type 3 alone.
        assertEquals("[3]", backend.last("deviceAttentionSynch").fields.getJSONArray("typeList").toJSONString())
    }
}
