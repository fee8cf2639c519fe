/*
 * Drives three prediction screens against a local backend that records each request by name and
 * can be told what to reply. Each test signs in through logIn, builds a screen with Robolectric,
 * and waits with waitUntil for data to arrive. It then taps through the screen and checks both the
 * views and the fields of the requests sent. The first test hosts the forecast fragment inside
 * HostActivity, while the others start PredictionResultActivity and the activity that
 * ExplorePredictionActivity.createIntent points at.
 */
package com.app.alescore.explore

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.alescore.CoinCenterActivity
import com.app.alescore.ExplorePredictionActivity
import com.app.alescore.PredictionInfoActivity
import com.app.alescore.PredictionResultActivity
import com.app.alescore.explore.ExploreTestSupport.CONTENT
import com.app.alescore.explore.ExploreTestSupport.HostActivity
import com.app.alescore.explore.ExploreTestSupport.assertOnScreen
import com.app.alescore.explore.ExploreTestSupport.assertSideBySide
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.app.alescore.fragment.FragmentExploreForecast
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import testsupport.popup
import testsupport.tap
import testsupport.text
import testsupport.waitFor
import testsupport.viewWithText
import testsupport.waitUntil

/**
 * The qualifiers fix a screen 411dp wide and 2400dp tall, which the on-screen and side-by-side
 * checks are measured against. LazyApplication defers creating the application until a test first
 * asks for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PredictionsTest {
    /**
     * JUnit makes a new instance for every test method, so each test starts its own backend
     * through this initialiser.
     */
    private val backend = AppBackend.start()

    @Test
    fun predictionsPageSellsThePackageAndAnUnpaidPurchaseOpensTheCoinCenter() {
        logIn()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val forecast = FragmentExploreForecast.newInstance()
        // commitNow adds the fragment synchronously, so requireView on the next line already has a
        // view instead of throwing.
        activity.supportFragmentManager.beginTransaction().add(CONTENT, forecast).commitNow()
        val root = forecast.requireView()
        assertTrue(waitUntil { viewWithText(root, "Manchester United") != null })
        // The plan list request must carry contentType "2", read from the most recent
        // getExpertPlanList call.
        assertEquals("2", backend.last("getExpertPlanList").fields.getString("contentType"))
        val lock = forecast.dataBinding.lockTv.text.toString()
        // The lock label must mention both the price 30 and the per-day unit string, and the label
        // itself is passed as the assertion message so a failure shows what was rendered.
        assertTrue(lock, lock.contains("30") && lock.contains(activity.getString(R.string.a_day)))

        tap(forecast.dataBinding.lockLayout)
        assertTrue(waitUntil { popup()?.isShowing == true })
        tap(popup()!!.contentView.findViewById(R.id.ok))
        // The buy request goes out only after the popup's ok button and must ask for one day. The
        // test then expects the ins_balance toast and a start of CoinCenterActivity, read from the
        // activity's started-intent queue.
        assertTrue(waitUntil { backend.requests("buyExpertPackage").isNotEmpty() })
        assertEquals("1", backend.last("buyExpertPackage").fields.getString("days"))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ins_balance) })
        assertEquals(CoinCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPicksBuyPopupNamesItAndRefusesWithoutTheAgreement() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val result = Robolectric.buildActivity(PredictionResultActivity::class.java,
            Intent(app, PredictionResultActivity::class.java).putExtra("planId", "6001")).setup().get()
        val unlock = result.findViewById<TextView>(R.id.unlockBut)
        // the button takes the plan's price (and its tap) when the plan comes
        assertTrue(waitUntil { unlock.isShown && unlock.text.toString() == "18 coins to unlock" })
        // fewer coins than the price: the balance reads short and the last-used store (Alipay) is picked
        backend.reply("getMemberBaseRecord", """{"code":1,"data":{"memberId":7001,"ableBlance":5}}""")
        tap(unlock)
        // waitFor returns the showing popup itself, so its contentView can be read directly. The
        // label and coin description must reflect the price of 18 and the balance of 5 set just
        // above, which is set before the tap so the sheet sees it.
        val sheet = waitFor { popup()?.takeIf { it.isShowing } }.contentView
        assertEquals("Tip unlocked for 18 coins", text(sheet, R.id.label))
        assertEquals(result.getString(R.string.ins_balance), text(sheet, R.id.coinPayDesc))
        // Traced through the taps, the agreement starts on. One tap on agreeLayout turns it off,
        // so ok is refused with the please_read_and_agree_rule toast and no memberCreateOrder is
        // sent. The second tap turns it back on and lets the order go out.
        tap(sheet.findViewById(R.id.agreeLayout))
        tap(sheet.findViewById(R.id.ok))
        assertEquals(result.getString(R.string.please_read_and_agree_rule), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests("memberCreateOrder").isEmpty())
        tap(sheet.findViewById(R.id.agreeLayout))
        tap(sheet.findViewById(R.id.ok))
        assertTrue(waitUntil { backend.requests("memberCreateOrder").isNotEmpty() })
        // The order's payStore only has to contain the expected store key, not equal it.
        assertTrue(backend.last("memberCreateOrder").fields.getString("payStore").contains("alipay"))
    }

    @Test
    fun modelPredictionsShowTheModelsRecord() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        // createIntent is checked to target PredictionInfoActivity before that activity is built
        // from the same intent.
        assertEquals(PredictionInfoActivity::class.java.name, ExplorePredictionActivity.createIntent(app).component!!.className)
        val info = Robolectric.buildActivity(PredictionInfoActivity::class.java, ExplorePredictionActivity.createIntent(app))
            .setup().get()
        val root = info.window.decorView
        // The history line is matched against history_max_x_win_count formatted with "7", so a
        // change to that resource or its placeholder breaks this wait.
        assertTrue(waitUntil { viewWithText(root, info.getString(R.string.history_max_x_win_count, "7")) != null })
        // The home team may render under either its short or its full name, so both forms are
        // accepted here and in the lookup below.
        assertTrue(waitUntil { viewWithText(root, "Man Utd") != null || viewWithText(root, "Manchester United") != null })
        // a title bar with its back arrow; each pick's teams on one line; the buy bar
        assertOnScreen(info.dataBinding.backIv)
        val home = viewWithText(root, "Man Utd") ?: viewWithText(root, "Manchester United")
        // ancestorWithId climbs from the team label to its cardView row. The away name is looked
        // up inside that row, so the side-by-side check compares the teams of one pick.
        val row = testsupport.ancestorWithId(home!!, R.id.cardView)
        assertSideBySide(home, row.findViewById(R.id.rightName))
        assertOnScreen(info.dataBinding.bottomBuy)
    }
}
