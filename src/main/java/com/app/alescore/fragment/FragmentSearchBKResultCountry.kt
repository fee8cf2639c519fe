/*
 * Shows basketball search results as a list of country rows whose league rows expand and collapse
 * in place. Results arrive on the event bus action "ACTION_ON_DATA_SET_CHANGED_BK", and onEvent
 * replaces the adapter's data with them. A click on a country toggles its "open" flag and either
 * inserts or removes its cached leagues. If none are cached, it requests them through
 * initLeagueNet, and LeagueListCallback writes "status" and "data" back onto that same country
 * JSONObject. Collect-change broadcasts update the "collected" field and icon of matching rows, so
 * state is shared through the JSONObjects the adapter renders.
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
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.ArrayUtils
import unnamed.EventBus
import unnamed.HttpClient
import unnamed.JsonCallback

class FragmentSearchBKResultCountry : LazyFragment(), EventBus.EventListener {

    private var content: String? = null
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) as RecyclerView }
    /**
     * Nullable because the inflated layout is only cast, not checked; when present it is disabled,
     * so the list changes only through events and clicks.
     */
    private val refreshLayout: SwipeRefreshLayout? by lazy { findViewById(R.id.refreshLayout) as SwipeRefreshLayout? }
    /**
     * Assigned in onViewCreated; the broadcast receiver, onEvent and LeagueListCallback all read
     * it, so none of them may run before the view is created.
     */
    lateinit var adapter: FragmentSearchBKResultAll.MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout?.isEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        val onCountryClickListener = View.OnClickListener { view ->
            if (AppUtils.isRapidClick()) return@OnClickListener
            // The row's tag must be the country JSONObject, since it is cast directly; the handler
            // reads and mutates that object so the adapter sees the new flag and status.
            val country = view.tag as JSONObject
            // Null or empty until leagues have been loaded, and again after an empty or error
            // response clears "data".
            val leagueList = country.getJSONArray("data")?.toJavaList(JSONObject::class.java)

            val open = country.getBooleanValue(KEY_OPEN_FLAG)
            if (open) {
                // close
                country.put(KEY_OPEN_FLAG, false)
                val openIv = view.findViewById<ImageView>(R.id.open)
                try {
                    // Closing rotates the arrow to 180 and opening to 0; an animation failure is
                    // only logged so the toggle still completes.
                    AppUtils.animateRotation(openIv, 180f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (AppUtils.isNotEmptyCollection(leagueList)) {
                    // remove it
                    val index = adapter.data.indexOf(leagueList!![0])
                    adapter.data.removeAll(leagueList)
                    adapter.notifyItemRangeRemoved(index, leagueList.size)
                }

            } else {
                // open
                country.put(KEY_OPEN_FLAG, true)
                val openIv = view.findViewById<ImageView>(R.id.open)
                try {
                    AppUtils.animateRotation(openIv, 0f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Leagues go directly after the country row. Example: a country at 4 with 2
                // leagues fills positions 5 and 6, then scrollToPosition(4) puts the country at
                // the top.
                val index = adapter.data.indexOf(country)
                if (AppUtils.isNotEmptyCollection(leagueList)) {
                    // data has
                    adapter.data.addAll(index + 1, leagueList!!)
                    adapter.notifyItemRangeInserted(index + 1, leagueList.size)

                    scrollToPosition(index)
                } else if (country.getInteger("status") != 0) {
                    // data is empty
                    country.put("status", 0)
                    // Status stays 0 until the callback answers. If the user closes and reopens
                    // meanwhile, this branch is skipped and no second request starts. The callback
                    // then caches the list without inserting, and the next open inserts it from
                    // cache.
                    initLeagueNet(country)
                }
            }
        }

        // The adapter is given the same flag key so it can read each country's open state when
        // binding.
        adapter = FragmentSearchBKResultAll.MyAdapter(activity, onCountryClickListener, KEY_OPEN_FLAG)
        adapter.bindToRecyclerView(recyclerView)

        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until onEvent delivers the first result, so no placeholder
        // shows while waiting.
        adapter.isUseEmpty(false)

        val footView: MyLoadMoreView = MyLoadMoreView()
        adapter.setLoadMoreView(footView)
        // All rows come from a single event, so any load-more request is ended immediately.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val space = AppUtils.dpToPx(activity, 10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Only the first adapter position gets the 10dp top gap; other rows keep zero
                // offsets.
                if (position == 0) {
                    outRect.top = space
                }
            }
        })

        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.register("ACTION_ON_DATA_SET_CHANGED_BK", this)

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // The local receiver is removed when the fragment lifecycle heads to DESTROYED, not when
        // the view is destroyed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onDestroyView() {
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED_BK", this)
        super.onDestroyView()
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", 0)
                    val idArray = JSON.parseArray(intent.getStringExtra("ids"))
                    // Only type 4 is handled, the same type parseResponse passes to
                    // CollectManager. Rows of item types 0 and 5 are updated; 5 is the type given
                    // to league rows.
                    if (type == 4) {
                        doCollect(collected, idArray, 0, 5)
                    }
                }
            }
        }
    }

    /**
     * For each id, every adapter item whose type is in viewTypes and whose "id" matches gets its
     * "collected" field set, so rows bound later show the new state. Only rows currently on screen
     * also get their icon changed and animated.
     */
    private fun doCollect(collected: Int, ids: JSONArray, vararg viewTypes: Int) {
        for (i in 0 until ids.size) {
            val curId = ids.getLongValue(i)
            if (adapter.data.size > 0) {
                for (item in adapter.data as List<JSONObject>) {
                    val type: Int = adapter.getItemType(item)
                    if (ArrayUtils.contains(viewTypes, type) && item.getLongValue("id") == curId) {
                        item["collected"] = collected
                        // Finds an attached row whose tag equals this item; rows scrolled off
                        // screen return null and rely on the updated field.
                        val viewWithTag = recyclerView.findViewWithTag<View?>(item)
                        if (viewWithTag != null) {
                            val collectIv = viewWithTag.findViewById<ImageView?>(R.id.collectIv)
                            if (collectIv != null) {
                                if (collected == 1) {
                                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                                } else {
                                    collectIv.setImageResource(R.mipmap.ic_collect)
                                }

                                try {
                                    // Animation failures are ignored so the icon change still
                                    // stands.
                                    val animator = AppUtils.startScaleLoop(collectIv)
                                    animator.start()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @MainThread
    override fun onEvent(action: String, obj: Any?) {
        // A null payload or a missing "1" array yields an empty list, which shows the empty view
        // because it is enabled just below.
        val leagueList = ArrayList<JSONObject>()
        val data = obj as JSONObject?
        if (data != null) {
            val all = data.getJSONArray("1")
            if (all != null) {
                for (i in 0 until all.size) {
                    val leagueJo = all.getJSONObject(i)
                    // Each entry is marked item type 3 before display.
                    leagueJo["itemType"] = 3
                    leagueList.add(leagueJo)
                }
            }
        }

        adapter.isUseEmpty(true)
        // Replaces every row, so expanded leagues vanish; their countries keep the "open" flag and
        // cached "data".
        adapter.setNewData(leagueList)
    }

    private fun initLeagueNet(country: JSONObject) {
        // league list
        val leagueParam = MainActivity.createCommonParams(activity, "getBkLeagueList")
        val level0 = country.getIntValue("level")
        // A missing or zero level is sent as 1. Example: level 0 becomes 1, level 2 stays 2.
        val level = if (level0 == 0) 1 else level0
        leagueParam["countryId"] = country.getLongValue("id")
        leagueParam["level"] = level
        leagueParam["pageNo"] = 1
        // Int.MAX_VALUE as page size asks for the whole list in one page, matching the load-more
        // that always ends.
        leagueParam["pageSize"] = Int.MAX_VALUE
        // The callback keeps the country object so the results are written onto the row that was
        // clicked.
        HttpClient.instance().url(ApiUrls.bkLeagueList)
            .body(leagueParam.toJSONString())
            .build()
            .enqueue(LeagueListCallback(country, this))
    }

    /**
     * Holds the fragment to reach its adapter and scrolling, and mutates the country in place
     * before refreshing.
     */
    internal class LeagueListCallback(
        private val country: JSONObject,
        private val parent: FragmentSearchBKResultCountry
    ) : JsonCallback<JSONObject>() {
        override fun onError(call: Call, e: Exception, id: Int) {
            e.printStackTrace()
            // Status 1 marks a failed load, and "data" is cleared so the next open can request
            // again.
            showErrorState(country)
        }

        fun showEmptyState(country: JSONObject) {
            country["status"] = 2
            country["data"] = null
            // A full refresh is used so the country row redraws with its new status.
            parent.adapter.notifyDataSetChanged()
        }

        fun showErrorState(country: JSONObject) {
            country["status"] = 1
            country["data"] = null
            parent.adapter.notifyDataSetChanged()
        }

        /**
         * Leagues are inserted only if the country is still open. If it was closed meanwhile, they
         * stay cached for the next open. An index of -1 means the row was replaced by onEvent, so
         * nothing is inserted.
         */
        fun showLeagueList(country: JSONObject) {
            country["status"] = 3
            val open = country.getBooleanValue(KEY_OPEN_FLAG)
            if (open) {
                val leagueList: JSONArray = country.getJSONArray("data")
                val leagues = leagueList.toJavaList(JSONObject::class.java)
                val index = parent.adapter.data.indexOf(country)
                if (index >= 0) {
                    parent.adapter.data.addAll(index + 1, leagues)
                    parent.adapter.notifyItemRangeInserted(index + 1, leagues.size)
                    parent.scrollToPosition(index)
                }
            }
        }

        override fun onResponse(response: JSONObject?, id: Int) {
            // Success needs code "1" and a "data" object. A null "data" or a failed code falls
            // through to the error state, while both success branches return early.
            if (response != null && "1" == response.getString("code")) {
                val data = response.getJSONObject("data")
                if (data != null) {
                    val leagueList: JSONArray? = data.getJSONArray("leagueList")
                    if (AppUtils.isNotEmptyArray(leagueList)) {
                        country["data"] = leagueList
                        showLeagueList(country)
                    } else {
                        showEmptyState(country)
                    }
                    return
                }
            }
            showErrorState(country)
        }

        /**
         * Runs before onResponse and marks every league as item type 5 with "collected" 1 or 0
         * from CollectManager type 4. A missing list is treated as empty and the parsed object is
         * returned unchanged otherwise.
         */
        override fun parseResponse(response: Response, id: Int): JSONObject {
            val json = JSON.parseObject(response.body!!.string())
            val leagueList: JSONArray = json.getJSONObject("data")?.getJSONArray("leagueList") ?: JSONArray()
            for (i in 0 until leagueList.size) {
                val leagueJo = leagueList.getJSONObject(i)
                leagueJo["itemType"] = 5
                val collected: Int =
                    if (CollectManager.instance.containsCollectId(
                            4,
                            leagueJo.getLongValue("id")
                        )
                    ) 1 else 0
                leagueJo["collected"] = collected
            }
            return json
        }
    }

    /**
     * Offset 0 puts the row flush with the top. Other layout managers are left unscrolled.
     */
    internal fun scrollToPosition(index: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(index, 0)
        }
    }

    companion object {
        const val KEY_OPEN_FLAG: String = "open"
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchBKResultCountry {
            return create(content)
        }

        /**
         * Arguments are set only for non-null content, so a null content leaves the fragment
         * without arguments.
         */
        fun create(content: String?): FragmentSearchBKResultCountry {
            val fragment = FragmentSearchBKResultCountry()
            if (content != null) {
                val args = Bundle()
                args.putString("content", content)
                fragment.setArguments(args)
            }
            return fragment
        }
    }
}
