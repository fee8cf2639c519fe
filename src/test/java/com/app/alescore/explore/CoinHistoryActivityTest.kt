/*
 * Opens the wallet page for a logged-in user and checks its two-row list. The first row is a
 * balance header showing 5 coins. The second is a single wallet log entry of +5, labelled with the
 * get_premium string. It also checks that the log is asked for from page 1.
 */
package com.app.alescore.explore

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.CoinHistoryActivity
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CoinHistoryActivityTest {
    private val backend = AppBackend.start()

    @Test
    fun balanceAndWalletLogAreListed() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CoinHistoryActivity::class.java, Intent(app, CoinHistoryActivity::class.java))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The data size alone is not enough: the second row's view holder must also be bound.
        // Otherwise findViewHolderForAdapterPosition(1) returns null and the reads below fail.
        assertTrue(waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 && list.findViewHolderForAdapterPosition(1) != null })
        assertEquals("5", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.coinTv).text.toString())
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("+5", row.findViewById<TextView>(R.id.countTv).text.toString())
        assertEquals(activity.getString(R.string.get_premium), row.findViewById<TextView>(R.id.labelTv).text.toString())
        // Paging starts at 1, checked on the first getMemberWalletLog request sent.
        assertEquals("1", backend.requests("getMemberWalletLog").first().fields.getString("pageNo"))
    }
}
