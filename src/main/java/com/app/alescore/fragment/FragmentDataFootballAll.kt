/*
 * Shows a pull-to-refresh list of football leagues loaded in one request, with each row marked as
 * collected or not. A load starts on first user visibility, on pull-to-refresh, on a refresh
 * broadcast carrying this fragment's position, or on a collect broadcast with no ids.
 * parseNetworkResponse adds a "collected" flag from CollectManager to each league before
 * onResponse hands the list to the adapter. A local receiver lives from onViewCreated until the
 * view lifecycle is destroyed, and it updates collected flags and visible icons in place without
 * reloading.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback

class FragmentDataFootballAll : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    /**
     * Read from the arguments; a refresh broadcast reloads this fragment only when its "position"
     * extra equals this value.
     */
    private var position: Int = -1

    /**
     * Assigned in onViewCreated; the receiver and the network callbacks read it afterwards.
     */
    private lateinit var adapter: FragmentDataFootballPage.CountryAndLeagueAdapter

    override fun getLayoutResId() = R.layout.layout_refresh_recycler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the index stored by newInstance.
        position = args.getIntValue("position")
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(com.mobile.auth.R.color.colorAccent)
        )
        // Reruns the same full request; there is no paging state to reset.
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }

        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        adapter = FragmentDataFootballPage.CountryAndLeagueAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Keeps the empty placeholder hidden until the first request finishes, when onAfter turns
        // it on, so it does not flash before data arrives.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Ends loading at once, because initNet asks for the whole list as a single page and no
        // second page exists.
        adapter.setOnLoadMoreListener(
            { adapter.loadMoreEnd() },
            dataBinding.recyclerView
        )

        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val space = AppUtils.dpToPx(activity, 10f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the row at adapter position 0 gets a 10dp top gap; every other row keeps a
                // zero offset.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = space
                }
            }
        })

        val filter = IntentFilter(ACTION_COLLECT_CHANGED)
        filter.addAction(ACTION_ON_FB_DATA_REFRESH)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // The receiver is registered in onViewCreated and removed when this
                // fragment's view lifecycle reaches DESTROYED.
                if (event.targetState === Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
                }
            }
        })
    }

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_COLLECT_CHANGED -> doCollect(intent)
                ACTION_ON_FB_DATA_REFRESH -> {
                    // A broadcast without the extra yields -1, the same default as this fragment's
                    // field.
                    if (intent.getIntExtra(
                            "position", -1
                        ) == position
                    ) {
                        // Reloads through initNet.
                        onFirstUserVisible()
                    }
                }
            }
        }
    }

    /**
     * For each id, searches the adapter data linearly, comparing "id" as a string, and stores the
     * new flag on the matching object. It then scans the attached children for the view tagged
     * with that object and swaps its icon. Example: ids ["12","40"] with collected 1 set both rows
     * to 1 and show the full icon on whichever is on screen.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids: JSONArray? = JSON.parseArray(intent.getStringExtra("ids"))

        // Type 3 is the collect type checked in parseNetworkResponse; broadcasts for other types
        // change nothing here.
        if (type != 3) return

        if (ids != null) {
            for (i in 0 until ids.size) {
                val id = ids.getString(i)
                var target: JSONObject? = null
                if (adapter.data.size > 0) {
                    for (t in adapter.data) {
                        if ((t as JSONObject).getString("id") == id) {
                            target = t
                            break
                        }
                    }
                }
                // Ids that are not in the current list are skipped.
                if (target == null) continue
                target.put("collected", collected)
                // Item views are tagged with their data object, so update the visible icon in place
                val recyclerView = dataBinding.recyclerView
                for (j in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(j) ?: continue
                    val itemView = child.findViewWithTag<View>(target) ?: continue
                    val collectIv = itemView.findViewById<ImageView>(R.id.collectIv) ?: continue
                    if (collected == 1) {
                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                    } else {
                        collectIv.setImageResource(R.mipmap.ic_collect)
                    }
                    // An animation failure is ignored so the loop still updates the remaining
                    // rows.
                    try {
                        AppUtils.startScaleLoop(collectIv).start()
                    } catch (ignored: Exception) {
                    }
                }
            }
        }

        // A missing or empty "ids" extra falls back to a full reload instead of an in-place
        // update.
        if (ids == null || ids.isEmpty()) {
            onFirstUserVisible()
        }
    }

    private fun initNet() {
        val params = MainActivity.createCommonParams(activity, "getLeagueList")
        params["areaCode"] = 1
        params["level"] = 3
        params["pageNo"] = 1
        // With pageNo 1, this page size requests every league in one response.
        params["pageSize"] = Int.MAX_VALUE

        HttpClient.postString().url(ApiUrls.DATA_URL).content(params.toJSONString()).build()
            .execute(object : JsonCallback<JSONObject>() {

            override fun onError(call: Call, e: Exception, code: Int) {
                e.printStackTrace()
            }

            // Runs before onResponse and flags each league with 1 or 0 by looking up its long id
            // under collect type 3, so rows open with the right icon.
            override fun parseNetworkResponse(response: Response, code: Int): JSONObject {
                val body = response.body
                val jsonObject = JSON.parseObject(body?.string())

                jsonObject.getJSONObject("data").getJSONArray("leagueList")?.let { jsonArray ->
                    for (j in 0 until jsonArray.size) {
                        val leagueJO = jsonArray.getJSONObject(j)
                        leagueJO.put(
                            "collected",
                            if (CollectManager.containsCollectId(
                                    3,
                                    leagueJO.getLongValue("id")
                                )
                            ) 1 else 0
                        )
                    }
                }

                return jsonObject
            }

            // Replaces the whole list and jumps to the top, so a refresh never keeps a stale
            // scroll offset.
            override fun onResponse(result: JSONObject?, code: Int) {
                result?.let { jsonObject ->
                    jsonObject.getJSONObject("data")?.let { data ->
                        data.getJSONArray("leagueList")?.let { jsonArray ->
                            adapter.setNewData(jsonArray.toJavaList(JSONObject::class.java))
                            dataBinding.recyclerView.scrollToPosition(0)
                        }
                    }
                }
            }

            // Runs after the request ends; it stops the spinner and lets the empty view show if no
            // leagues were set.
            override fun onAfter(code: Int) {
                super.onAfter(code)

                AppUtils.stopRefresh(dataBinding.refreshLayout)
                adapter.isUseEmpty(true)
            }

        })
    }

    companion object {
        private const val ACTION_COLLECT_CHANGED = "ACTION_COLLECT_CHANGED"
        private const val ACTION_ON_FB_DATA_REFRESH = "ACTION_ON_FB_DATA_REFRESH"

        /**
         * Stores the position under "position", which onCreate reads back.
         */
        fun newInstance(position: Int): FragmentDataFootballAll {
            val dcf = FragmentDataFootballAll()
            val bundle = Bundle()
            bundle.putInt("position", position)
            dcf.arguments = bundle
            return dcf
        }
    }
}
