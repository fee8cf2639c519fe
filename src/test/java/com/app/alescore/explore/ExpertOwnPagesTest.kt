package com.app.alescore.explore

import android.app.Application
import android.content.Intent
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.MyExplorerHomeActivity
import com.app.alescore.MyExplorerMessageInfoActivity
import com.app.alescore.MyExplorerPlanListActivity
import com.app.alescore.MyExplorerTakeCoinActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.app.alescore.explore.ExploreTestSupport.tap
import com.app.alescore.explore.ExploreTestSupport.viewWithText
import com.app.alescore.explore.ExploreTestSupport.waitUntil
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpertOwnPagesTest {
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun incomeAndAnnouncementShowTheServersFigures() {
        logIn()
        val income = Robolectric.buildActivity(MyExplorerTakeCoinActivity::class.java, Intent(app, MyExplorerTakeCoinActivity::class.java))
            .setup().get()
        waitUntil(income.window.decorView) { income.dataBinding.yjsTv.text.toString() == "120.50" }
        assertEquals("36.50", income.dataBinding.wjsTv.text.toString())
        waitUntil(income.window.decorView) { viewWithText(income.window.decorView, "Reade***") != null }

        val message = Robolectric.buildActivity(MyExplorerMessageInfoActivity::class.java,
            Intent(app, MyExplorerMessageInfoActivity::class.java).putExtra("id", 801L)).setup().get()
        waitUntil(message.window.decorView) { message.dataBinding.messageTitle.text.toString() == "Bar reviews now take one hour" }
        assertEquals("801", backend.last("getExpertSystemMsgDetail").fields.getString("cmsId"))
    }
}
