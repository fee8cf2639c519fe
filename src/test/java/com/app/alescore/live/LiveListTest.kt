/*
 * Shows the live list fragment in a bare host activity after signing in through SpHelper. It waits
 * for the anchors' rooms from the backend, checks the anchor and plan names, and taps the first
 * room to check the intent that opens it.
 */
package com.app.alescore.live

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.BaseActivity
import com.app.alescore.live.activity.LiveDetailActivity
import com.app.alescore.live.fragment.FragmentLive
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.AppBackend
import unnamed.SpHelper
import testsupport.texts
import testsupport.waitUntil

/** The live list: the anchors' rooms and plans from the server, and a tap that opens a room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveListTest {

    /** A screen that holds the live list as a page, as a main tab would. */
    class Host : BaseActivity()

    @Test
    fun theListShowsTheRoomsAndATapOpensOne() {
        /**
         * The backend is started inside the test rather than held in a field, since only views and
         * intents are checked.
         */
        AppBackend.start()
        /**
         * Writing user data with a member id and login token signs the test in before the screen
         * reads it.
         */
        SpHelper.setUserData(RuntimeEnvironment.getApplication(),
            """{"memberId":1001,"nickName":"Tester","loginToken":"t-1001"}""")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        /**
         * commitNow attaches the fragment synchronously, so its lists can be looked up right
         * after.
         */
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentLive.newInstance(-1, -1)).commitNow()

        val anchors = host.findViewById<RecyclerView>(R.id.anchorRecyclerView)
        assertTrue(waitUntil { anchors.adapter?.itemCount == 2 })
        assertEquals(listOf("Coach K", "Hoops Wang"), anchors.texts(R.id.anchorNameTv))
        val plans = host.findViewById<RecyclerView>(R.id.planRecyclerView)
        /**
         * The plan list is read without a wait, relying on it having filled by the time the
         * anchors did.
         */
        assertEquals(listOf("Home win tonight"), plans.texts(R.id.titleUser))

        anchors.getChildAt(0).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, opened.component!!.className)
        /**
         * Room id 101 travels as a long extra under live_room_id, and the default of 0 fails the
         * check if the extra is missing.
         */
        assertEquals(101L, opened.getLongExtra("live_room_id", 0))
    }
}
