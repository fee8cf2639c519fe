/*
 * Shows basketball lottery matches for one selected issue (period), grouped into day labels,
 * league headers and match rows. selectDate loads the issue list and picks an issue. initListNet
 * then resets the date bar and clears mainMap, and initNet loads expert plan counts, then the
 * match list (flattened by getMainNet), then chart and event data, before handing the rows to the
 * adapter. The first finished load starts a 3-second loop that merges live scores and odds into
 * the row objects held in mainMap and silently rebinds the visible rows. mainMap is filled on IO
 * threads and read on the main thread, so every access goes through synchronized blocks. Local
 * broadcasts update collect icons, open the league filter, or rebind rows after a settings change.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BKTrendChartActivity
import com.app.alescore.LeagueFilterActivity
import com.app.alescore.LotteryCalculatorActivity
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutFbLiveImportantBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import java.util.Calendar

class FragmentBKLiveImportant : DataBindingFragment<LayoutFbLiveImportantBinding>() {

    /**
     * Page id read from the arguments. 3 shows the calculator and trend buttons and a custom empty
     * text, and 5 shows issues as phase text instead of dates. It is also matched against the
     * broadcast "page" extra and the onUserRefresh payload.
     */
    var itemId = -1
    private lateinit var adapter: MyAdapter
    /**
     * Maps matchId strings to the same match JSONObjects that the adapter shows, so merging fields
     * here changes what a rebind displays. Insertion order follows the server list.
     */
    val mainMap = LinkedHashMap<String, JSONObject>()
    /**
     * Filter count sent through FragmentLiveMatch.sendFilterCount. It is only non-zero while a
     * league selection is active, and then it takes the response's totalCount.
     */
    private var total = 0
    /**
     * Issue list from getLotteryPeriod, or null when that request failed. selectedIssue is looked
     * up in it with indexOf to drive the previous and next arrows.
     */
    private var issueArray: JSONArray? = null
    private var selectedIssue: JSONObject? = null
    /**
     * Selected league ids sent as leagueIdList. Null means all leagues, and initListNet(true)
     * resets it to null.
     */
    private var leagueSelectedArray: JSONArray? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Scroller that lands its target item at the top of the list, used by onUserRefresh to scroll
     * back to position 0.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    override fun getLayoutResId(): Int = R.layout.layout_fb_live_important

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the argument is absent, which matches none of the special page
        // ids.
        itemId = (args.getInteger("itemId") ?: -1)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // After more than 30 minutes (1,800,000 ms) without a refresh, resetDefault makes
        // selectDate jump back to the current issue. Otherwise it keeps the issue the user picked.
        if (System.currentTimeMillis() - lastRefreshTime > 30 * 60 * 1000) {
            selectDate(true)
        } else {
            selectDate()
        }
        initFilterIv()
    }

    /**
     * Starts at construction time, so only a page left visible-idle for 30 minutes forces the
     * reset. The very first load still picks the current issue, because selectedIssue is null
     * then.
     */
    private var lastRefreshTime = System.currentTimeMillis()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Filter result. isAll clears the selection to null; otherwise the returned JSON array
            // of league ids becomes the new filter.
            if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
                val isAll = data.getBooleanExtra("isAll", false)
                val leagueJsonArray = data.getStringExtra("leagueJsonArray")
                val leagueIdArray = if (isAll) {
                    null
                } else {
                    JSON.parseArray(leagueJsonArray)
                }
                leagueSelectedArray = leagueIdArray
                // selectDate keeps the current issue and ends in initListNet(false) when that
                // issue still exists, so the filter just set is not wiped before the reload.
                AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                    selectDate()
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (itemId == 3) {
            dataBinding.calculator.visibility =
                if (AnalysisConfig.isCalculatorHidden(activity)) View.INVISIBLE else View.VISIBLE
            dataBinding.trendChart.visibility =
                if (AnalysisConfig.isTrendChartHidden(activity)) View.INVISIBLE else View.VISIBLE
        }
        // These three icons start with the enabled tint. initListNet switches the arrows to
        // -3355444 and back to this value depending on whether a neighboring issue exists.
        dataBinding.dateDownIv.setColorFilter(-8418163)
        dataBinding.lastIv.setColorFilter(-8418163)
        dataBinding.nextIv.setColorFilter(-8418163)
        // Steps to the previous issue in issueArray. initListNet with its default true also clears
        // the league filter.
        dataBinding.lastIv.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            val position = issueArray?.indexOf(selectedIssue) ?: -1
            // Position 0 has no previous issue, and -1 means the selection is not in the list, so
            // both cases do nothing.
            if (position > 0) {
                selectedIssue = issueArray!!.getJSONObject(position - 1)
                AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                    initListNet() // 刷新元素
                }
            }
        }
        dataBinding.nextIv.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            val position = issueArray?.indexOf(selectedIssue) ?: -1
            // Requires a known position that is not the last one. For example, with 5 issues and
            // position 4 the tap is ignored.
            if (position != -1 && position < issueArray!!.lastIndex) {
                selectedIssue = issueArray!!.getJSONObject(position + 1)
                AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                    initListNet() // 刷新元素
                }
            }
        }
        // Opens a bottom popup listing the issues, each given a display "name" built by
        // getDateString. Picking one reloads that issue and clears the league filter.
        dataBinding.dateView.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            val issueArray = issueArray?.toJavaList(JSONObject::class.java)
            if (issueArray != null) {
                for (issue in issueArray) {
                    issue["name"] = getDateString(issue.getString("issue"))
                }
                val mySelectedOption = selectedIssue
                // The first callback handles a pick: it stores the tag object as the selection and
                // dismisses the popup taken from tag_001. The second callback turns the arrow icon
                // back to 0°.
                activity.showBottomOptionsPopup(
                    activity.getString(R.string.selections),
                    issueArray,
                    mySelectedOption,
                    {
                        selectedIssue = it.tag as JSONObject
                        AppUtils.startRefreshWithCallback(
                            dataBinding.refreshLayout
                        ) { initListNet(true) }
                        (it.getTag(R.id.tag_001) as EasyPopup).dismiss()
                    },
                    {
                        try {
                            AppUtils.animateRotation(dataBinding.dateDownIv, 0f, 200L, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                // Turns the arrow icon to 180° while the popup is open. Animation errors are only
                // logged so they cannot block the popup.
                try {
                    AppUtils.animateRotation(dataBinding.dateDownIv, 180f, 200L, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dataBinding.trendChart.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            BKTrendChartActivity.startActivity(activity)
        }
        dataBinding.calculator.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            LotteryCalculatorActivity.startActivity(activity, 2)
        }
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh reloads the issue list but keeps the current issue, because resetDefault
        // is false.
        dataBinding.refreshLayout.setOnRefreshListener {
            selectDate()
        }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        dataBinding.recyclerView.setHasFixedSize(true)
        // No off-screen view cache, so the views found by doCollect and refreshVisibleItemSilent
        // are only the attached rows.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        // On every scroll, and again when scrolling stops, tells MainActivity (index 1) whether
        // the first fully visible item is past position 0.
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    MainActivity.sendBottomRefresh(
                        activity,
                        1,
                        layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MainActivity.sendBottomRefresh(
                    activity,
                    1,
                    layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                )
            }
        })
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        if (arrayOf(3).contains(itemId)) {
            adapter.emptyView?.let {
                AppUtils.setViewText(
                    it,
                    R.id.textView,
                    activity.getString(R.string.calculator_match_empty)
                )
            }
        }
        // The empty view stays off until initNet finishes, so an empty page is not shown while the
        // first request is still running.
        adapter.isUseEmpty(false)
        adapter.setFilterType(3)
        adapter.setLoadMoreView(MyLoadMoreView())
        // All rows arrive in a single response, so load-more ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        // 添加收藏变化监听
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_BK_ITEM_FILTER_LIVE")
        intentFilter.addAction("ACTION_SETTING_CHANGED_BK")
        // The receiver is unregistered when the fragment lifecycle reaches DESTROYED.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }

    /**
     * Dispatches the three local actions registered in onViewCreated. Unknown actions are ignored.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }

                "ACTION_BK_ITEM_FILTER_LIVE" -> {
                    // Opens the filter only for this page's itemId and only once a non-empty
                    // leagueList has been loaded. The result comes back in onActivityResult with
                    // REQUEST_CODE_FILTER.
                    if (intent.getIntExtra("page", -1) == itemId && AppUtils.isNotEmptyArray(leagueOpts)) {
                        val titleString = getFilterTitleString()
                        LeagueFilterActivity.startActivityForResult(
                            this@FragmentBKLiveImportant,
                            titleString,
                            leagueOpts!!,
                            leagueSelectedArray, REQUEST_CODE_FILTER,
                            1
                        )
                    }
                }

                "ACTION_SETTING_CHANGED_BK" -> {
                    refreshVisibleItemSilent()
                }
            }
        }
    }

    /**
     * Handles collect changes of type 2, the same type getMainNet checks when it sets "collected".
     * For each id in the "ids" JSON array that is loaded in mainMap, it stores the new flag and
     * updates the matching icon in any attached row.
     */
    private fun doCollect(intent: Intent) {
        val collectionType = intent.getIntExtra("type", -1)
        if (collectionType == 2) {
            val collected = intent.getIntExtra("collected", -1)
            val array = JSON.parseArray(
                intent.getStringExtra("ids")
            )
            if (AppUtils.isNotEmptyArray(array)) {
                for (index in 0 until array.size) {
                    // The lock is held only for the lookup. The row object is then changed outside
                    // the lock, on the main thread.
                    val item = synchronized(mainMap) { mainMap[array.getString(index)] }
                    if (item != null) {
                        item["collected"] = collected
                        for (i in 0 until layoutManager.childCount) {
                            val itemView = layoutManager.getChildAt(i)
                            if (itemView != null) {
                                // Rows are found by their tag, which must be the row's JSONObject
                                // itself, so only attached views are touched.
                                val tagView = itemView.findViewWithTag<View>(item)
                                if (tagView != null) {
                                    val collectIv = tagView.findViewById<ImageView?>(R.id.collectIv)
                                    if (collectIv != null) {
                                        if (collected == 1) {
                                            // collected == 1 shows the full icon, and any other
                                            // value, including the -1 default, shows the empty
                                            // icon.
                                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        } else {
                                            collectIv.setImageResource(R.mipmap.ic_collect)
                                        }
                                        try {
                                            // Animation failures are swallowed, so the icon change
                                            // still stands.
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
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the visible rows so that data merged while paused is shown.
        refreshVisibleItemSilent()
    }

    /**
     * False while the fragment is hidden. startAutoRefresh checks it before polling.
     */
    private var active = true
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        active = !hidden
    }

    /**
     * Page 3 adds the sport-lottery label to the filter title; all other pages show the plain
     * filter title.
     */
    private fun getFilterTitleString(): String {
        return if (itemId == 3)
            activity.getString(R.string.filter) + " - " + activity.getString(R.string.sport_lottery_cn)
        else
            (activity.getString(R.string.filter))
    }

    /**
     * League list from the last match-list response. It is null after a failed load, which
     * disables the filter broadcast.
     */
    private var leagueOpts: JSONArray? = null

    /**
     * Chains several requests: first the expert plan list, then the match list (which needs that
     * list), then chart and event requests that run in parallel. Each IO step logs its failure and
     * continues with null or empty data, so the list is always replaced and the spinner always
     * stops.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferredPlanJson = async(Dispatchers.IO) {
                try {
                    val params = MainActivity.createCommonParams(activity, "getExpertPlanMatchList")
                    // A null selectedIssue sends a null issue, for example after the issue list
                    // failed to load.
                    params["issue"] = selectedIssue?.getString("issue")
                    val body = HttpClient.instance().url(ApiUrls.API_URL).param("retry", "3")
                        .body(params.toJSONString()).build().execute().body!!
                    JSON.parseObject(body.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Awaited at once, because getMainNet needs contentList to attach plan counts to each
            // match.
            val planJson = deferredPlanJson.await()
            val contentList = planJson?.getJSONObject("data")?.getJSONArray("contentList")
            val deferredLiveJson = async(Dispatchers.IO) {
                getMainNet(contentList)
            }
            val liveJson = deferredLiveJson.await()
            // 获取所有赛程id 去请求网络数据
            val idArray = JSONArray()
            val matchIdArray: MutableList<JSONObject> =
                (liveJson?.getJSONArray("data")?.toJavaList(JSONObject::class.java) ?: ArrayList())
            val idArrayMap = HashMap<String, JSONObject>()
            for (item in matchIdArray) {
                // Only match rows (itemType 0) are included whose id passes CollectManager type 1
                // and whose status category is 0.
                if (item.getIntValue("itemType") == 0
                    && CollectManager.containsCollectId(1, item.getLongValue("matchId"))
                    && FragmentMainFootballPage.getStatusCategory(item.getIntValue("status")) == 0
                ) {
                    idArray.add(item.getLongValue("matchId"))
                    idArrayMap[item.getString("matchId")] = item
                }
            }
            val deferredStats = async(Dispatchers.IO) {
                // With no qualifying ids, no request is made.
                if (idArray.isEmpty()) return@async
                try {
                    val params = MainActivity.createCommonParams(activity, "getMultiBkMatchChart")
                    params["matchIdList"] = idArray
                    val body = HttpClient.instance().url(ApiUrls.API_URL).param("retry", "3")
                        .body(params.toJSONString()).build().execute().body!!
                    // The response "data" object is keyed by matchId string. Each value is stored
                    // as "chart" on the matching row; keys with no matching row are skipped.
                    JSON.parseObject(body.string()).getJSONObject("data")?.forEach { (key, value) ->
                        idArrayMap[key]?.put("chart", value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val deferredEvent = async(Dispatchers.IO) {
                if (idArray.isEmpty()) return@async
                try {
                    val params = MainActivity.createCommonParams(activity, "getMultiBkMatchEvent")
                    params["matchIdList"] = idArray
                    val body = HttpClient.instance().url(ApiUrls.API_URL).param("retry", "3")
                        .body(params.toJSONString()).build().execute().body!!
                    JSON.parseObject(body.string()).getJSONObject("data")?.forEach { (key, value) ->
                        idArrayMap[key]?.put("event", value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Both are awaited before setNewData, so rows bind with chart and event data already
            // in place.
            deferredStats.await()
            deferredEvent.await()

            // 结束刷新
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            val jsonArray = ArrayList<JSONObject>()
            try {
                initData(
                    liveJson,
                    jsonArray
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adapter.setNewData(jsonArray)
            // Resets the filter count on every load. It only becomes totalCount while a league
            // selection is set.
            total = 0
            if (AppUtils.isNotEmptyArray(leagueSelectedArray)) {
                total += (liveJson?.getIntValue("totalCount") ?: 0)
            }
            leagueOpts = liveJson?.getJSONArray("leagueList")
            // Only the first completed load starts polling, because startAutoRefresh schedules
            // itself again and a second start would run two loops.
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                dataBinding.refreshLayout.postDelayed({
                    startAutoRefresh()
                }, 3000)
            }
            initFilterIv()
        }

    }

    /**
     * Becomes false once the polling loop is started and never turns back to true.
     */
    private var needStartAutoRefresh = true

    // Polls live scores and odds every 3 seconds while the page is shown.
    private fun startAutoRefresh() {
        // Both counters start at 1. Each tick adds one, so they reach at least 1 on every tick:
        // for example 1→2 fires and resets to 0, then 0→1 fires again. Both requests therefore run
        // every 3 seconds while the page is shown.
        scoreCheckTimes++
        oddsCheckTimes++
        if (mainMap.isNotEmpty() && isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
            if (scoreCheckTimes >= 1) {
                getMatchListLiveScoreNet()
                scoreCheckTimes = 0
            }
            if (oddsCheckTimes >= 1) {
                getMatchChangeOddsNet()
                oddsCheckTimes = 0
            }
        }
        // Reschedules on every tick whatever the conditions, so the loop keeps running for the
        // life of the refresh layout and only the requests pause.
        dataBinding.refreshLayout.postDelayed({
            startAutoRefresh()
        }, 3000)
    }

    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1

    private fun initFilterIv() {
        // Reports the filter count only while FragmentLiveMatch has page 1 selected.
        if (FragmentLiveMatch.pageIndex != 1) return
        FragmentLiveMatch.sendFilterCount(
            activity,
            total
        )
    }

    /**
     * Reuses the basketball page adapter and adds the day-label row type. Day labels show the
     * formatted match time of their first match. League headers always show their arrow turned
     * 90°, and the league-size text is left blank.
     */
    inner class MyAdapter : FragmentMainBasketballPage.MyAdapter(activity) {
        init {
            multiTypeDelegate.registerItemType(TYPE_LEAGUE_LABEL_TIME, R.layout.item_league_label_time)
        }

        override fun convert(holder: BaseViewHolder, pJson: JSONObject) {
            if (holder.itemViewType == TYPE_LEAGUE_LABEL_TIME) {
                val matchTime =
                    pJson.getLongValue("matchTimeInMillis")
                holder.setText(R.id.textView, MainActivity.formatFullTime(activity, matchTime))
            } else {
                super.convert(holder, pJson)
            }
        }

        override fun convertMatch(holder: BaseViewHolder, pJson: JSONObject) {
            super.convertMatch(holder, pJson)
        }


        override fun convertLeague(helper: BaseViewHolder, pJson: JSONObject) {
            super.convertLeague(helper, pJson)
            helper.getView<ImageView>(R.id.open).rotation = 90f
        }

        override fun convertLeagueSize(holder: BaseViewHolder, pJson: JSONObject) {

        }

        /**
         * The open button follows the same path as a league click.
         */
        override fun onOpenClick(view: View) {
            onLeagueClick(view)
        }
    }

    /**
     * Reacts only when the payload equals this page's itemId. If the list is far down, it first
     * jumps to item 10 (or 0 when there are 10 items or fewer), then smooth-scrolls to the top.
     * For example, at item 50 only 10 items are animated.
     */
    override fun onUserRefresh(data: Any?) {
        val itemId = this.itemId
        if (data is Int && itemId == data) {
            var firstCompletelyPosition = 0
            if (adapter.data.size > 10) firstCompletelyPosition = 10
            if (firstCompletelyPosition < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                layoutManager.scrollToPositionWithOffset(firstCompletelyPosition, 0)
            }
            // Posted so that the smooth scroll starts after the jump has been laid out.
            activity.window.decorView.post {
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    // 更新赛程比分
    private fun getMatchListLiveScoreNet() {
        // Fetches live data for many matches and merges each entry into the row already in
        // mainMap; ids that are not loaded are ignored. Only a change in "status" counts as a
        // change, so score-only updates are stored but shown at the next rebind.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var call: HttpCall? = null
            val deferred = async(Dispatchers.IO) {
                val jsonObject =
                    MainActivity.createCommonParams(activity, "getMultiBkMatchListLive")
                try {
                    val response =
                        HttpClient.instance().url(ApiUrls.API_URL).param("retry", "3")
                            .body(jsonObject.toJSONString()).build().also {
                                // Keeps the HTTP call so that a cancelled coroutine can abort the
                                // request.
                                call = it
                            }.execute()

                    val listJson =
                        JSONObject.parseObject(response.body!!.string()).getJSONObject("data")
                            ?.getJSONArray("matchList")?.toJavaList(JSONObject::class.java)
                            ?: mutableListOf()
                    var hasChanged = false
                    // Merged on the main thread so that row objects change on the same thread that
                    // binds them.
                    withContext(Dispatchers.Main) {
                        synchronized(mainMap) {
                            for (json in listJson) {
                                val id = json.getString("matchId")
                                val item = mainMap[id]
                                if (item != null) {
                                    if (item.getIntValue("status") != json.getIntValue(
                                            "status"
                                        )
                                    ) {
                                        hasChanged = true
                                    }
                                    item.putAll(json)
                                    item.put("updateTime", System.currentTimeMillis())
                                }
                            }
                        }
                    }
                    hasChanged
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // Cancelling the scope, for example when the lifecycle is destroyed, also cancels the
            // network call.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call?.cancel()
                }
            }
            val hasChanged = deferred.await()
            if (hasChanged) {
                refreshVisibleItemSilent()
            }
        }
    }

    // 更新赛程变盘
    private fun getMatchChangeOddsNet() {
        // Fetches changed odds and merges them into the loaded rows. Any merged row marks the list
        // as changed and triggers a silent rebind.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var call: HttpCall? = null
            val deferred = async(Dispatchers.IO) {
                val jsonObject =
                    MainActivity.createCommonParams(activity, "getMultiBkChangeList")
                try {
                    val response =
                        HttpClient.instance().url(ApiUrls.API_URL).param("retry", "3")
                            .body(jsonObject.toJSONString()).build().also {
                                call = it
                            }.execute()
                    val listJson =
                        JSONObject.parseObject(response.body!!.string()).getJSONObject("data")
                            ?.getJSONArray("matchList")?.toJavaList(JSONObject::class.java)
                            ?: mutableListOf()
                    var hasChanged = false
                    withContext(Dispatchers.Main) {
                        synchronized(mainMap) {
                            for (json in listJson) {
                                val id = json.getString("matchId")
                                val item = mainMap[id]
                                if (item != null) {
                                    // These keys are removed so that putAll cannot overwrite the
                                    // expert plan fields that getMainNet set from the plan list.
                                    json.remove("topExpertPlan")
                                    json.remove("topExpertNickName")
                                    json.remove("topExpertLogo")
                                    item.putAll(json)
                                    hasChanged = true
                                }
                            }
                        }
                    }
                    hasChanged
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call?.cancel()
                }
            }
            val hasChanged = deferred.await()
            if (hasChanged) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Runs on an IO thread. It loads matches for the selected issue and league filter and copies
     * code, msg, paging, liveSize, totalCount and leagueList. It also builds a flat "data" list of
     * day labels, league headers and match rows, and registers each match in mainMap. It returns
     * null on any failure.
     */
    private fun getMainNet(helperArray: JSONArray?): JSONObject? {
        val jsonObject = MainActivity.createCommonParams(activity, "getBkMatchListByLottery")
        jsonObject["issue"] = selectedIssue?.getString("issue")
        jsonObject["leagueIdList"] = leagueSelectedArray
        jsonObject["gameType"] = 406
        try {
            val builder = HttpClient.instance().url(ApiUrls.API_URL).param("retry", "3")
            val body = builder.body(jsonObject.toJSONString()).build().execute().body!!
            val temp = JSON.parseObject(body.string())
            val ret = JSONObject()
            val array = JSONArray()
            ret["code"] = temp.getString("code")
            ret["msg"] = temp.getString("msg")
            temp.getJSONObject("data")?.run {
                ret["totalPage"] = getIntValue("totalPage")
                ret["liveSize"] = getLongValue("liveSize")
                ret["totalCount"] = getIntValue("totalCount")
                ret["leagueList"] = getJSONArray("leagueList")
                getJSONArray("matchList")?.toJavaList(JSONObject::class.java)
                    ?.let { pageList ->
                        val lastDate = Calendar.getInstance()
                        lastDate.timeInMillis = 0L
                        var lastHeadLeague: JSONObject? = null
                        for (item in pageList) {
                            val matchId = item.getLongValue("matchId")
                            // Registered before the extra fields are set. Synchronized because
                            // this runs off the main thread while polling may read the map.
                            synchronized(mainMap) { mainMap[matchId.toString()] = item }
                            var planCount = 0
                            var hasTopExpert = false
                            var topExpertNickname: String? = null
                            var topExpertLogo: String? = null
                            // Linear search over the plan list. The first entry with the same
                            // matchId wins; matches without an entry get 0, false and nulls.
                            if (helperArray != null && !helperArray.isEmpty()) {
                                for (i in 0 until helperArray.size) {
                                    val helperJson = helperArray.getJSONObject(i)
                                    if (matchId == helperJson.getLongValue("matchId")) {
                                        planCount = helperJson.getIntValue("planCount")
                                        hasTopExpert = helperJson.getBooleanValue("topExpertPlan")
                                        topExpertNickname =
                                            helperJson.getString("nickName")
                                        topExpertLogo = helperJson.getString("logo")
                                        break
                                    }
                                }
                            }
                            item["topExpertPlanCount"] = planCount
                            item["topExpertPlan"] = hasTopExpert
                            item["topExpertNickName"] = topExpertNickname
                            item["topExpertLogo"] = topExpertLogo
                            val matchTime = item.getLongValue("matchTimeInMillis")
                            val date = Calendar.getInstance()
                            date.timeInMillis = matchTime
                            // A new calendar day adds a label row and forces a new league header.
                            // For example, matches A(day1, L1), B(day1, L1), C(day1, L2), D(day2,
                            // L2) give: label, L1, A, B, L2, C, label, L2, D.
                            if (AppUtils.compareCalendarDays(date, lastDate) != 0) {
                                lastDate.timeInMillis = date.timeInMillis
                                val jsonLabel = JSONObject()
                                jsonLabel["itemType"] = TYPE_LEAGUE_LABEL_TIME // 当天头部
                                jsonLabel["matchTimeInMillis"] = matchTime
                                jsonLabel["labelType"] = item.getIntValue("labelType")
                                array.add(jsonLabel)
                                lastHeadLeague = null
                            }
                            item["collected"] =
                                if (CollectManager.containsCollectId(
                                        2, matchId
                                    )
                                ) 1 else 0
                            val status = item.getIntValue("status")
                            val leagueId = item.getLongValue("leagueId")
                            // A change of league closes the current header, so the same league
                            // appearing again later gets a second header.
                            if (lastHeadLeague != null && leagueId != lastHeadLeague.getLongValue("leagueId")) {
                                lastHeadLeague = null
                            }
                            if (lastHeadLeague == null) {
                                lastHeadLeague = JSONObject()
                                lastHeadLeague["itemType"] = 1 // 联赛头部
                                lastHeadLeague["leagueId"] = leagueId
                                lastHeadLeague["leagueName"] = item.getString("leagueName")
                                lastHeadLeague["countryName"] =
                                    item.getString("countryName")
                                lastHeadLeague["countryLogo"] =
                                    item.getString("countryLogo")
                                lastHeadLeague["areaCode"] = item.getIntValue("areaCode")
                                lastHeadLeague["status"] = status
                                lastHeadLeague["data"] = JSONArray()
                                lastHeadLeague["matchTimeInMillis"] =
                                    item.getLongValue("matchTimeInMillis")
                                lastHeadLeague["close"] = false
                                array.add(lastHeadLeague)
                                // Set after adding; the header is the same object, so the list
                                // sees the value.
                                lastHeadLeague["labelType"] = item.getIntValue("labelType")
                            }
                            item["itemType"] = 0 // 赛程
                            val list = lastHeadLeague.getJSONArray("data")
                            item["updateTime"] = System.currentTimeMillis()
                            list.add(item)
                            // Every match goes into its header's "data". It is also added to the
                            // flat list while the header is open, and headers are always created
                            // with close = false.
                            if (!lastHeadLeague.getBooleanValue("close")) {
                                array.add(item)
                            }
                        }
                    }
            }
            ret["data"] = array
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Copies the flat rows from the getMainNet result into the list the adapter gets. A null
     * result leaves the list empty.
     */
    private fun initData(
        retJson: JSONObject?,
        normalArray: MutableList<JSONObject>
    ) {
        retJson?.getJSONArray("data")?.toJavaList(JSONObject::class.java)
            ?.let { data ->
                normalArray.addAll(data)
            }
    }

    /**
     * Fetches the issues and chooses which one to show, then reloads the matches. With an existing
     * selection and no reset, it looks for the same issue string again and passes false, which
     * keeps the league filter. Otherwise it picks the last issue flagged currentIssue. If neither
     * yields an issue it falls back to the last issue, and the filter is cleared.
     */
    private fun selectDate(resetDefault: Boolean = false) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                try {
                    val jsonObject = MainActivity.createCommonParams(activity, "getLotteryPeriod")
                    jsonObject["gameType"] = 406
                    val body = HttpClient.instance().url(ApiUrls.API_URL).param("retry", "3")
                        .body(jsonObject.toJSONString()).build().execute().body!!
                    JSON.parseObject(body.string())?.getJSONArray("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            issueArray = deferred.await()
            var hasToday = true
            // When the issue request fails, the selection is cleared and the matches are still
            // requested with a null issue.
            if (issueArray == null) {
                selectedIssue = null
            } else {
                var foundToday: Boolean
                val list =
                    issueArray!!.toJavaList(JSONObject::class.java)
                if (selectedIssue != null && !resetDefault) {
                    var newIssue: JSONObject? = null
                    // Searched from the end, so with duplicate issue strings the later entry is
                    // chosen.
                    for (i in list.indices.reversed()) {
                        val mIssue = list[i].getString("issue")
                        if (mIssue == selectedIssue!!.getString("issue")) {
                            newIssue = list[i]
                            break
                        }
                    }
                    selectedIssue = newIssue
                    foundToday = false
                } else {
                    var isToday: JSONObject? = null
                    for (index in list.indices.reversed()) {
                        val issue = list[index]
                        val today = issue.getBooleanValue("currentIssue")
                        if (today) {
                            isToday = issue
                            break
                        }
                    }
                    selectedIssue = isToday
                    foundToday = true
                }
                // Fallback when the old issue vanished or no currentIssue flag is set: the last
                // issue, or null for an empty list. hasToday stays true, so the filter is reset.
                if (selectedIssue == null) {
                    selectedIssue = list.lastOrNull()
                } else {
                    hasToday = foundToday
                }
            }
            initListNet(hasToday)
            // 更新时间
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListNet(foundToday: Boolean = true) {
        if (foundToday) {
            leagueSelectedArray = null
        }
        dataBinding.dateTv.text = ""
        // Disabled tint by default. It is replaced below only where a previous or next issue
        // exists.
        dataBinding.lastIv.setColorFilter(-3355444)
        dataBinding.nextIv.setColorFilter(-3355444)

        val selectedIssue = selectedIssue
        if (selectedIssue != null) {
            dataBinding.dateTv.text = getDateString(selectedIssue.getString("issue"))
            val position = issueArray?.indexOf(selectedIssue) ?: -1
            if (position > 0) {
                dataBinding.lastIv.setColorFilter(-8418163)
            }
            if (position > -1 && position < issueArray!!.lastIndex) {
                dataBinding.nextIv.setColorFilter(-8418163)
            }
        }
        // Emptied before the reload, so polling pauses until getMainNet fills the map again.
        synchronized(mainMap) { mainMap.clear() }
        initNet()
    }

    /**
     * Rebinds every visible row in place through silentRefresh, without notifying the adapter.
     * Adapter positions are turned into data indices by subtracting the header count, and header
     * or footer positions are skipped.
     */
    private fun refreshVisibleItemSilent() {
        var pos = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // With nothing laid out both ends are -1, so the loop runs once, finds no row and stops.
        if (pos > end) return
        while (true) {
            val headCount = adapter.headerLayoutCount
            val count = adapter.data.size + adapter.headerLayoutCount
            if (pos in headCount until count) {
                val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(pos) as BaseViewHolder?
                val json =
                    adapter.getItem(pos - adapter.headerLayoutCount)
                if (holder != null && json != null) {
                    adapter.silentRefresh(holder, json)
                }
            }
            // The end position is inclusive: the loop stops only after handling it.
            if (pos != end) {
                pos++
            } else {
                break
            }
        }
    }

    /**
     * Returns null for a null or empty issue. Page 5 puts the raw issue into the phase template.
     * Other pages parse it as yyMMdd and show the formatted date, the weekday, and a today marker
     * when it is today.
     */
    private fun getDateString(str: String?): CharSequence? {
        if (str.isNullOrEmpty()) {
            return null
        }
        var issueStr = str
        if (itemId == 5) {
            val format = activity.getString(R.string.x_phase)
            issueStr = String.format(format, str)
        } else {
            // If parsing or formatting throws, the raw issue string is shown instead.
            try {
                val current = AppUtils.parseDate(str, "yyMMdd")
                val format = AppUtils.formatDate(current, activity.getString(R.string.date_format_3))
                val todayDate = Calendar.getInstance()
                todayDate.timeInMillis = current
                issueStr = "$format ${FragmentMatchFootball.getWeekName(activity, todayDate)}"
                //check is today
                val isToday = AppUtils.compareCalendarDays(todayDate, Calendar.getInstance()) == 0
                if (isToday) {
                    issueStr += " ${activity.getString(R.string.today_calendar)}"
                }
            } catch (e: Exception) {
            }
        }
        return issueStr
    }

    companion object {
        /**
         * The filter request code checked in onActivityResult. The day-label row type 12 is kept
         * apart from match rows (0) and league headers (1).
         */
        private const val REQUEST_CODE_FILTER = 1
        private const val TYPE_LEAGUE_LABEL_TIME = 12

        @JvmStatic
        fun newInstance(itemId: Int): FragmentBKLiveImportant {
            val fragment = FragmentBKLiveImportant()
            val bundle = Bundle()
            bundle.putInt("itemId", itemId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
