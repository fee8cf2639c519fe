/*
 * Tests a minimal `BaseAdapter` subclass that binds JSONObject rows into a RecyclerView hosted in
 * a bare AppCompatActivity. `setUp` binds the adapter to a fresh list. Each test then changes the
 * data and calls `layOut`, which drains the main looper, forces a layout 1920 pixels tall and
 * drains again, so posted adapter work lands before the children are read. `shownTexts` keeps only
 * TextView children, so the empty-view wrapper and the footer container never appear in it.
 */
package com.app.alescore.adapter

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.laidOut

/** The app's list adapter base as the screens use it: rows, the empty view, load-more and footers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseAdapterTest {

    /**
     * The platform's `simple_list_item_1` layout has a TextView with id `text1`; `convert` copies
     * each row's "name" into it.
     */
    private class NameAdapter : BaseAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(android.R.id.text1, item.getString("name"))
        }
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Created fresh for each test instance, so data and listeners never leak between tests.
     */
    private val adapter = NameAdapter()

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(recyclerView)
        adapter.bindToRecyclerView(recyclerView)
    }

    private fun layOut() {
        // The first idle applies adapter updates posted before layout. The second runs anything
        // posted during layout, such as the load-more callback.
        shadowOf(Looper.getMainLooper()).idle()
        laidOut(recyclerView, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * `mapNotNull` drops children that are not TextViews, such as the wrapper around the empty
     * view and the footer container.
     */
    private fun shownTexts(): List<String> = (0 until recyclerView.childCount)
        .mapNotNull { (recyclerView.getChildAt(it) as? TextView)?.text?.toString() }

    private fun row(name: String) = JSONObject().fluentPut("name", name)

    @Test
    fun showsTheEmptyViewUntilRowsArriveThenBindsEachRow() {
        adapter.setEmptyView(TextView(recyclerView.context).apply { text = "Nothing here" })
        adapter.setNewData(mutableListOf())
        layOut()
        // With an empty list, the only child is the container that wraps the empty view.
        assertEquals(1, recyclerView.childCount)
        val emptyView = (recyclerView.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("Nothing here", emptyView.text.toString())

        adapter.setNewData(mutableListOf(row("Arsenal"), row("Chelsea")))
        layOut()
        // Once rows arrive, the empty view is gone and the rows show in list order.
        assertEquals(listOf("Arsenal", "Chelsea"), shownTexts())
    }

    @Test
    fun asksOnceForTheNextPageThenShowsTheEndOfTheList() {
        var requests = 0
        adapter.setLoadMoreView(MyLoadMoreView())
        // The listener adds one row and then calls `loadMoreEnd`, so the list should not ask for
        // any further page.
        adapter.setOnLoadMoreListener({
            requests++
            adapter.addData(row("Liverpool"))
            adapter.loadMoreEnd()
        }, recyclerView)
        adapter.setNewData(mutableListOf(row("Arsenal")))
        layOut()
        // The second layout proves the ended list does not ask again: `requests` must still be 1
        // afterwards.
        layOut()

        assertEquals(1, requests)
        assertEquals(listOf("Arsenal", "Liverpool"), shownTexts())
        // After `loadMoreEnd`, the end view is shown and the loading view is hidden.
        assertEquals(View.VISIBLE, recyclerView.findViewById<View>(R.id.load_more_load_end_view)!!.visibility)
        assertEquals(View.GONE, recyclerView.findViewById<View>(R.id.load_more_loading_view)!!.visibility)
    }

    @Test
    fun removingTheLastFooterViewDetachesItsContainer() {
        adapter.setNewData(mutableListOf(row("Arsenal")))
        adapter.addFooterView(TextView(recyclerView.context).apply { text = "Show more" })
        layOut()
        assertEquals(listOf("Arsenal"), shownTexts())
        // Two children: the single row and the footer container, which `shownTexts` skips.
        assertEquals(2, recyclerView.childCount)

        adapter.removeAllFooterView()
        // Removing the last footer view takes the footer container out of its parent at once,
        // before any new layout.
        assertNull(adapter.footerLayout.parent)
        layOut()
        assertEquals(1, recyclerView.childCount)
    }
}
