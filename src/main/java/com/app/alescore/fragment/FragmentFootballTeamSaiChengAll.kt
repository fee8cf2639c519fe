/*
 * Shows a football team's match list, filtered by one of the team's leagues and one of that
 * league's seasons, with paged loading and live favourite icons. On first visibility initInfoNet
 * fetches the team info into info, and selectGroup picks a default league and season, updates the
 * header and starts initNet at page 1. The list adapter then calls initNet with later page numbers
 * as the user scrolls. The two header dropdowns and pull-to-refresh all go back through
 * selectGroup. A local broadcast receiver keeps each loaded match's collected flag and its visible
 * star icon in step with favourite changes made elsewhere.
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
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbTeamSaiChengAllBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient

class FragmentFootballTeamSaiChengAll : DataBindingFragment<FFbTeamSaiChengAllBinding>() {

    /**
     * Used only by refreshVisibleItemSilent to find the range of on-screen adapter positions.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: FragmentFBLeagueMatchs.MyAdapter
    /**
     * Last page whose results were applied; load-more always asks for currentPage + 1.
     */
    private var currentPage: Int = 1
    /**
     * Incremented by selectGroup for every new selection, so load-more responses started under an
     * older selection can be recognised and dropped.
     */
    private var loadGeneration: Int = 0
    /**
     * The "data" object of the getTeamInfo response; its "listLeague" array feeds the league
     * dropdown and the default league.
     */
    var info: JSONObject? = null
    var selectLeague: JSONObject? = null
    /**
     * A season object taken from the selected league's "listLagueSeason" array; its "name" is sent
     * as leagueSeasonName.
     */
    var selectSaiJi: JSONObject? = null

    companion object {
        @JvmStatic
        fun newInstance(infoId: Long?): FragmentFootballTeamSaiChengAll {
            val fragment = FragmentFootballTeamSaiChengAll()
            val args = Bundle()
            infoId?.let {
                args.putLong("infoId", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_fb_team_sai_cheng_all
    }

    /**
     * Unregisters the receiver that onViewCreated registered, so no broadcast reaches this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity)
            .unregisterReceiver(localReceiver)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initInfoNet()
    }

    /**
     * Runs the getTeamInfo request on the IO dispatcher and resumes on the lifecycle scope. Any
     * network or parse exception becomes null, and in that case nothing else happens: no list
     * request is made.
     */
    private fun initInfoNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getTeamInfo")
                params["teamId"] = args.getLongValue("infoId")
                params["teamLeague"] = true

                try {
                    val request = HttpClient.post().url(ApiUrls.API_URL)
                        .content(params.toJSONString()).build()
                    val response = request.execute()
                    val responseBody = response.body!!
                    val result = JSON.parseObject(responseBody.string())
                    result
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val data = net.await()

            data?.let {
                val data = it.getJSONObject("data")
                info = data
                // Passing null for both makes selectGroup fall back to the first league and its
                // first season.
                selectGroup(null, null);
            }
        }
    }

    private val localReceiver: LocalReceiver = LocalReceiver()

    /**
     * Handles only "ACTION_COLLECT_CHANGED"; every other action is ignored.
     */
    private inner class LocalReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_COLLECT_CHANGED") {
                doCollect(intent)
            }
        }
    }

    /**
     * Applies a favourite change only when the broadcast's type is 1. "collected" defaults to -1
     * when it is missing, and any value other than 1 shows the empty icon. "ids" is a JSON array
     * string of match ids.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type == 1) {
            val collected = intent.getIntExtra("collected", -1)
            val ids = JSON.parseArray(intent.getStringExtra("ids"))
            if (AppUtils.isNotEmptyArray(ids)) {
                val size = ids.size
                for (x in 0 until size) {
                    val targetId = ids.getLongValue(x)
                    var targetObj: JSONObject? = null

                    // Linear search of the loaded data for the first item whose matchId equals the
                    // broadcast id. Ids not in the list are skipped.
                    if (adapter.data.size > 0) {
                        for (item in adapter.data) {
                            val matchId = (item as JSONObject).getLongValue("matchId")
                            if (matchId == targetId) {
                                targetObj = item
                                break
                            }
                        }
                    }
                    if (targetObj != null) {
                        // Updating the model itself means later rebinds, such as scrolling back,
                        // show the new state too.
                        targetObj.put("collected", collected)
                        val recyclerView = dataBinding.refreshRecycler.recyclerView
                        val childCount = recyclerView.childCount
                        for (i in 0 until childCount) {
                            val viewHolderItemView = recyclerView.getChildAt(i)
                            // Item views are looked up by a tag equal to the match object, so only
                            // rows currently attached to the RecyclerView get their icon changed
                            // here.
                            val tag = viewHolderItemView.findViewWithTag<View>(targetObj)
                            if (tag != null) {
                                val collectIv = tag.findViewById<ImageView>(R.id.collectIv)
                                if (collectIv != null) {
                                    if (collected == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect)
                                    }

                                    // The pulse animation is cosmetic; any exception it throws is
                                    // swallowed, and the icon change above still stands.
                                    try {
                                        val startScaleLoop = AppUtils.startScaleLoop(collectIv)
                                        startScaleLoop.start()
                                    } catch (e: Exception) {}
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the handicap ("let") and over/under ("bigSmall") header columns and their
     * divider lines, following the AnalysisConfig flags.
     */
    private fun initLabel(view: View) {
        //盘路头和盘路行
        if (AnalysisConfig.isLetHidden(activity)) {
            view.findViewById<View>(R.id.letTv).setVisibility(View.GONE)
            view.findViewById<View>(R.id.letLine).setVisibility(View.GONE)
        } else {
            view.findViewById<View>(R.id.letTv).setVisibility(View.VISIBLE)
            view.findViewById<View>(R.id.letLine).setVisibility(View.VISIBLE)
        }

        //大小头和大小行
        if (AnalysisConfig.isBigSmallHidden(activity)) {
            view.findViewById<View>(R.id.bigSmallTv).setVisibility(View.GONE)
            view.findViewById<View>(R.id.bigSmallLine).setVisibility(View.GONE)
        } else {
            view.findViewById<View>(R.id.bigSmallTv).setVisibility(View.VISIBLE)
            view.findViewById<View>(R.id.bigSmallLine).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Fetches one 50-item page of the team's matches for the selected league and season. The
     * results are applied to the adapter on the main thread: page 1 replaces the data, and later
     * pages append or end paging.
     */
    private fun initNet(pager: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var requestPage = pager
            // The generation is captured on the main thread before the request starts, then
            // compared once the response arrives.
            val generation = loadGeneration
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getTeamMatchResultListApi")
                params["dataType"] = 0;
                params["teamId"] = info?.getLongValue("id");
                params["leagueId"] = selectLeague?.getLongValue("leagueId");
                params["leagueSeasonName"] = selectSaiJi?.getString("name");
                params["pageNo"] = requestPage
                params["pageSize"] = 50

                try {
                    val newCall = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build()
                    val response = newCall.execute()
                    val body = response.body!!
                    val result = JSON.parseObject(body.string())

                    // ================= 标记收藏逻辑 =================
                    val dataObj = result.getJSONObject("data")
                    if (dataObj != null) {
                        dataObj.getJSONArray("matchList")?.let { matchList ->
                            val size = matchList.size
                            for (i in 0 until size) {
                                val item = matchList.getJSONObject(i)
                                val id = item.getLongValue("matchId")
                                // Marking is done on the IO thread before the list is bound, so
                                // each row starts out with its current favourite state from
                                // CollectManager.
                                val isCollected = CollectManager.containsCollectId(1, id)
                                item.put("collected", if (isCollected) 1 else 0)
                            }
                        }
                    }
                    // ===============================================

                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val data = net.await()
            // Only load-more responses are dropped when the selection changed meanwhile; page-1
            // responses are always applied. The early return also skips stopping the refresh
            // indicator.
            if (requestPage > 1 && generation != loadGeneration) return@launch

            // 停止刷新
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)

            // Allows the empty view from now on; onViewCreated kept it off so that it could not
            // flash before the first response.
            adapter.isUseEmpty(true)

            if (data != null) {
                var dataObj = data.getJSONObject("data")
                val array = dataObj?.getJSONArray("matchList")?.toJavaList(JSONObject::class.java)
                // Example: after page 1, currentPage is 1 and load-more requests page 2. If page 2
                // has items, currentPage becomes 2; if it is empty, loadMoreEnd is called and
                // currentPage stays 1.
                if (requestPage == 1) {
                    // 刷新/首次加载数据
                    currentPage = requestPage
                    // 第一次加载数据或者刷新数据刷新数据
                    adapter.setNewData(array)
                } else {
                    // 加载更多数据
                    if (AppUtils.isNotEmptyCollection(array)) {
                        // 数据加载成功，更新 page
                        currentPage = requestPage
                        adapter.addData(array!!)
                        adapter.loadMoreComplete()
                    } else {
                        // 如果数据为空，说明这个页面所有的数据都加载完了，设为加载结束
                        adapter.loadMoreEnd()
                    }
                }
            } else {
                // 请求失败的逻辑
                if (requestPage > 1) {
                    // 加载出错
                    adapter.loadMoreFail()
                } else {
                    // A failed first page clears the list, which then shows the empty view.
                    adapter.setNewData(null)
                }
            }
        }
    }

    /**
     * Rebinds the on-screen rows in place by calling the adapter's convert directly, without
     * notifying the adapter. Header rows are skipped, and adapter positions are turned into data
     * indexes by subtracting the header count.
     */
    private fun refreshVisibleItemSilent() {
        var i = layoutManager.findFirstVisibleItemPosition()
        val to = layoutManager.findLastVisibleItemPosition()
        while (i <= to) {
            val firstPos = adapter.headerLayoutCount
            val lastPos = firstPos + adapter.data.size

            // Positions before the headers' end or past the data, such as the load-more footer,
            // have no data item and are skipped.
            if (i >= firstPos && i < lastPos) {
                val headerLayoutCount = adapter.headerLayoutCount

                val holder = dataBinding.refreshRecycler.recyclerView.findViewHolderForAdapterPosition(i)
                val helper = holder as BaseViewHolder?
                val model = adapter.getItem(i - headerLayoutCount)
                if (helper != null && model != null) {
                    adapter.convert(helper, model)
                }
            }
            if (i == to) {
                break
            }
            i++
        }
    }

    /**
     * The list adapter is created and bound before the receiver is registered, because doCollect
     * reads the lateinit adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        dataBinding.refreshRecycler.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshRecycler.refreshLayout
            .setOnRefreshListener {
                // Pull-to-refresh keeps the current league and season and reloads page 1 through
                // selectGroup, which also bumps loadGeneration.
                selectGroup(selectLeague, selectSaiJi)
            }

        val adapter = FragmentFBLeagueMatchs.MyAdapter(activity, args.getLongValue("infoId"))
        layoutManager = LinearLayoutManager(adapter.activity, RecyclerView.VERTICAL, false)

        dataBinding.refreshRecycler.recyclerView.layoutManager = layoutManager
        adapter.bindToRecyclerView(dataBinding.refreshRecycler.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Each scroll to the bottom asks for the page after the last one applied.
        adapter.setOnLoadMoreListener({
            val request = currentPage + 1
            initNet(request)
        }, dataBinding.refreshRecycler.recyclerView)

        this.adapter = adapter

        // Opens a bottom list of the team's leagues, and only once the team info has loaded and
        // the list is non-empty. The arrow turns to 270° while the list is open and back to 90°
        // when it is dismissed, and it is set directly if the animation throws.
        dataBinding.leagueView.setOnClickListener { view ->
            info?.let {
                val leagueJSONArray = it.getJSONArray("listLeague")
                if (leagueJSONArray != null && leagueJSONArray.size > 0) {
                    activity.showBottomOptionsPopup(
                        getStringSafe(R.string.selection), leagueJSONArray.toJavaList(JSONObject::class.java),
                        selectLeague,
                        click@ { _view ->
                            val selectObj = _view.tag as JSONObject
                            // The season is passed as null, so the first season of the newly
                            // chosen league is picked.
                            selectGroup(selectObj, null)

                            val dialogBuilder = _view.getTag(R.id.tag_001) as DialogBuilder
                            dialogBuilder.dismiss()
                        },
                        dismiss@ {
                            try {
                                AppUtils.animateRotation(dataBinding.downIv, 90f, 200, null)
                            } catch (e: Exception) {
                                dataBinding.downIv.rotation = 90f
                            }
                        }
                    )
                    try {
                        AppUtils.animateRotation(dataBinding.downIv, 270f, 200, null)
                    } catch (e: Exception) {
                        dataBinding.downIv.rotation = 270f
                    }
                }
            }
        }

        // Season choices come from the currently selected league, so this does nothing until a
        // league has been set.
        dataBinding.saiJi.setOnClickListener { view ->
            selectLeague?.let {
                val seasonJSONArray = it.getJSONArray("listLagueSeason")
                if (seasonJSONArray != null && seasonJSONArray.size > 0) {
                    activity.showBottomOptionsPopup(
                        getStringSafe(R.string.selection), seasonJSONArray.toJavaList(JSONObject::class.java),
                        selectSaiJi,
                         click@ { _view ->
                             val selectObj = _view.tag as JSONObject

                             // Keeps the current league and switches only the season.
                             selectGroup(selectLeague, selectObj)

                             val dialogBuilder = _view.getTag(R.id.tag_001) as DialogBuilder
                             dialogBuilder.dismiss()
                         },
                        dismiss@ {
                            try {
                                AppUtils.animateRotation(dataBinding.downIv2, 90f, 200, null)
                            } catch (e: Exception) {
                                dataBinding.downIv2.rotation = 90f
                            }
                        }
                    )

                    try {
                        AppUtils.animateRotation(dataBinding.downIv2, 270f, 200, null)
                    } catch (e: Exception) {
                        dataBinding.downIv2.rotation = 270f
                    }
                }
            }
        }

        initLabel(dataBinding.root)

        // === 注册收藏广播接收器 ===
        val filter = IntentFilter()
        filter.addAction("ACTION_COLLECT_CHANGED")
        // Removing the receiver before adding it stops a re-created view from registering the same
        // receiver instance twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        LocalBroadcastManager
            .getInstance(activity)
            .registerReceiver(localReceiver, filter)
    }

    /**
     * Stores the chosen league and season and fills any gaps with defaults. A null league resets
     * the season and takes the first entry of info's "listLeague". A null season then takes the
     * first entry of that league's "listLagueSeason". If those arrays are empty or info is not
     * loaded, the fields stay null and the request is sent without those filters.
     */
    private fun selectGroup(selectLeague: JSONObject?, selectSaiJi: JSONObject?) {
        this.selectLeague = selectLeague
        this.selectSaiJi = selectSaiJi

        if (selectLeague == null) {
            this.selectSaiJi = null
            info?.let {
                val leagueJSONArray = it.getJSONArray("listLeague")
                if (AppUtils.isNotEmptyArray(leagueJSONArray)) {
                    this.selectLeague = leagueJSONArray.getJSONObject(0)
                }
            }
        }

        if (this.selectSaiJi == null) {
            this.selectLeague?.let {
                val saiJiJSONArray = it.getJSONArray("listLagueSeason")
                if (AppUtils.isNotEmptyArray(saiJiJSONArray)) {
                    this.selectSaiJi = saiJiJSONArray.getJSONObject(0)
                }
            }
        }

        this.selectLeague?.let {
            Glide.with(this)
                .load(it.getString("logo"))
                .placeholder(R.mipmap.fb_league_default)
                .error(R.mipmap.fb_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.leagueLogo)
            dataBinding.leagueName.text = it.getString("name")
        }

        this.selectSaiJi?.let {
            dataBinding.saiJiTv.text = it.getString("name")
        }

        // The generation is bumped before the page-1 request, so load-more responses still in
        // flight for the old selection are discarded.
        loadGeneration++
        initNet(1);
    }

}
