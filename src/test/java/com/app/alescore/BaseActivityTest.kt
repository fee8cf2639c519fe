/*
 * Robolectric tests for two pieces of BaseActivity code. The first test checks how a stored user
 * record is read: whether it counts as a user, and its id, token and VIP status. The second test
 * checks how a LazyFragment reports being shown as the user-visible hint changes.
 */
package com.app.alescore

import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject
import com.app.alescore.fragment.LazyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    /**
     * Gives the tab fragment a container with id android.R.id.content + 1; the pager test adds its
     * fragment there.
     */
    class HostActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = android.R.id.content + 1 })
        }
    }

    /**
     * The counters record how often each visibility hook fires.
     */
    class TabFragment : LazyFragment() {
        var firstVisible = 0
        var visible = 0
        override fun onFirstUserVisible() { firstVisible++ }
        override fun onUserVisible() { visible++ }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun storedUserCountsOnlyWithAMemberId() {
        // A record with memberId 0 still has a token, but both lookups must return null, so a zero
        // memberId counts as no user.
        SpHelper.setUserData(app, JSONObject().fluentPut("memberId", 0).fluentPut("loginToken", "t0").toJSONString())
        assertNull(BaseActivity.getUser(app))
        assertNull(BaseActivity.getTokenFor(app))

        // The test expects this record, with status 2, to be a VIP, and a record with only a
        // memberId not to be one.
        SpHelper.setUserData(app, JSONObject().fluentPut("memberId", 7).fluentPut("loginToken", "t7").fluentPut("status", 2).toJSONString())
        // The activity is built after the record is stored, so currentUserId and token come from
        // it.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        assertEquals(7L, activity.currentUserId)
        assertEquals("t7", activity.token)
        assertTrue(activity.isVipUser(activity.currentUser))
        assertFalse(activity.isVipUser(JSONObject().fluentPut("memberId", 7)))
    }

    @Test
    fun pagerTabLoadsOnceWhenFirstShown() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = TabFragment()
        // The hint is false before the fragment is attached, so attaching it must not count as a
        // first showing.
        tab.setUserVisibleHint(false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, tab).commitNow()
        assertEquals(0, tab.firstVisible)

        // The test expects true, false, true to fire onFirstUserVisible once and onUserVisible on
        // both true calls, the first one included.
        tab.setUserVisibleHint(true)
        tab.setUserVisibleHint(false)
        tab.setUserVisibleHint(true)
        assertEquals(1, tab.firstVisible)
        assertEquals(2, tab.visible)
    }
}
