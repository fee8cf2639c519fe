/*
 * Shows the countries from a search result as an expandable list: tapping a country loads its
 * leagues and inserts them below it. The country list arrives through the EventBus
 * ACTION_ON_DATA_SET_CHANGED event, which replaces the adapter contents. A tap on a closed country
 * either reinserts the leagues cached in its "data" field or, if no load is running, calls
 * initLeagueNet. LeagueListCallback then fills that field and inserts the rows. Each country
 * JSONObject holds the shared "open", "status" and "data" fields that this fragment and the
 * callback both read and write.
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
import com.app.alescore.MainActivity
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.EventBus
import unnamed.HttpClient
import java.util.ArrayList

/**
 * Registers itself as an EventBus listener in onViewCreated and unregisters in onDestroyView.
 */
class FragmentSearchFBResultCountry : LazyFragment(), EventBus.EventListener {

    /**
     * Both views are looked up on first use, so they must not be touched before the view is
     * created.
     */
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val refreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.refreshLayout) }

    private var content: String? = null
    /**
     * Assigned in onViewCreated; LeagueListCallback also changes its data list and notifies it.
     */
    lateinit var adapter: FragmentSearchFBResultAll.MyAdapter

    /**
     * Sets "collected" on each row whose adapter item type is in itemTypes and whose id is in ids.
     * For example, ids [7] with type 1 marks every matching row with id 7 as collected. Rows
     * currently on screen also get the full icon and a scale animation.
     */
    private fun doCollect(type: Int, ids: JSONArray, vararg itemTypes: Int) {
        for (i in 0 until ids.size) {
            val id = ids.getLongValue(i)
            if (adapter.data.size > 0) adapter.data.forEach { item ->
                if (itemTypes.contains(adapter.getItemType(item as JSONObject)) && item.getLongValue("id") == id) {
                    item["collected"] = type
                    // Rows are found by their tag being the item object; a row with no view on
                    // screen only gets the data flag changed.
                    val line = recyclerView.findViewWithTag<View>(item)
                    line?.findViewById<ImageView>(R.id.collectIv)?.apply {
                        if (type == 1) setImageResource(R.mipmap.ic_collect_full)
                        else setImageResource(R.mipmap.ic_collect)
                        try {
                            AppUtils.startScaleLoop(this).start()
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for all of the country's leagues in one page (pageSize Int.MAX_VALUE), and sends a
     * level of 0 or absent as 1. The callback updates this same item object.
     */
    private fun initLeagueNet(item: JSONObject) {
        val params = MainActivity.createCommonParams(activity, "getLeagueList")
        val level = item.getIntValue("level").let { if (it == 0) 1 else it }
        params["countryId"] = item.getLongValue("id")
        params["level"] = level
        params["pageNo"] = 1
        params["pageSize"] = Int.MAX_VALUE
        HttpClient.postString().url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build().execute(LeagueListCallback(item, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    override fun onDestroyView() {
        // Matches the register call in onViewCreated, so no events reach the adapter after its
        // view is gone.
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED", this)
        super.onDestroyView()
    }

    /**
     * Rebuilds the list from the country array under key "1" of the event payload and tags each
     * entry with itemType 3. A null payload or a missing array gives an empty list. League rows
     * and open states from the old list are discarded.
     */
    @MainThread
    override fun onEvent(action: String, data: Any?) {
        val adapterData = ArrayList<JSONObject>()
        val countries = (data as JSONObject?)
        if (countries != null) {
            val countries = countries.getJSONArray("1")
            if (countries != null) {
                for (i in 0 until countries.size) {
                    val country = countries.getJSONObject(i)
                    country["itemType"] = 3
                    adapterData.add(country)
                }
            }
        }
        // The empty view was off since creation, so it appears only once a real result has arrived
        // and turned out empty.
        adapter.isUseEmpty(true)
        adapter.setNewData(adapterData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化下拉刷新
        refreshLayout?.apply {
            isEnabled = false
        }
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Click handler for the "open" view of a country row; the view's tag is the country's
        // JSONObject.
        adapter = FragmentSearchFBResultAll.MyAdapter(activity, View.OnClickListener { v: View ->
            if (AppUtils.isRapidClick())
                return@OnClickListener
            val item = v.tag as JSONObject
            val leagues = item.getJSONArray("data")?.toJavaList(JSONObject::class.java)
            // Collapsing rotates the arrow to 180 degrees and removes the cached league rows,
            // which were inserted directly after the country.
            if (item.getBooleanValue("open")) {
                item["open"] = false
                // 收起
                val openIv = v.findViewById<ImageView>(R.id.open)
                try {
                    AppUtils.animateRotation(openIv, 180f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (AppUtils.isNotEmptyCollection(leagues)) {
                    // Counts on the league rows still being contiguous, starting at the position
                    // of the first one, as they were when inserted.
                    val position = adapter.data.indexOf(leagues!![0])
                    adapter.data.removeAll(leagues)
                    adapter.notifyItemRangeRemoved(position, leagues.size)
                }
            } else {
                item["open"] = true
                // 展开
                val openIv = v.findViewById<ImageView>(R.id.open)
                try {
                    AppUtils.animateRotation(openIv, 0f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Expanding with cached leagues inserts them right after the country and scrolls
                // the country to the top.
                val position = adapter.data.indexOf(item)
                if (AppUtils.isNotEmptyCollection(leagues)) {
                    adapter.data.addAll(position + 1, leagues!!)
                    adapter.notifyItemRangeInserted(position + 1, leagues.size)
                    scrollToPosition(position)
                } else if (item.getInteger("status") != 0) {
                    item["status"] = 0
                    initLeagueNet(item)
                }
            }
        }, "open")
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // No paging: every load-more request ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)
        // Adds a 10dp gap above the first row only.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space = AppUtils.dpToPx(activity, 10f)
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = space
                }
            }
        })

        EventBus.register("ACTION_ON_DATA_SET_CHANGED", this)

        // 页面收藏回调
        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        // The matching unregister runs in the lifecycle observer below, once the fragment's target
        // state is DESTROYED.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // 页面销毁
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                // 页面收藏回调
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    @Suppress("SpellCheckingInspection")
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", 0)
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))
                    if (type == 3)
                        doCollect(collected, ids, 0, 5)
                }
            }
        }
    }

    /**
     * Puts the given adapter position at the very top of the list; called after leagues are
     * inserted under a country.
     */
    final fun scrollToPosition(position: Int) {
        val layoutManger = recyclerView.layoutManager as? LinearLayoutManager
        layoutManger?.scrollToPositionWithOffset(position, 0)
    }

    companion object {
        /**
         * Key of the flag on a country item that says whether its leagues are shown.
         */
        const val KEY_OPEN_FLAG = "open"

        /**
         * Without content, no arguments bundle is set.
         */
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchFBResultCountry {
            val fragment = FragmentSearchFBResultCountry()
            if (content != null) {
                val bundle = Bundle()
                bundle.putString("content", content)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
