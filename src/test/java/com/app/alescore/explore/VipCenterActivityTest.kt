/*
 * Opens the VIP center while signed in and checks that the three product cards fit on the default
 * screen, with the membership reading not activated. It then taps the buy button and checks the
 * order request and the outgoing view intent. The status still reads not activated afterwards,
 * since nothing in the test reports the payment as done.
 */
package com.app.alescore.explore

import android.content.Intent
import com.app.alescore.VipCenterActivity
import com.app.alescore.explore.ExploreTestSupport.assertOnScreen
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
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.tap
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VipCenterActivityTest {
    private val backend = AppBackend.start()

    @Test
    fun membershipIsOrderedButStaysInactiveWhileUnpaid() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java, VipCenterActivity.createIntent(app))
            .setup().get()
        val b = activity.dataBinding
        // findViewHolderForAdapterPosition below returns null for any position that has not been
        // laid out, so the !! fails if a card is missing from the list.
        assertTrue(waitUntil { b.recyclerView.adapter!!.itemCount == 3 })
        // the three product cards fit on screen, the preselected second one (vip3) among them
        testsupport.runMainLooperFor(200)
        for (i in 0 until 3) assertOnScreen(b.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.itemMain))
        assertEquals(activity.getString(R.string.not_activated), b.userDesc.text.toString())
        assertEquals(activity.getString(R.string.activate_now), b.okTv.text.toString())

        tap(b.ok)
        // The wait is on memberCreateCaiTaoPayOrder, yet the fields are read from
        // memberCreateOrder, so the test relies on the order request already being recorded by
        // then.
        assertTrue(waitUntil { backend.requests("memberCreateCaiTaoPayOrder").isNotEmpty() })
        val order = backend.last("memberCreateOrder").fields
        assertEquals("1", order.getString("productType"))
        assertEquals("vip3", order.getString("productId"))
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // The hand-off is waited for with peek, so the intent is still queued for this read, which
        // then pops it and checks it is an ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertEquals(activity.getString(R.string.not_activated), b.userDesc.text.toString())
    }
}
