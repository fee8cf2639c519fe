/*
 * Drives the pro-plan detail screen against a local backend that records each request and can be
 * told what to reply. Each test signs in or stays signed out, then builds the activity through
 * createIntent with a plan id and a member id. It waits for the loaded detail to reach the
 * data-binding views, then taps through the unlock, payment and coupon flows. It checks both the
 * views and the request fields the backend received. Plan 5001 is a locked paid plan with a
 * coupon, plan 5002 is free, and one test swaps in a paid reply before opening.
 */
package com.app.alescore.explore

import org.junit.Assert.assertFalse
import testsupport.viewWithText
import testsupport.waitFor
import testsupport.tapOnScreen
import android.content.Intent
import android.view.View
import com.app.alescore.CoinCenterActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import testsupport.ancestorWithId
import testsupport.popup
import testsupport.tap
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExploreProDetailsActivityTest {
    /**
     * JUnit makes a fresh instance of the class for each test method, so every test gets its own
     * backend and its own request log.
     */
    private val backend = AppBackend.start()
    /**
     * A getter rather than a stored value, so the lazily loaded application is fetched only when a
     * test first needs it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start and resume, so the screen has already sent its detail request
     * when this returns.
     */
    private fun open(planId: Long, memberId: Long) = Robolectric.buildActivity(
        ExploreProDetailsActivity::class.java, ExploreProDetailsActivity.createIntent(app, planId, memberId)
    ).setup().get()

    @Test
    fun lockedPlanShowsItsMatchesAndCoinPaymentIsRefusedAsUnpaid() {
        logIn()
        val activity = open(5001, 9101)
        val b = activity.dataBinding
        // The detail reply arrives asynchronously, and until the name matches the other views may
        // still be empty, so the rest of the checks come after this wait.
        assertTrue(waitUntil { b.userName.text.toString() == "Tom Goals" })
        assertEquals("Two home wins for Saturday", b.titleUser.text.toString())
        assertEquals(2, b.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.lookTj.visibility)
        assertEquals(View.GONE, b.htmlText.visibility)
        // The price line is the plan's 28 coins followed by the coin label.
        assertEquals("28 " + activity.getString(R.string.coin_price), b.priceTv.text.toString())
        assertEquals("5001", backend.last("getExpertPlanDetail").fields.getString("planId"))
        // the best coupon is offered and taken off the price
        assertTrue(waitUntil { b.priceTv2.visibility == View.VISIBLE })
        assertEquals("-10", b.couponTv.text.toString())

        // A paid plan's unlock opens a payment popup rather than buying at once; coinPay picks
        // coins and ok confirms.
        tap(b.unlockBut)
        assertTrue(waitUntil { popup()?.isShowing == true })
        tap(popup()!!.contentView.findViewById(R.id.coinPay))
        tap(popup()!!.contentView.findViewById(R.id.ok))
        assertTrue(waitUntil { backend.requests("buyExpertPlan").isNotEmpty() })
        val buy = backend.last("buyExpertPlan").fields
        assertEquals("5001", buy.getString("planId"))
        // giftId carries the coupon that was applied automatically, so the purchase request
        // includes the discount shown above.
        assertEquals("3001", buy.getString("giftId"))
        // the app says the balance is short and opens the coin center
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(activity.getString(R.string.ins_balance), ShadowToast.getTextOfLatestToast())
        assertEquals(CoinCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A refused payment leaves the expert text hidden.
        assertEquals(View.GONE, b.htmlText.visibility)
    }

    @Test
    fun payingByLinkCreatesAnOrderAndOpensThePayPage() {
        logIn()
        val activity = open(5001, 9101)
        val b = activity.dataBinding
        assertTrue(waitUntil { b.priceTv2.visibility == View.VISIBLE })
        tap(b.unlockBut)
        assertTrue(waitUntil { popup()?.isShowing == true })
        // The first child of payWayLayout is the other payment way, chosen instead of coinPay.
        tap(popup()!!.contentView.findViewById<android.widget.LinearLayout>(R.id.payWayLayout).getChildAt(0))
        tap(popup()!!.contentView.findViewById(R.id.ok))
        assertTrue(waitUntil { backend.requests("memberCreateCaiTaoPayOrder").isNotEmpty() })
        assertEquals("3", backend.last("memberCreateOrder").fields.getString("productType"))
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The pay page opens as a VIEW intent at the backend's own address.
        assertEquals(backend.url() + "/pay/order.html", started.dataString)
    }

    @Test
    fun freePlanUnlocksWithoutPopupAndNeedsLogin() {
        // Opened with no user signed in.
        val activity = open(5002, 9102)
        val b = activity.dataBinding
        assertTrue(waitUntil { b.userName.text.toString() == "Anna Corners" })
        assertEquals(activity.getString(R.string.free_tip), b.priceTv.text.toString())
        assertEquals(View.GONE, b.couponView.visibility)
        tap(b.unlockBut)
        // Without a user the unlock tap starts another screen instead of buying;
        // nextStartedActivity also takes that intent off the queue.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        logIn()
        // Once signed in, the same tap sends buyExpertPlan directly.
        tap(b.unlockBut)
        assertTrue(waitUntil { backend.requests("buyExpertPlan").isNotEmpty() })
        assertEquals("5002", backend.last("buyExpertPlan").fields.getString("planId"))
    }

    @Test
    fun paidPlanShowsTheExpertText() {
        logIn()
        // reply replaces the backend's answer before the screen opens, so the first load already
        // sees userPayed true and the HTML content.
        backend.reply("getExpertPlanDetail", """{"code":1,"data":{"planDetail":{"planId":5001,"memberId":9101,
            "expertName":"Tom Goals","title":"Two home wins","price":28,"sportType":1,"gameType":1,"userPayed":true,
            "content":"<p>Back the home sides.</p>","listMatchVo":[]}}}""")
        val activity = open(5001, 9101)
        val b = activity.dataBinding
        assertTrue(waitUntil { b.htmlText.visibility == View.VISIBLE })
        // trim drops the whitespace that rendering the paragraph block adds around the text.
        assertEquals("Back the home sides.", b.htmlText.text.toString().trim())
        // Once paid, the bottom bar holding the price and unlock button is hidden.
        assertEquals(View.GONE, b.bottomLayout.visibility)
    }

    @Test
    fun theCouponSheetCanTakeTheCouponOff() {
        logIn()
        val activity = open(5001, 9101)
        val b = activity.dataBinding
        assertTrue(waitUntil { b.priceTv2.visibility == View.VISIBLE })
        tapOnScreen(b.couponView)
        val sheet = waitFor { popup()?.takeIf { it.isShowing } }
        // The row for using no coupon is found by its text and tapped through its enclosing
        // cardView.
        tapOnScreen(ancestorWithId(viewWithText(sheet.contentView, activity.getString(R.string.no_use_coupon))!!, R.id.cardView))
        // Choosing an option closes the sheet straight away.
        assertFalse(sheet.isShowing)
        assertEquals(activity.getString(R.string.no_can_use_coupon), b.couponTv.text.toString())
        // With no coupon there is no reduced price, so the second price line is hidden.
        assertEquals(View.GONE, b.priceTv2.visibility)
    }
}
