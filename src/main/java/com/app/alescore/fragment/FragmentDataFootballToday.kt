/*
 * Shows today's football leagues from the server, either in received order (popularity) or sorted
 * by start time, with a collect (favorite) marker on each league. A refresh or first visibility
 * calls initNet, which posts the request; parseNetworkResponse adds a "collected" flag to each
 * league, and onResponse replaces allData and calls sortAndNotify to fill the adapter. allData
 * always holds the received order, and sortType remembers the current mode, so each reload keeps
 * the user's choice. A local broadcast receiver is registered when the view is created and removed
 * when it is destroyed; it either updates collect icons in place or triggers a reload.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FDataFbTodayBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.CollectionsSorter
import unnamed.JsonCallback
import unnamed.HttpClient

class FragmentDataFootballToday: DataBindingFragment<FDataFbTodayBinding>() {

    companion object {
        /**
         * The position is kept in the arguments and read back in onCreate; refresh broadcasts
         * reload only the fragment whose position matches.
         */
        fun newInstance(position: Int): FragmentDataFootballToday {
            val fragment = FragmentDataFootballToday()
            val bundle = Bundle().apply {
                putInt("position", position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays -1 until onCreate reads the argument; it is compared with the "position" extra of
     * ACTION_ON_FB_DATA_REFRESH.
     */
    private var position = -1
    /**
     * The sort view flips it with 1 - sortType, so it only moves between 0 and 1.
     */
    private var sortType = 0//0:人气，1：时间
    private lateinit var adapter: FragmentDataFootballPage.CountryAndLeagueAdapter
    /**
     * The league list in received order; the time sort works on a copy, so switching back to 0
     * restores this order.
     */
    private val allData: MutableList<JSONObject> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.f_data_fb_today;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = args.getIntValue("position")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        //列表
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = FragmentDataFootballPage.CountryAndLeagueAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty placeholder stays hidden until the first request finishes, so it does not show
        // before data arrives; onAfter turns it on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list comes from one request with no paging, so load-more ends at once.
        adapter.setOnLoadMoreListener(
            {
                adapter.loadMoreEnd()
            },
            dataBinding.recyclerView
        )

        //排序
        dataBinding.sortView.setOnClickListener {
            // Toggles the mode; for example, 0 becomes 1 and the list is sorted by start time.
            sortAndNotify(1 - sortType)
        }

        //收藏赛事
        val intentFilter = IntentFilter().apply {
            addAction("ACTION_COLLECT_CHANGED")
            addAction("ACTION_ON_FB_DATA_REFRESH")
        }
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, intentFilter)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                // Pairs with the register above; the receiver stays active until the fragment's
                // view is destroyed.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    private fun initNet() {
        val param = MainActivity.createCommonParams(activity, "getTodayHotLeagueList")
        HttpClient.postString()
            .url(ApiUrls.YOU_ZI_MIAN).content(param.toJSONString())
            .build().execute(object : JsonCallback<JSONObject>() {
                // Stops the refresh spinner and allows the empty view, so an empty result now
                // shows the placeholder.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    AppUtils.stopRefresh(dataBinding.refreshLayout)
                    adapter.isUseEmpty(true)
                }

                // Sets "collected" to 1 or 0 on each league, using collect type 3 (the same type
                // doCollect checks), before onResponse sees the result. A missing "data" or
                // "leagueList" returns the JSON unchanged.
                override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
                    val json = JSON.parseObject(response.body!!.string())
                    json.getJSONObject("data")?.let { data ->
                        val array = data.getJSONArray("leagueList") ?: return@let
                        for (i in 0 until array.size) {
                            val jo = array.getJSONObject(i)
                            val id = jo.getLongValue("id")
                            //是否收藏赛事
                            val isCollect =
                                CollectManager.instance
                                    .containsCollectId(3, jo.getLongValue("id"))
                            val cv = if (isCollect) 1 else 0
                            jo.put("collected", cv)
                        }
                    }
                    return json
                }

                override fun onResponse(result: JSONObject?, id: Int) {
                    if (result != null) {
                        // allData is replaced only when leagueList is present; otherwise the old
                        // list stays and is sorted again.
                        result.getJSONObject("data")?.getJSONArray("leagueList")?.let {
                            allData.clear()
                            allData.addAll(it.toJavaList(JSONObject::class.java))
                        }
                        // Reapplies the current mode, so a refresh does not reset the user's sort
                        // choice.
                        sortAndNotify(sortType)
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * The parameter shadows the field; the field is updated only after the list and the header
     * have been switched.
     */
    private fun sortAndNotify(sortType: Int) {
        if (sortType == 0) {//人气
            adapter.setNewData(allData)
            dataBinding.recyclerView.scrollToPosition(0)
            dataBinding.sortIv.setImageResource(R.mipmap.ic_sort_ren_qi)
            dataBinding.sort.text = getStringSafe(R.string.sort_by_popu)
        } else {//时间
            // Sorts a copy so allData keeps its received order. For example, startMatchTime values
            // 1800 and 1200 put the 1200 league first; a missing value reads as 0 and sorts to the
            // top.
            val list = allData.toMutableList()
            CollectionsSorter.sortWith(list, kotlin.Comparator<JSONObject> { league0, league1 ->
                val t0 = league0.getLongValue("startMatchTime")
                val t1 = league1.getLongValue("startMatchTime")
                return@Comparator t0.compareTo(t1)
            })
            adapter.setNewData(list)
            dataBinding.recyclerView.scrollToPosition(0)
            dataBinding.sortIv.setImageResource(R.mipmap.ic_sort_shi_jian)
            dataBinding.sort.text = getStringSafe(R.string.sort_by_time)
        }
        this.sortType = sortType
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_ON_FB_DATA_REFRESH" -> {
                    // A missing extra gives -1, so such a broadcast only matches a fragment that
                    // never received its position.
                    val rPos = intent.getIntExtra("position", -1)
                    if (rPos == position) {
                        onFirstUserVisible()
                    }
                }
            }
        }
    }

    /**
     * Handles collect changes for leagues only (type 3). Each id in the JSON array is matched to
     * an adapter item; the item's "collected" is updated, and any visible row tagged with that
     * item gets the new icon and a scale animation.
     */
    private fun doCollect(intent: Intent) {
        val collType = intent.getIntExtra("type", -1)
        val collStatus = intent.getIntExtra("collected", -1)
        val idsStr = intent.getStringExtra("ids")
        val ids = JSON.parseArray(idsStr)
        if (collType == 3) {
            ids?.let {
                for (i in 0 until it.size) {
                    val leagueId = it.getString(i)
                    var jo: JSONObject? = null
                    if (adapter.data.size > 0) {
                        // Ids are compared as strings because getString turns numeric array
                        // entries into text, so 12 and "12" match.
                        val item = adapter.data.firstOrNull { (it as? JSONObject)?.getString("id") == leagueId } as? JSONObject
                        if (item != null) {
                            jo = item
                        }
                    }
                    if (jo != null) {
                        jo.put("collected", collStatus)
                        //刷新
                        val rv = dataBinding.recyclerView
                        val childNum = rv.childCount
                        // Only the rows currently attached to the RecyclerView are searched; a row
                        // is found by its tag equalling the item object.
                        for (i in 0 until childNum) {
                            val childView = rv.getChildAt(i)
                            if (childView != null) {
                                val collectLayout = childView.findViewWithTag<View>(jo)
                                if (collectLayout != null) {
                                    val collectIv = collectLayout.findViewById<ImageView>(R.id.collectIv)
                                    if (collectIv != null) {
                                        if (collStatus == 1) {//收藏
                                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        } else {//未收藏
                                            collectIv.setImageResource(R.mipmap.ic_collect)
                                        }
                                        // Any exception from the animation is ignored, so the icon
                                        // change still stands.
                                        try {
                                            AppUtils.startScaleLoop(collectIv).start()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A missing or empty id list cannot be matched to items, so the whole list is reloaded
            // instead.
            if (ids == null || ids.isEmpty()) {
                onFirstUserVisible()
            }
        }
    }
}
