/*
 * Opens the member's and the expert's record screens and checks what each shows and what it asks
 * the backend for. Each test signs in, builds an activity with Robolectric, and waits for a known
 * row from the backend's data. Where a row leads on, the test taps it and reads the next intent
 * from the shadow's started-activity queue without starting it. Two tests then build the next
 * screen as well, so the extras passed between screens are checked where they arrive.
 */
package com.app.alescore.explore

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.app.alescore.ExploreModelInfoActivity
import com.app.alescore.ModelPackageActivity
import com.app.alescore.MyExplorerMessageInfoActivity
import com.app.alescore.MyExplorerMessageListActivity
import com.app.alescore.MyExplorerTakeCoinByHistoryActivity
import com.app.alescore.MyExplorerTakeHistoryActivity
import com.app.alescore.MyModelActivity
import com.app.alescore.MyOrderActivity
import com.app.alescore.MyPackageActivity
import com.app.alescore.explore.ExploreTestSupport.assertOnScreen
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.tapText
import testsupport.viewWithText
import testsupport.waitUntil

/** The member's and the expert's records: orders, packages, models, settlements, notices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecordsTest {
    /**
     * A new instance per test method means each test gets its own backend from this initialiser.
     */
    private val backend = AppBackend.start()
    /**
     * A getter rather than a stored value, so the application is only looked up when a test uses
     * it, in keeping with the lazy loading configured above.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun ordersListThePlanBought() {
        logIn()
        val orders = Robolectric.buildActivity(MyOrderActivity::class.java, Intent(app, MyOrderActivity::class.java)).setup().get()
        val root = orders.window.decorView
        assertTrue(waitUntil { viewWithText(root, "VIP: Manchester derby double") != null })
        // first() takes the earliest list request, so the check is that the list opens on page 1
        // rather than on whatever page a later load asked for.
        assertEquals("1", backend.requests("getMemberBuyOrderListV2").first().fields.getString("pageNo"))
    }

    @Test
    fun usedPackagesShowOnTheirTab() {
        logIn()
        val packages = Robolectric.buildActivity(MyPackageActivity::class.java, MyPackageActivity.createIntent(app)).setup().get()
        val root = packages.window.decorView
        assertTrue(waitUntil { backend.requests("getMemberPackageRecord").isNotEmpty() })
        // The package row is absent on the first tab and appears only once the pager moves to
        // index 1, so that row tells the tabs apart.
        assertEquals(null, viewWithText(root, "Week package"))
        packages.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertTrue(waitUntil { viewWithText(root, "Week package") != null })
        // At least one package-record request must carry useType 0, and any() passes whichever tab
        // sent it.
        assertTrue(backend.requests("getMemberPackageRecord").any { it.fields.getIntValue("useType") == 0 })

        val models = Robolectric.buildActivity(MyModelActivity::class.java, Intent(app, MyModelActivity::class.java)).setup().get()
        models.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertTrue(waitUntil { viewWithText(models.window.decorView, models.getString(R.string.model_type_1)) != null })
        // Both screens write to the same request log, so this check passes if any
        // getMemberPackageRecord call so far, from either screen, used packageType 3.
        assertTrue(backend.requests("getMemberPackageRecord").any { it.fields.getIntValue("packageType") == 3 })
    }

    @Test
    fun aModelOpensItsRecordAndPicks() {
        logIn()
        val models = Robolectric.buildActivity(ModelPackageActivity::class.java, ModelPackageActivity.createIntent(app)).setup().get()
        var root = models.window.decorView
        assertTrue(waitUntil { viewWithText(root, models.getString(R.string.model_type_2)) != null })
        assertEquals("65%", viewWithText(root, "65%")?.text.toString())
        tapText(root, models.getString(R.string.model_type_2))
        val next = shadowOf(models).nextStartedActivity
        assertEquals(ExploreModelInfoActivity::class.java.name, next.component!!.className)
        // Tapping the second model type must pass modelType 2 in the intent. getIntExtra falls
        // back to 0 when the extra is missing, so an absent extra fails here.
        assertEquals(2, next.getIntExtra("modelType", 0))

        val info = Robolectric.buildActivity(ExploreModelInfoActivity::class.java, ExploreModelInfoActivity.createIntent(app, 1)).setup().get()
        root = info.window.decorView
        assertTrue(waitUntil { viewWithText(root, "321 subscribers") != null })
        // The info screen is built for model type 1, and the match list request must echo that 1.
        assertEquals(1, backend.last("getFootballModelMatchList").fields.getIntValue("modelType"))
        // the title bar (back, help) over the model's card, the buy bar under the list
        assertOnScreen(info.findViewById(R.id.backIv))
        assertOnScreen(info.findViewById(R.id.rightIv))
        assertOnScreen(viewWithText(root, "321 subscribers"))
        assertOnScreen(info.findViewById(R.id.bottomBuy))
    }

    @Test
    fun aSettlementOpensItsSales() {
        logIn()
        val bills = Robolectric.buildActivity(MyExplorerTakeHistoryActivity::class.java, Intent(app, MyExplorerTakeHistoryActivity::class.java)).setup().get()
        // The wait makes sure the amount row exists before tapText looks for it.
        assertTrue(waitUntil { viewWithText(bills.window.decorView, "120.50") != null })
        tapText(bills.window.decorView, "120.50")
        val next = shadowOf(bills).nextStartedActivity
        assertEquals(MyExplorerTakeCoinByHistoryActivity::class.java.name, next.component!!.className)

        // The sales screen is built from the very intent the tap produced, so settlementId 901 in
        // the detail request shows the extra survived the hand-off.
        val sales = Robolectric.buildActivity(MyExplorerTakeCoinByHistoryActivity::class.java, next).setup().get()
        assertTrue(waitUntil { viewWithText(sales.window.decorView, "+19.60") != null })
        assertEquals(901, backend.last("getAdminExpertShareDetail").fields.getIntValue("settlementId"))
    }

    @Test
    fun aNoticeOpensItsText() {
        logIn()
        val notices = Robolectric.buildActivity(MyExplorerMessageListActivity::class.java, Intent(app, MyExplorerMessageListActivity::class.java)).setup().get()
        val root = notices.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Bar reviews now take one hour") != null })
        tapText(root, "Bar reviews now take one hour")
        val next = shadowOf(notices).nextStartedActivity
        assertEquals(MyExplorerMessageInfoActivity::class.java.name, next.component!!.className)
        // The notice id travels as a long extra. With a default of 0, the check fails if the extra
        // is missing or was stored as another type.
        assertEquals(801L, next.getLongExtra("id", 0))
    }
}
