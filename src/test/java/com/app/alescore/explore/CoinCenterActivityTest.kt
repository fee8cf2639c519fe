/*
 * Opens the coin purchase screen for a logged-in user and checks what a tap on its confirm button
 * sends and shows. The main test waits for the three packs and a balance of 5. It then expects
 * memberCreateOrder followed by memberCreateCaiTaoPayOrder carrying the returned order number, and
 * then a VIEW intent. The other tests swap single replies with backend.reply before the screen
 * opens. Empty pay records block the order with a toast, reply code 10 asks for confirmation in a
 * popup before paying, and code 11 shows its message and ends in a toast.
 */
package com.app.alescore.explore

import org.junit.Assert.assertFalse
import testsupport.text
import testsupport.popup
import testsupport.waitFor
import testsupport.tapOnScreen
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.CoinCenterActivity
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
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.tap
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CoinCenterActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and replies set
     * in one test never reach another.
     */
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup takes the activity through create, start and resume, so its first requests go out as
     * soon as open returns.
     */
    private fun open() = Robolectric.buildActivity(CoinCenterActivity::class.java, CoinCenterActivity.createIntent(app))
        .setup().get()

    @Test
    fun coinsAreOrderedWithTheChosenPayWayAndTheBalanceStaysUnpaid() {
        logIn()
        val activity = open()
        val goods = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The pack list and the balance load on their own. The confirm tap behaves as tested only
        // after both are there.
        assertTrue(waitUntil { goods.adapter!!.itemCount == 3 })
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.coinTv).text.toString() == "5" })

        // the last pay way (alipay) is chosen and the agreement ticked already; the second pack is preselected
        tap(activity.findViewById(R.id.ok))
        // The pay request uses the order number from memberCreateOrder, so once it is seen both
        // requests have gone out.
        assertTrue(waitUntil { backend.requests("memberCreateCaiTaoPayOrder").isNotEmpty() })
        val order = backend.last("memberCreateOrder").fields
        assertEquals("coin300", order.getString("productId"))
        assertEquals("alipay", order.getString("payStore"))
        assertEquals("A20250510001", backend.last("memberCreateCaiTaoPayOrder").fields.getString("orderNo"))
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // The balance is unchanged, as opening the pay intent pays nothing here.
        assertEquals("5", activity.findViewById<TextView>(R.id.coinTv).text.toString())
    }

    @Test
    fun noOrderWithoutPayWayAndAgreement() {
        logIn()
        // With an empty status record and pay-way list, no pay way is chosen and no agreement
        // ticked, so the tap stops at the hint toast.
        backend.reply("getMemberPayStatusRecord", """{"code":1,"data":{}}""")
        backend.reply("getMemberPlayStore", """{"code":1,"data":[]}""")
        val activity = open()
        assertTrue(waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 })
        tap(activity.findViewById(R.id.ok))
        assertEquals(activity.getString(R.string.pay_no_select_no_agree_hint), ShadowToast.getTextOfLatestToast())
        assertEquals(0, backend.requests("memberCreateOrder").size)
    }

    @Test
    fun aCheckedOrderIsPaidOnlyAfterTheUserGoesOn() {
        logIn()
        // Code 10 with a message holds the pay step until the user confirms in a popup showing
        // that message.
        backend.reply("memberCreateOrder", """{"code":10,"msg":"A large order: go on?","data":{"orderNo":"A20250510001"}}""")
        val activity = open()
        assertTrue(waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 })
        tap(activity.findViewById(R.id.ok))
        val hint = waitFor { popup()?.takeIf { it.isShowing } }
        assertEquals("A large order: go on?", text(hint.contentView, R.id.contentTv))
        // No pay request may exist before ok is tapped. After the tap, one must follow.
        assertTrue(backend.requests("memberCreateCaiTaoPayOrder").isEmpty())
        tapOnScreen(hint.contentView.findViewById(R.id.ok))
        assertTrue(waitUntil { backend.requests("memberCreateCaiTaoPayOrder").isNotEmpty() })
    }

    @Test
    fun aClosedPaymentSaysSoAndOffersCustomerService() {
        logIn()
        // Code 11 ends the order with its message in a popup. Its ok button both closes the popup
        // and leaves the not-installed toast as the latest one.
        backend.reply("memberCreateOrder", """{"code":11,"msg":"Paying is closed today"}""")
        val activity = open()
        assertTrue(waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 })
        tap(activity.findViewById(R.id.ok))
        val hint = waitFor { popup()?.takeIf { it.isShowing } }
        assertEquals("Paying is closed today", text(hint.contentView, R.id.contentTv))
        tapOnScreen(hint.contentView.findViewById(R.id.ok))
        assertFalse(hint.isShowing)
        assertEquals(activity.getString(R.string.wei_xin_not_install), ShadowToast.getTextOfLatestToast())
    }
}
