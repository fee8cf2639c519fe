/*
 * Shows one section of a search result as a list of player rows. A shared
 * "ACTION_ON_DATA_SET_CHANGED" event delivers a JSON object, and onEvent takes the array under key
 * "4", tags each entry with itemType 2 and hands the rows to the adapter borrowed from
 * FragmentSearchFBResultAll. onViewCreated must build that adapter before events or broadcasts
 * arrive, because onEvent and doCollect both use it. A local "ACTION_COLLECT_CHANGED" broadcast
 * with type 7 flips the collected flag and icon of matching rows in place. The event listener is
 * dropped in onDestroyView, and the receiver is dropped when the lifecycle heads to DESTROYED.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.ArrayUtils
import unnamed.EventBus

class FragmentSearchFBResultPlayer: LazyFragment(), EventBus.EventListener {

    /**
     * The view is looked up once on first access and then cached, and the non-null cast throws if
     * the id is absent.
     */
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) as RecyclerView }

    /**
     * The nullable cast turns a missing view into null, and the view is only used to disable
     * pull-to-refresh.
     */
    private val refreshLayout: SwipeRefreshLayout? by lazy { findViewById(R.id.refreshLayout) as SwipeRefreshLayout? }

    /**
     * Holds the search text from newInstance, and stays null when none was passed.
     */
    private var content: String? = null

    /**
     * This is set in onViewCreated, and any earlier use in onEvent or doCollect throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FragmentSearchFBResultAll.MyAdapter

    companion object {
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchFBResultPlayer {
            return FragmentSearchFBResultPlayer().apply {
                // Arguments are attached only for non-null content.
                if (content != null) {
                    val bundle = Bundle()
                    bundle.putString("content", content)
                    setArguments(bundle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    @MainThread
    override fun onEvent(action: String, value: Any?) {
        // Each event replaces the whole list. For example, a "4" array with two players yields two
        // rows of itemType 2, while a null value or a missing key yields none.
        val result: ArrayList<JSONObject> = arrayListOf()
        val jsonObject = value as JSONObject?
        if (jsonObject != null) {
            val leagues = jsonObject.getJSONArray("4")
            if (leagues != null) {
                (0 until leagues.size).forEach { i ->
                    val item = leagues.getJSONObject(i)
                    // Type 2 is the only type doCollect matches for type-7 broadcasts.
                    item["itemType"] = 2
                    result.add(item)
                }
            }
        }
        // Turning the empty view on only here keeps it hidden until the first result is delivered.
        adapter.isUseEmpty(true)
        adapter.setNewData(result)
    }

    override fun onDestroyView() {
        // Unregistering first keeps late events away from a view that is going away.
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED", this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.isEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = FragmentSearchFBResultAll.MyAdapter(activity, null)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Paging is closed immediately because one event carries all results.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val space = AppUtils.dpToPx(activity, 10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A 10dp top gap goes to position 0 alone.
                when (parent.getChildAdapterPosition(view)) {
                    0 -> outRect.top = space
                }
            }
        })

        // This runs after the adapter is built, so onEvent can always use it.
        EventBus.register("ACTION_ON_DATA_SET_CHANGED", this)

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)

        // The receiver lives until the fragment itself is destroyed, not just its view.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    // Missing extras become type -1, which matches nothing, and collected 0.
                    val type = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", 0)
                    // "ids" is parsed as a JSON array string, such as "[7,9]".
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))
                    when (type) {
                        7 -> doCollect(collected, ids, 2)
                    }
                }
            }
        }
    }

    // Updates the collected flag and icon of every listed item whose type is one of itemTypes.
    private fun doCollect(collected: Int, ids: JSONArray, vararg itemTypes: Int) {
        (0 until ids.size).forEach { i ->
            val id = ids.getLongValue(i)
            // Every id is checked against every row, and a row is changed only when both its type
            // and its "id" match.
            if (adapter.data.size > 0) {
                adapter.data.forEach { item ->
                    if (ArrayUtils.contains(itemTypes, adapter.getItemType(item)) && item.getLongValue("id") == id) {
                        item["collected"] = collected
                        // The row view is found by its item tag, so a null here means the row is
                        // off screen and only the data is updated.
                        val viewTag = recyclerView.findViewWithTag<View>(item)
                        if (viewTag != null) {
                            val collectIv = viewTag.findViewById<ImageView>(R.id.collectIv)
                            if (collectIv != null) {
                                if (collected == 1) collectIv.setImageResource(R.mipmap.ic_collect_full)
                                else collectIv.setImageResource(R.mipmap.ic_collect)
                                // Exceptions from the animation are ignored, and the new icon
                                // stays.
                                try {
                                    AppUtils.startScaleLoop(collectIv).also { animator ->
                                        animator.start()
                                    }
                                } catch (e: Exception) { }
                            }
                        }
                    }
                }
            }
        }
    }
}
