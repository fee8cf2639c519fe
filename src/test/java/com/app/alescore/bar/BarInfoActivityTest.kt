/*
 * Tests BarInfoActivity, a bar's page: its details, the pay popup for joining or for the week
 * card, the order calls and the pay page they open, the coin shortfall that leads to the coin
 * center, a paid bar opening its room, and reporting the bar. open() starts the page for a bar id
 * and returns its controller, so a test can later pause and resume it. payPopup() clicks a button
 * and waits until the top window holds payWayLayout. In these tests bar "101" asks for payment and
 * "102" opens straight into its room. Replies a test needs, such as a low balance, are set before
 * the popup is asked for.
 */
package com.app.alescore.bar

import android.content.Intent
import android.view.View
import com.app.alescore.BarChatRoomActivity
import com.app.alescore.BarInfoActivity
import com.app.alescore.BarReportActivity
import com.app.alescore.CoinCenterActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import standin.Backend
import unnamed.AppUtils
import testsupport.closeAll
import testsupport.started
import testsupport.waitUntil
import testsupport.tapOnScreen
import testsupport.topWindow
import testsupport.shows
import testsupport.text
import testsupport.texts
import testsupport.runMainLooperFor

/** A bar's page: its details, joining it through the app's order calls (the backend leaves it unpaid), reporting it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp")
class BarInfoActivityTest {
    /**
     * Set anew in setUp; tests read the page's requests from it and may override a reply.
     */
    private lateinit var backend: Backend

    /** Ends the bar pages, so their follow receivers go with them. */
    @After fun tearDown() = closeAll()

    @Before
    fun setUp() {
        backend = barStarted()
    }

    private fun open(barId: String): ActivityController<BarInfoActivity> {
        // started(it) runs inside also, so the controller itself is returned and can be paused and
        // resumed later.
        val controller = Robolectric.buildActivity(BarInfoActivity::class.java,
            BarInfoActivity.buildIntent(RuntimeEnvironment.getApplication(), barId)).also { started(it) }
        // enterBar appears only once the bar's details are in, so callers get a page that is ready
        // to click.
        assertTrue(waitUntil { controller.get().findViewById<View>(R.id.enterBar) != null })
        return controller
    }

    /** Enter (or the week card) on an unpaid bar: the pay popup, once the member record, last pay and pay ways are in. */
    private fun payPopup(info: BarInfoActivity, button: Int = R.id.enterBar): View {
        // button defaults to enterBar; buyWeek gives the week card popup.
        AppUtils.resetClickTime()
        info.findViewById<View>(button).performClick()
        var popup: View? = null
        // The popup arrives only after several calls return, so the lambda retries until
        // payWayLayout exists. The whole top window is returned so label, desc and ok can be found
        // in it.
        assertTrue(waitUntil { popup = topWindow().findViewById(R.id.payWayLayout); popup != null })
        return topWindow()
    }

    @Test
    fun barPageShowsTheBarAndItsMatches() {
        val info = open("101").get()
        assertTrue(info.shows("Manchester derby night"))
        assertTrue(info.shows("Barman Lee"))
        assertTrue(info.shows("City press high"))
        // The league name shows later than the other details, hence the wait. The detail request
        // carries the bar id "101".
        assertTrue(waitUntil { info.shows("Premier League") })
        assertEquals("101", backend.last("getBallBarPlanDetail").fields.getString("ballBarPlanId"))
    }

    @Test
    fun payingOnlineOrdersTheBarAndOpensThePayPageButTheBarStaysUnpaid() {
        val controller = open("101")
        val info = controller.get()
        // fewer coins than the price: the balance reads short and the last-used store (Alipay) is picked
        backend.reply("getMemberBaseRecord", """{"code":1,"data":{"memberId":7001,"ableBlance":5}}""")
        val popup = payPopup(info)
        // A balance of 5 is below the price of 38 coins, so coinPayDesc reads ins_balance instead
        // of the balance.
        assertEquals(info.getString(R.string.ins_balance), text(popup, R.id.coinPayDesc))
        tapOnScreen(popup.findViewById(R.id.ok))

        // Ok creates the order and then opens the pay page as an ACTION_VIEW intent ending in
        // /pay/order.html.
        assertTrue(waitUntil { shadowOf(info).peekNextStartedActivity() != null })
        val browser = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.endsWith("/pay/order.html"))
        // The order has productType 5, planId 101 and an Alipay payStore. It is followed by
        // memberCreateCaiTaoPayOrder carrying orderNo A20250510001.
        val order = backend.last("memberCreateOrder").fields
        assertEquals(5, order.getIntValue("productType"))
        assertEquals("101", order.getString("planId"))
        assertTrue(order.getString("payStore").contains("alipay"))
        assertEquals("A20250510001", backend.last("memberCreateCaiTaoPayOrder").fields.getString("orderNo"))

        // Back from the pay page: the bar is reloaded, still unpaid, so the room does not open.
        val detailCalls = backend.requests("getBallBarPlanDetail").size
        controller.pause().resume()
        assertTrue(waitUntil { backend.requests("getBallBarPlanDetail").size > detailCalls })
        // Twenty seconds of main looper time are run so any delayed start would happen. The bar is
        // still unpaid, so no room intent is started.
        runMainLooperFor(20_000)
        assertNull(shadowOf(info).nextStartedActivity)
    }

    @Test
    fun payPopupShowsTheWaysAndRefusesWithoutTheAgreementThenTooFewCoinsSendTheUserToTheCoinCenter() {
        val info = open("101").get()
        val popup = payPopup(info)
        // With the default balance of 120, which is not below 38, coinPayDesc shows the balance
        // and the warning is visible.
        assertEquals("38 coins to join the bar", text(popup, R.id.label))
        assertEquals("Pay once to chat in this bar of Barman Lee", text(popup, R.id.desc))
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.warning).visibility)
        assertEquals("Balance 120 coins", text(popup, R.id.coinPayDesc))
        // Texts starting with "Pay " are dropped, which leaves only the two pay way names in
        // order.
        assertEquals(listOf("Alipay", "WeChat Pay"), texts(popup.findViewById(R.id.payWayLayout)).filter { !it.startsWith("Pay ") })
        // without the agreement ticked the popup refuses
        tapOnScreen(popup.findViewById(R.id.agreeLayout))
        tapOnScreen(popup.findViewById(R.id.ok))
        assertEquals(info.getString(R.string.please_read_and_agree_rule), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests("ballBarBuyPlan").isEmpty())
        // Ticked again, ok sends ballBarBuyPlan for 101. The page then shows ins_balance and
        // starts CoinCenterActivity.
        tapOnScreen(popup.findViewById(R.id.agreeLayout))
        tapOnScreen(popup.findViewById(R.id.ok))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == info.getString(R.string.ins_balance) })
        assertEquals("101", backend.last("ballBarBuyPlan").fields.getString("planId"))
        assertEquals(CoinCenterActivity::class.java.name, shadowOf(info).nextStartedActivity.component?.className)
    }

    @Test
    fun weekCardPopupShowsThePriceAndTheBarsItOpens() {
        val info = open("101").get()
        val popup = payPopup(info, R.id.buyWeek)
        // The week card shows its own price of 100, how many of the barman's bars it opens (3),
        // and no warning.
        assertEquals("100 coins for the week card", text(popup, R.id.label))
        assertEquals("The week card opens every bar of Barman Lee for a week (3 bars)", text(popup, R.id.desc))
        assertEquals(View.GONE, popup.findViewById<View>(R.id.warning).visibility)
    }

    @Test
    fun paidBarOpensItsChatRoom() {
        val info = open("102").get()
        AppUtils.resetClickTime()
        // For the paid bar, enterBar starts the room directly, with no popup, and passes barId
        // "102".
        info.findViewById<View>(R.id.enterBar).performClick()
        val room = shadowOf(info).nextStartedActivity
        assertEquals(BarChatRoomActivity::class.java.name, room.component?.className)
        assertEquals("102", room.getStringExtra("barId"))
    }

    @Test
    fun reportingTheBarSendsTheReasonAndText() {
        val info = open("101").get()
        // The report page is started from the recorded intent and shows the bar's title once
        // loaded.
        tapOnScreen(info.findViewById(R.id.reportIv))
        val intent = shadowOf(info).nextStartedActivity
        val report = Robolectric.buildActivity(BarReportActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { report.shows("Manchester derby night") })
        val reasons = report.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Tapping the first reason puts its text in editText. Appending " at 10:00" makes the sent
        // content that reason followed by the typed text.
        tapOnScreen(reasons.getChildAt(0).findViewById(R.id.textView))
        report.findViewById<android.widget.EditText>(R.id.editText).append(" at 10:00")
        tapOnScreen(report.findViewById(R.id.submit))
        assertTrue(waitUntil { backend.last("ballBarFeedbackSet") != null })
        val sent = backend.last("ballBarFeedbackSet").fields
        assertEquals("101", sent.getString("objectId"))
        // objectId is the bar id, and memberId arrives as the string "9001". The report page
        // finishes once the call is sent.
        assertEquals("9001", sent.getString("memberId"))
        assertEquals(report.getString(R.string.report_illegal_advertising) + " at 10:00", sent.getString("content"))
        assertTrue(waitUntil { report.isFinishing })
    }
}
