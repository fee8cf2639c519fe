/*
 * Lists a player's match results and keeps their collect icons current. onCreate reads the player
 * passed in the arguments. onViewCreated sets up the adapter and then registers a local broadcast
 * receiver. The first time the fragment becomes visible, initNet fetches every match in one
 * request, marks each as collected or not through CollectManager, and hands the rows to the
 * adapter. Afterwards, each ACTION_COLLECT_CHANGED broadcast goes to doCollect, which updates the
 * matching rows' data and redraws their icons in place.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient

class FragmentFootballPlayerSaiCheng : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    override fun getLayoutResId(): Int = R.layout.layout_refresh_recycler

    /**
     * Holds only name and playerId, written by createInstance and parsed in onCreate; it is null
     * until onCreate runs.
     */
    private var info: JSONObject? = null
    /**
     * Page last applied. It is set to 1 on every page-1 load and advanced only when a later page
     * returns rows.
     */
    private var currentPage = 1

    /**
     * Assigned in onViewCreated before the receiver is registered, so doCollect can rely on it.
     */
    private lateinit var adapter: MyAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Only ACTION_COLLECT_CHANGED is handled; any other action is ignored.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> doCollect(intent)
            }
        }
    }

    /**
     * Extras: type must be 1, collected is the new state (1 shows the full icon, anything else the
     * empty one), and ids is a JSON array of match ids. Data rows are updated whether visible or
     * not, but icons are redrawn only for rows currently laid out.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        // A missing type extra reads as -1 and is ignored like any other type; 1 is also the type
        // initNet checks in CollectManager.
        if (type != 1) return
        val targetCollected = intent.getIntExtra("collected", -1)
        val jsonArray = JSON.parseArray(intent.getStringExtra("ids"))
        if (AppUtils.isNotEmptyArray(jsonArray)) {
            // Example: ids [10,20] with collected 1 sets collected=1 on the rows whose matchId is
            // 10 or 20, if those rows are loaded.
            for (i in 0..<jsonArray.size) {
                val matchId = jsonArray.getLongValue(i)

                var item: JSONObject? = null
                // Linear scan that stops at the first row with this matchId, so a second row with
                // the same id keeps its old value.
                for (data in adapter.data) {
                    if (data.getLongValue("matchId") == matchId) {
                        item = data
                        break
                    }
                }
                if (item != null) {
                    // 修改数据源
                    item["collected"] = targetCollected
                    // 循环当前可见的item，找到匹配的item，进行显示刷新
                    for (w in 0..<dataBinding.recyclerView.childCount) {
                        val parent = dataBinding.recyclerView.getChildAt(w)
                        val find = parent.findViewWithTag<View?>(item)
                        if (find != null) {
                            val collectIv = find.findViewById<ImageView>(R.id.collectIv)
                            if (collectIv != null) {
                                if (targetCollected == 1) {
                                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                                } else {
                                    collectIv.setImageResource(R.mipmap.ic_collect)
                                }
                                // Animation errors are swallowed so that one icon cannot stop the
                                // rest of the loop.
                                try {
                                    AppUtils.startScaleLoop(collectIv)?.start()
                                } catch (e: Exception) {
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballPlayerSaiCheng {
            return createInstance(info)
        }

        /**
         * Copies only name and playerId into the arguments as a JSON string. Other keys are
         * dropped, and a key missing from info is stored as null.
         */
        fun createInstance(info: JSONObject): FragmentFootballPlayerSaiCheng {
            val fragment = FragmentFootballPlayerSaiCheng()
            val args = Bundle()
            val jsonObject = JSONObject()
            jsonObject["name"] = info["name"]
            jsonObject["playerId"] = info["playerId"]
            args.putString("info", jsonObject.toJSONString())
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(
            localReceiver
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(
            localReceiver
        )
    }

    /**
     * Loading waits until the user first sees the fragment, not until the view is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh always reloads page 1, replacing the whole list.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet(1)
        }
        val adapter = MyAdapter()
        this.layoutManager = LinearLayoutManager(adapter.activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until initNet gets a response, so the list does not show
        // "empty" while the first load is still running.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Every request asks for Int.MAX_VALUE rows, so one response holds all matches and
        // reaching the bottom only marks loading as ended.
        adapter.setOnLoadMoreListener({   // 表示加载完就没数据了
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        this.adapter = adapter

        // Registered after this.adapter is assigned, because doCollect reads adapter.data.
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            localReceiver,
            intentFilter
        )
    }

    private fun initNet(page: Int) {
        // The request and collect marking run on IO and the result is applied on the main thread.
        // Page 1 replaces the data, and a failed page 1 clears it. A later page appends its rows
        // if it has any, ends load-more if it is empty, and reports failure if the call failed.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred: Deferred<JSONObject?> = async(Dispatchers.IO) {
                val jsonObject: JSONObject =
                    MainActivity.createCommonParams(activity, "getPlayerMatchResultListApi")
                // If info is null, playerId is sent as null.
                jsonObject["playerId"] = info?.getLongValue("playerId")
                jsonObject["pageNo"] = page
                jsonObject["pageSize"] = Int.MAX_VALUE
                try {
                    val call = HttpClient.postString().url(ApiUrls.API_URL)
                        .content(jsonObject.toJSONString())
                        .build()
                    val response = call.execute()
                    val json = JSON.parseObject(response.body!!.string())
                    val data = json.getJSONObject("data")
                    if (data != null) {
                        val matchList = data.getJSONArray("matchList")
                        if (matchList != null) {
                            for (i in 0..<matchList.size) {
                                val item = matchList.getJSONObject(i)
                                val matchId = item.getLongValue("matchId")
                                // Each row gets collected 1 or 0 from CollectManager's type-1 ids
                                // before it reaches the adapter, using the same key that doCollect
                                // later rewrites.
                                val collected = CollectManager.instance.containsCollectId(
                                    1, matchId
                                )
                                item["collected"] = if (collected) 1 else 0
                            }
                        }
                    }
                    json
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any network or parse error becomes null, which the code below treats as a
                    // failed load.
                    null
                }
            }
            val result = deferred.await()
            // Stops the refresh spinner whatever the outcome, before the data is applied.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            this@FragmentFootballPlayerSaiCheng.adapter.isUseEmpty(true)
            if (result != null) {
                val data = result.getJSONObject("data")
                val matchList = data?.getJSONArray("matchList")
                // If data or matchList is absent, entityList is null, and a page-1 load then
                // empties the list.
                val entityList = matchList?.toJavaList(JSONObject::class.java)
                if (page == 1) {
                    currentPage = page
                    this@FragmentFootballPlayerSaiCheng.adapter.setNewData(entityList)
                } else {
                    if (AppUtils.isNotEmptyCollection(entityList)) {
                        currentPage = page
                        this@FragmentFootballPlayerSaiCheng.adapter.addData(entityList!!)
                        this@FragmentFootballPlayerSaiCheng.adapter.loadMoreComplete()
                    } else {
                        this@FragmentFootballPlayerSaiCheng.adapter.loadMoreEnd()
                    }
                }
            } else {
                if (page > 1) {
                    this@FragmentFootballPlayerSaiCheng.adapter.loadMoreFail()
                } else {
                    this@FragmentFootballPlayerSaiCheng.adapter.setNewData(null)
                }
            }
        }
    }

    private fun refreshVisibleItemSilent() {
        val startIndex = this@FragmentFootballPlayerSaiCheng.layoutManager.findFirstVisibleItemPosition()
        val endIndex = this@FragmentFootballPlayerSaiCheng.layoutManager.findLastVisibleItemPosition()
        for (i in startIndex..endIndex) {
            val headerCount = this@FragmentFootballPlayerSaiCheng.adapter.headerLayoutCount
            if (i >= headerCount && i < this@FragmentFootballPlayerSaiCheng.adapter.data.size + this@FragmentFootballPlayerSaiCheng.adapter.headerLayoutCount) {
                val holder: BaseViewHolder? = dataBinding.recyclerView.findViewHolderForAdapterPosition(i) as BaseViewHolder?
                val item = this@FragmentFootballPlayerSaiCheng.adapter.getItem(i - this@FragmentFootballPlayerSaiCheng.adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    this@FragmentFootballPlayerSaiCheng.adapter.convert(holder, item)
                }
            }
        }
    }

    inner class MyAdapter : FragmentFootballTeamSaiChengNear.MyAdapter(
        this@FragmentFootballPlayerSaiCheng.activity, null
    ) {
        /**
         * After the default binding, recolors the name of the side that is not the player's team.
         * Rows with playerTeamId 0 keep the default colors.
         */
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            val playerTeamId: Long = item.getLongValue("playerTeamId")
            if (playerTeamId == 0L) {
                return
            }
            // Example: with homeId 5 and playerTeamId 7, the home name is recolored; with homeId
            // 7, the away name is recolored instead.
            if (item.getLongValue("homeId") != item.getLongValue("playerTeamId")) {
                helper.setTextColor(R.id.homeName, -0x99999a)
            } else {
                helper.setTextColor(R.id.awayName, -0x99999a)
            }
        }
    }
}
