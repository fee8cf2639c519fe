/*
 * Checks the coupon list screen. Its first page shows the user's unused coupons from
 * getHdGiftRecord, each with its coin value and a go-to-use label. Moving the view pager to the
 * second page sends the same request with status 1 and lists a used coupon whose card opens the
 * plan it was spent on.
 */
package com.app.alescore.explore

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.MyCouponActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.app.alescore.fragment.FragmentCouponList
import com.chad.library.adapter.base.BaseQuickAdapter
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
class MyCouponActivityTest {
    private val backend = AppBackend.start()

    @Test
    fun unusedCouponsAreCountedAndAUsedOneOpensItsPlan() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MyCouponActivity::class.java, MyCouponActivity.getStartIntent(app, 0))
            .setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)!!
        // The list is found by the fragment's "page" argument, since the fragment manager's order
        // need not match the pager's.
        fun page(i: Int) = activity.supportFragmentManager.fragments.filterIsInstance<FragmentCouponList>()
            .first { it.args.getIntValue("page") == i }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the request, the one-row data and a bound holder, because the data lands
        // before the row is laid out.
        assertTrue(waitUntil { backend.requests("getHdGiftRecord").isNotEmpty() && (page(0).adapter as BaseQuickAdapter<*, *>).data.size == 1 && page(0).findViewHolderForAdapterPosition(0) != null })
        val row = page(0).findViewHolderForAdapterPosition(0)!!.itemView
        // coinTv shows the coupon's value of 10 coins.
        assertEquals("10", row.findViewById<TextView>(R.id.coinTv).text.toString())
        assertEquals(activity.getString(R.string.go_to_use), row.findViewById<TextView>(R.id.selectTv).text.toString())

        // Switching pages makes the second list ask for the used coupons.
        pager.currentItem = 1
        assertTrue(waitUntil { backend.requests("getHdGiftRecord").any { it.fields.getIntValue("status") == 1 } })
        val used = page(1)
        assertTrue(waitUntil { (used.adapter as BaseQuickAdapter<*, *>).data.size == 1 && used.findViewHolderForAdapterPosition(0) != null })
        tap(used.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.cardView))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ExploreProDetailsActivity::class.java.name, next.component!!.className)
        // The used coupon's card opens plan 5001, the plan it paid for.
        assertEquals(5001L, next.getLongExtra("planId", 0))
    }
}
