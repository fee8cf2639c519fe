/*
 * Shows the team section of a basketball search result as a list and keeps each team's collected
 * icon in step with collect changes made elsewhere. Results arrive on the event bus under
 * "ACTION_ON_DATA_SET_CHANGED_BK". onEvent takes the array at key "3", marks every entry as item
 * type 1 and hands the list to the adapter borrowed from FragmentSearchBKResultAll. A local
 * broadcast "ACTION_COLLECT_CHANGED" with type 6 goes to doCollect, which edits the same JSON
 * objects the adapter holds. Both listeners are registered in onViewCreated only after the adapter
 * is assigned.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import unnamed.ArrayUtils
import unnamed.AppUtils
import unnamed.EventBus

class FragmentSearchBKResultTeam : LazyFragment(), EventBus.EventListener {

    companion object {
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchBKResultTeam = FragmentSearchBKResultTeam().apply {
            // Arguments are set only when content is non-null, so a null content leaves the
            // fragment with no arguments at all.
            content?.let { Bundle().apply { putString("content", content) } }?.let { arguments = it }
        }
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    // A missing type gives -1 and is ignored below; a missing collected gives 0,
                    // which counts as not collected.
                    val type = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", 0)
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))
                    if (type == 6) {
                        // Only type 6 changes are handled, and they are applied to rows of item
                        // type 1, the only type onEvent creates.
                        doCollect(collected, ids, 1)
                    }
                }
            }
        }
    }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }

    private lateinit var adapter: FragmentSearchBKResultAll.MyAdapter
    private var content: String? = null

    // Updates the collected flag and icon of every shown item of the given types whose id is in ids
    private fun doCollect(collected: Int, ids: JSONArray, vararg types: Int) {
        // Each id is checked against every row. For ids [12, 40] with collected 1, every type-1
        // row whose id is 12 or 40 gets collected set to 1.
        for (i in 0 until ids.size) {
            val id = ids.getLongValue(i)
            if (adapter.data.size > 0) {
                for (match in adapter.data) {
                    if (ArrayUtils.contains(types, adapter.getItemType(match))) {
                        if (match.getLongValue("id") == id) {
                            // The JSON object is changed in place, so the adapter data carries the
                            // new state even for rows that are not on screen.
                            match["collected"] = collected
                            // Looks up the row view whose tag is this same object; a row that is
                            // not laid out gives null, and only the data change above applies.
                            recyclerView.findViewWithTag<View>(match)?.apply {
                                findViewById<ImageView>(R.id.collectIv)?.also {
                                    if (collected == 1) {
                                        it.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        it.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // Errors from the scale animation are swallowed, so the loop
                                    // still goes on with the remaining rows and ids.
                                    try {
                                        AppUtils.startScaleLoop(it).start()
                                    } catch (ignore: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args?.getString("content").also { this.content = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    @MainThread
    override fun onEvent(type: String, data: Any?) {
        // The type argument is not checked, and the list is rebuilt from scratch on each event.
        // Null data, or a payload without key "3", gives an empty list and so shows the empty
        // view.
        val result = ArrayList<JSONObject>()

        (data as JSONObject?)?.apply {
            getJSONArray("3")?.also {
                for (i in 0 until it.size) {
                    it.getJSONObject(i).also { item ->
                        item["itemType"] = 1
                        result.add(item)
                    }
                }
            }
        }

        adapter.apply {
            // The empty view is switched on only here, so it stays hidden until the first result
            // arrives.
            isUseEmpty(true)
            setNewData(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is turned off; new data comes only through onEvent.
        refreshLayout?.isEnabled = false

        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = FragmentSearchBKResultAll.MyAdapter(activity, null)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The listener only marks the end, because the whole result arrives in one event.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // 10 dp in pixels. Only the item at adapter position 0 gets it as a top offset, which
            // spaces the list from the top edge.
            private val space = AppUtils.dpToPx(activity, 10f)
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space
                }
            }
        })

        EventBus.register("ACTION_ON_DATA_SET_CHANGED_BK", this)

        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, IntentFilter("ACTION_COLLECT_CHANGED"))

        // The broadcast receiver is removed when the lifecycle heads to DESTROYED, while the event
        // bus listener is removed earlier, in onDestroyView.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }

    override fun onDestroyView() {
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED_BK", this)
        super.onDestroyView()
    }
}
