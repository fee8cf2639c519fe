/*
 * Covers the pages an expert sees of their own account: the home page, the plan list with its type
 * filter, the income page and a notice's detail. Each test builds one activity, waits for text
 * from the backend's reply and then checks either the intent started by a tap or the fields of the
 * last request of a given name. The qualifier gives a 2400dp-high screen, so long pages lay out
 * further down.
 */
package com.app.alescore.explore

import android.content.Intent
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.MyExplorerHomeActivity
import com.app.alescore.MyExplorerMessageInfoActivity
import com.app.alescore.MyExplorerPlanListActivity
import com.app.alescore.MyExplorerTakeCoinActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.popup
import testsupport.tap
import testsupport.tapText
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExpertOwnPagesTest {
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun expertHomeShowsTodaysPlansAndOpensThemAndTheFullList() {
        logIn()
        val home = Robolectric.buildActivity(MyExplorerHomeActivity::class.java, Intent(app, MyExplorerHomeActivity::class.java))
            .setup().get()
        val root = home.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Home wins this weekend") != null })
        // These check that the name and the notice are shown exactly as the reply gives them.
        assertEquals("Tester", (viewWithText(root, "Tester"))!!.text.toString())
        assertEquals("Bar reviews now take one hour", viewWithText(root, "Bar reviews now take one hour")!!.text.toString())

        tapText(root, "Home wins this weekend")
        // nextStartedActivity removes the intent it returns, so the second read after the next tap
        // sees only the plan list's intent.
        var next = shadowOf(home).nextStartedActivity
        assertEquals(ExploreProDetailsActivity::class.java.name, next.component!!.className)
        // The plan's id 5101 from the reply goes on as planId. 0 is only the fallback if the extra
        // is missing.
        assertEquals(5101L, next.getLongExtra("planId", 0))

        tap(home.findViewById(R.id.planCountView))
        next = shadowOf(home).nextStartedActivity
        assertEquals(MyExplorerPlanListActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun planListFiltersByType() {
        logIn()
        val list = Robolectric.buildActivity(MyExplorerPlanListActivity::class.java, Intent(app, MyExplorerPlanListActivity::class.java))
            .setup().get()
        val root = list.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Home wins this weekend") != null })
        // The first load sends no content type, so getInteger gives null. After the prediction
        // filter is picked in the popup, the next request carries 2 and the label shows the
        // choice.
        assertEquals(null, backend.last("getAdminExpertPlanList").fields.getInteger("contentType"))
        tap(list.dataBinding.filterView)
        tapText(popup()!!.contentView, list.getString(R.string.prediction))
        assertTrue(waitUntil { backend.last("getAdminExpertPlanList").fields.getIntValue("contentType") == 2 })
        assertEquals(list.getString(R.string.prediction), list.dataBinding.filterTv.text.toString())
    }

    @Test
    fun incomeAndAnnouncementShowTheServersFigures() {
        logIn()
        val income = Robolectric.buildActivity(MyExplorerTakeCoinActivity::class.java, Intent(app, MyExplorerTakeCoinActivity::class.java))
            .setup().get()
        // Both amounts appear as the reply's strings with two decimals. The reader's name is
        // matched in its masked form as it stands.
        assertTrue(waitUntil { income.dataBinding.yjsTv.text.toString() == "120.50" })
        assertEquals("36.50", income.dataBinding.wjsTv.text.toString())
        assertTrue(waitUntil { viewWithText(income.window.decorView, "Reade***") != null })

        val message = Robolectric.buildActivity(MyExplorerMessageInfoActivity::class.java,
            Intent(app, MyExplorerMessageInfoActivity::class.java).putExtra("id", 801L)).setup().get()
        assertTrue(waitUntil { message.dataBinding.messageTitle.text.toString() == "Bar reviews now take one hour" })
        assertEquals("801", backend.last("getExpertSystemMsgDetail").fields.getString("cmsId"))
    }
}
