/*
 * Loads a list of hot leagues with a POST request, shows it in a refreshable list, and keeps each
 * league's "collected" flag in step with collect changes. onCreate reads the position,
 * onViewCreated sets up the adapter and a local broadcast receiver, and the first time the
 * fragment becomes visible to the user it triggers the first load. parseResponse gives each league
 * a collected value of 0 or 1 from CollectManager. onResponse then swaps in the list. Broadcasts
 * can then patch single items in place or reload the whole list.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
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

class FragmentDataFootballHot : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    companion object {
        /**
         * The position stored here is read back in onCreate and compared with a broadcast's
         * "position" extra, so only the matching fragment reloads.
         */
        fun newInstance(position: Int): FragmentDataFootballHot {
            val args = Bundle()
            val fragment = FragmentDataFootballHot()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    /**
     * Stays -1 until onCreate runs, and a refresh broadcast without a "position" extra also reads
     * as -1.
     */
    private var position = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = args.getIntValue("position")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh re-runs the same request, and onAfter stops the spinner whether the call
        // succeeds or fails.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = FragmentDataFootballPage.CountryAndLeagueAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until the first request finishes, when onAfter turns it on,
        // so it does not flash before the data arrives.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list comes back in one response, so each load-more request ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_ON_FB_DATA_REFRESH")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            val lifecycleState = event.targetState
            // The receiver is registered in onViewCreated and removed when this fragment's view
            // lifecycle reaches DESTROYED.
            if (lifecycleState === Lifecycle.State.DESTROYED)
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)

        })

    }

    /**
     * This also acts as the reload entry point for the receiver and for doCollect, not only for
     * the first time the fragment is shown.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    private lateinit var adapter: FragmentDataFootballPage.CountryAndLeagueAdapter

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> doCollect(intent)
                "ACTION_ON_FB_DATA_REFRESH" -> {
                    val position = intent.getIntExtra("position", -1)
                    // Only reloads when the broadcast targets this fragment's own position.
                    if (position == this@FragmentDataFootballHot.position) {
                        onFirstUserVisible()
                    }
                }
            }
        }
    }

    /**
     * Handles only type 3. The "ids" extra is a JSON array string. For each id, it searches the
     * adapter data by the string form of "id", sets "collected" on the match, and updates that
     * row's icon if it is on screen. For example, with ids ["12","15"] and only league 12 listed,
     * league 12 is updated and 15 is skipped.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"))
        if (type == 3) {
            if (ids != null)
                for (i in 0 until ids.size) {
                    val id = ids.getString(i)
                    var findBean: JSONObject? = null
                    if (adapter.data.isNotEmpty()) {
                        for (any in adapter.data) {
                            val jb = any as JSONObject
                            if (jb.getString("id") == id) {
                                findBean = jb
                                break
                            }
                        }
                    }
                    if (findBean != null) {

                        findBean.put("collected", collected)
                        val recyclerView = dataBinding.recyclerView
                        val childCount = recyclerView.childCount
                        // Scans only the attached child views, looking for a view whose tag equals
                        // the matched bean.
                        for (j in 0 until childCount) {
                            val holder = recyclerView.getChildAt(j) ?: continue
                            val itemView = holder.findViewWithTag<View>(findBean) ?: continue
                            val collectIv = itemView.findViewById<ImageView>(R.id.collectIv)
                                ?: continue
                            if (collected == 1) collectIv.setImageResource(R.mipmap.ic_collect_full) else collectIv.setImageResource(
                                R.mipmap.ic_collect
                            )
                            // A failing icon animation is caught and ignored, so it cannot stop
                            // the rest of the update.
                            try {
                                AppUtils.startScaleLoop(collectIv).start()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

            // A missing or empty id list cannot be matched item by item, so the whole list is
            // reloaded instead.
            if (ids == null || ids.isEmpty()) {
                onFirstUserVisible()
            }
            // The collected set may have changed, so the header choice is checked again.
            notifyCollectOrDataChanged()
        }
    }

    private fun initNet() {

        // The method name and the "top" flag go in the JSON body posted to the data API.
        val pb = MainActivity.createCommonParams(activity, "getHotLeagueList")
        pb.put("top", true)
        HttpClient.post()
            .url(ApiUrls.DATA_API_URL)
            .content(pb.toJSONString())
            .build().execute(object : JsonCallback<JSONObject?>() {
                // If the response, its "data" object or "leagueList" is null, the current list is
                // left unchanged.
                override fun onResponse(jb: JSONObject?, id: Int) {
                    if (jb != null) {
                        val data: JSONObject? = jb.getJSONObject("data")
                        if (data != null) {
                            val leagueList = data.getJSONArray("leagueList")
                            if (leagueList != null) {
                                adapter.setNewData(leagueList.toJavaList(JSONObject::class.java))
                                // New data replaces the old list completely, so the list is
                                // scrolled back to the top.
                                dataBinding.recyclerView.scrollToPosition(0)
                                notifyCollectOrDataChanged()
                            }
                        }
                    }
                }

                @Throws(Exception::class)
                override fun parseResponse(response: Response, id: Int): JSONObject {
                    // This runs before onResponse and adds a "collected" value of 1 or 0 to each
                    // league, based on whether CollectManager holds its long id under type 3.
                    val jb = JSON.parseObject(response.body?.string())
                    val data = jb.getJSONObject("data")
                    val leagueList = data.getJSONArray("leagueList")
                    if (leagueList != null) {
                        var hasNoCollect = false
                        for (i in 0 until leagueList.size) {
                            val item = leagueList.getJSONObject(i)
                            val collected = CollectManager.instance.containsCollectId(
                                3,
                                item.getLongValue("id")
                            )
                            item.put("collected", if (collected) 1 else 0)
                            if (item.getIntValue("collected") == 0) {
                                hasNoCollect = true
                            }
                        }
                        data.put("hasNoCollect", hasNoCollect)
                    }
                    return jb
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                }

                // Runs after both success and error, so the refresh spinner is stopped and the
                // empty view is turned on in either case.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    AppUtils.stopRefresh(dataBinding.refreshLayout)
                    adapter.isUseEmpty(true)
                }
            })
    }

    // Shows a "collect all" header while any league in the list is not collected yet
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyCollectOrDataChanged() {
        // Stops at the first league with collected 0. For example, values [1,0,1] give true after
        // the second item.
        var hasNoCollect = false
        for (any in adapter.data) {
            if ((any as JSONObject).getIntValue("collected") == 0) {
                hasNoCollect = true
                break
            }
        }
        if (hasNoCollect) {
            val headerView =
                LayoutInflater.from(activity).inflate(R.layout.item_top_league_footer, null)
            // Calls within a short interval are dropped. The tap gathers the ids of every league
            // still at collected 0 and hands them to CollectManager as one batch with true.
            headerView.findViewById<View>(R.id.collectAll).setOnClickListener {
                if (AppUtils.isRapidClick()) return@setOnClickListener
                val ids = JSONArray()
                val noCollectIds = ArrayList<Long>()
                for (any in adapter.data) {
                    if ((any as JSONObject).getIntValue("collected") == 0) {
                        noCollectIds.add(any.getLongValue("id"))
                    }
                }
                ids.addAll(noCollectIds)
                CollectManager.instance.collect(
                    activity,
                    3,
                    ids,
                    true
                )
            }
            // setHeaderView replaces any header shown before, so repeated calls do not stack
            // headers.
            adapter.setHeaderView(headerView)
        } else {
            val headerView =
                LayoutInflater.from(activity).inflate(R.layout.item_view_space_header, null)
            adapter.setHeaderView(headerView)
            // Only this branch forces a full rebind of the list.
            adapter.notifyDataSetChanged()
        }
    }
}
