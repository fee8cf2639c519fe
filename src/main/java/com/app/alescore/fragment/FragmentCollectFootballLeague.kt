/*
 * Shows the user's followed football leagues as a grouped match list, or a grid of suggested
 * leagues to follow when that list is empty. A load runs in a fixed order: initAllNet asks
 * CollectManager for collected ids, initNet then fills the top history strip, and fetches league
 * details and then matches on IO before building the flat header/match list. mainMap indexes every
 * loaded match object by matchId string; the live-score and odds polls write into those same
 * objects, and refreshVisibleItemSilent redraws the visible rows from them. A 3-second loop starts
 * after the first successful load and drives both polls. Score increases found by tryAddGoal queue
 * goal cards that slide into goalRootView and stack there.
 */
package com.app.alescore.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.FirstCollectLeagueActivity
import com.app.alescore.MainActivity
import com.app.alescore.SearchCenterActivity
import com.app.alescore.SearchFBLeagueActivity
import com.app.alescore.bean.LeagueHistory
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import java.util.Date
import java.util.Locale

class FragmentCollectFootballLeague : DataBindingFragment<LayoutCollectFootballLeaguePageBinding>() {
    /**
     * Keys are matchId as a decimal string; values are the same JSONObject instances held in the
     * adapter rows, so any write here appears in the list once the row is redrawn.
     * getAllCollectNet clears and refills it only when a matchList is parsed, and both polls send
     * its keys as matchIdList, in insertion order.
     */
    val mainMap = LinkedHashMap<String, JSONObject>()
    /**
     * On each auto-refresh tick both counters are raised before they are tested, and a poll fires
     * once its counter is at least 1 and then resets to 0. Starting at 1, the first tick raises it
     * to 2 and fires, and every later tick moves 0 to 1 and fires again.
     */
    private var scoreCheckTimes = 1 //比分多久取一次
    private var oddsCheckTimes = 1 //赔率多久取一次

    /**
     * Set true by each onViewCreated and cleared by the first non-null result in initNet, so the
     * polling loop is started once for each created view.
     */
    private var needStartAutoRefresh = true

    /**
     * Holds the latest initAllNet launch so that the next call can cancel it while it is still
     * waiting out its 50 ms delay.
     */
    private var job: Job? = null

    /**
     * Set false by onHiddenChanged while the fragment is hidden; it is one of the gates in
     * startAutoRefresh, so polling pauses while the fragment is hidden.
     */
    private var active = true

    /**
     * Registered in onViewCreated and unregistered when the lifecycle observer sees DESTROYED. For
     * the net-finish action, only type 3 reloads the page, and it does so through startNet with
     * its default flag, so the refresh spinner is shown.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }

                "ACTION_SETTING_CHANGED" -> {
                    refreshVisibleItemSilent()
                }

                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    when (intent.getIntExtra("type", -1)) {
                        3 -> {
                            startNet()
                        }
                    }
                }
            }

        }
    }

    /**
     * Only type 1 is handled. ids is parsed from a JSON array string, and ids that are not in
     * mainMap are skipped. A row is found by its view tag being equal to the match object, and
     * only rows currently attached to the RecyclerView are updated.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        when (type) {
            1 -> {
                val collected = intent.getIntExtra("collected", -1)
                val ids = JSON.parseArray(intent.getStringExtra("ids"))
                ids ?: return
                for (i in ids.indices) {
                    val id = ids.getString(i)
                    val data = mainMap[id] ?: continue
                    // The flag is written into the shared object before any view lookup, so the
                    // data changes even when no row for this match is on screen.
                    data.put("collected", collected)
                    val recyclerView = dataBinding.recyclerView
                    for (index in 0 until recyclerView.childCount) {
                        val child = recyclerView.getChildAt(index)
                        child ?: continue
                        val target = child.findViewWithTag<View>(data) ?: continue
                        val collectIv = target.findViewById<ImageView>(R.id.collectIv)
                        collectIv ?: continue
                        if (collected == 1) {
                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                        } else {
                            collectIv.setImageResource(R.mipmap.ic_collect)
                        }
                        // A failure to animate is swallowed; the icon has already been swapped at
                        // this point.
                        try {
                            AppUtils.startScaleLoop(collectIv).start()
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DateMatchAdapter
    /**
     * Created lazily by initNet, and only once the followed list turns out to be empty;
     * initCollectButton returns early while it is null.
     */
    private var adapterMore: FirstCollectLeagueActivity.MyAdapter? = null
    /**
     * Set only after a non-null match list loads; onUserVisible compares against it to decide
     * whether to reload.
     */
    private var lastRefreshTime = 0L
    /**
     * Holds the top history strip. It is attached as the list header only when there are matches
     * and removed when the list is empty.
     */
    private lateinit var headerView: View
    private lateinit var recyclerViewMore: RecyclerView
    private lateinit var topRecyclerView: RecyclerView
    private lateinit var adapterTop: FragmentDataFootball.LeagueHistoryAdapter

    override fun getLayoutResId(): Int {
        return R.layout.layout_collect_football_league_page
    }

    /**
     * The first load runs without forcing the spinner (flag false).
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        active = !hidden
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // The top strip is refreshed with type 3 collected ids only when it already holds items.
        if (adapterTop.data.isNotEmpty()) {
            CollectManager.instance.getSyncIfNeedCollectIdArray(activity, 3) {
                initTopNet(it)
            }
        }
        // Reloads only after the base first-visible handling is done and the last successful load
        // is over 60000 ms old. For example, with a load at time T, returning at T+61 s reloads,
        // while returning at T+30 s does not.
        if (!needCallFirstVisible && System.currentTimeMillis() - lastRefreshTime > 60000) {
            startNet(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        needStartAutoRefresh = true
        // Pull-to-refresh passes false because the layout already shows its own spinner.
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // With no view cache, a row scrolled back into view is always rebound from its data.
        // Updates done by doCollect and refreshVisibleItemSilent only reach attached views, so
        // cached views could otherwise come back stale.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        headerView =
            LayoutInflater.from(activity).inflate(R.layout.layout_top_recycler_header, null)
        topRecyclerView = headerView.findViewById(R.id.topRecyclerView)
        val activity = activity
        // History rows carry a LeagueHistory tag; only type 0 opens league info, and any other
        // type does nothing.
        val listener = View.OnClickListener { v ->
            val data = v.tag as LeagueHistory
            val type = data.type
            if (type != null && type.toInt() == 0) {
                val leagueId = data.leagueId
                FragmentDataFootball.openLeagueInfoAndRecord(
                    activity,
                    leagueId.toLong(),
                    data.leagueLogo,
                    data.leagueName
                )
            }
        }
        // The second listener opens the football league search screen.
        val listener1 = View.OnClickListener { v ->
            SearchFBLeagueActivity.startActivity(activity)
        }
        adapterTop = FragmentDataFootball.LeagueHistoryAdapter(activity, listener, listener1)
        adapterTop.bindToRecyclerView(topRecyclerView)
        // The empty-state top bar stays hidden until initNet finds no followed matches.
        dataBinding.emptyTop.visibility = View.GONE
        adapter = DateMatchAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty view must be set before recyclerViewMore can be looked up inside it.
        adapter.setEmptyView(R.layout.layout_empty_collect_football)
        recyclerViewMore = adapter.emptyView.findViewById(R.id.recyclerViewMore)
        // Keeps the empty layout from showing before the first load; initNet turns it on once a
        // real result is known.
        adapter.isUseEmpty(false)
        dataBinding.noDataTv.text = getStringSafe(R.string.no_fav_league_hint)
        dataBinding.tuiJianTv.text = getStringSafe(R.string.suggestions).uppercase(Locale.ROOT)
        dataBinding.collectButtonTv.text = getStringSafe(R.string.ok).uppercase(Locale.ROOT)
        // The OK button stays disabled until initCollectButton counts at least one selected
        // suggestion.
        dataBinding.collectButtonTv.isEnabled = false

        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_SETTING_CHANGED")
        intentFilter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        localBroadcastManager.registerReceiver(localReceiver, intentFilter)

        // The receiver is removed when the fragment's own lifecycle targets DESTROYED, which
        // covers the registration made in onViewCreated.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    val localBroadcastManager1 = LocalBroadcastManager.getInstance(activity)
                    localBroadcastManager1.unregisterReceiver(localReceiver)
                }
            }
        })
    }

    /**
     * array is the list of collected league ids. The top strip loads in its own coroutine without
     * being awaited, while the league fetch and the match fetch are awaited in turn, because
     * getAllCollectNet needs the league list to add leagues that have no matches. An empty id
     * array makes both fetches return null, which leads to setNewData(null) and the empty path.
     */
    fun initNet(array: JSONArray) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            initTopNet(array)
            val leagueArray = async(Dispatchers.IO) {
                getAllLeagueNet(array)
            }.await()
            val array1 = async(Dispatchers.IO) {
                getAllCollectNet(leagueArray, array)
            }.await()
            adapter.isUseEmpty(true)
            if (array1 != null) {
                // A non-null array is produced even when the match request fails, so this branch
                // also covers failed requests for a non-empty id list.
                adapter.setNewData(array1.toJavaList(JSONObject::class.java))
                if (needStartAutoRefresh) {
                    needStartAutoRefresh = false
                    startAutoRefresh()
                }
                lastRefreshTime = System.currentTimeMillis()
            } else {
                adapter.setNewData(null)
            }
            // The footer is removed on every load and added again only in the non-empty branch, so
            // reloads do not stack footers.
            adapter.removeAllFooterView()
            // Empty branch: the header is dropped, emptyTop fades from 0 to 1 over 200 ms only if
            // it was not already visible, the suggestion grid is built once with 3 columns, and
            // getMoreData fills it and stops the spinner.
            if (adapter.data.isEmpty()) {
                adapter.removeAllHeaderView()
                if (dataBinding.emptyTop.visibility != View.VISIBLE) {
                    dataBinding.emptyTop.visibility = View.VISIBLE
                    dataBinding.emptyTop.alpha = 0f
                    AppUtils.animateAlpha(dataBinding.emptyTop, 1.0f, 200, null)
                }
                if (adapterMore == null) {
                    val adapter = LeagueAdapter(activity)
                    val padding = AppUtils.dpToPx(adapter.activity, 16f)
                    recyclerViewMore.setPadding(padding, 0, 0, 0)
                    recyclerViewMore.layoutManager =
                        GridLayoutManager(adapter.activity, 3, RecyclerView.VERTICAL, false)
                    adapter.bindToRecyclerView(recyclerViewMore)
                    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
                    adapterMore = adapter
                }
                getMoreData()
            } else {
                // Non-empty branch: the spinner stops here, then an add footer that opens league
                // search and the history header are attached, and the empty top bar is hidden.
                AppUtils.stopRefresh(refreshLayout)
                val activity = adapter.activity
                val footerView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_empty_collect_football_footer, null)
                val moreClick = footerView.findViewById<View>(R.id.moreView)
                val moreMatch = footerView.findViewById<TextView>(R.id.moreMatch)
                val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)
                moreIv.visibility = View.VISIBLE

                moreIv.setImageResource(R.mipmap.add_icon)
                moreMatch.text = getStringSafe(R.string.add).uppercase(Locale.ROOT)
                moreClick.setOnClickListener { v ->
                    SearchFBLeagueActivity.startActivity(activity)
                }
                val padding = AppUtils.dpToPx(activity, 16f)
                footerView.findViewById<View>(R.id.itemMain).setPadding(0, padding, 0, padding)
                adapter.setFooterView(footerView)
                adapter.setHeaderView(headerView)
                dataBinding.emptyTop.visibility = View.GONE
            }
        }
    }

    /**
     * Runs initTopNetLeagueNet on IO, replaces the strip's data with its result, and scrolls back
     * to the first item.
     */
    private fun initTopNet(array: JSONArray) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            //所有联赛
            val list = async(Dispatchers.IO) {
                initTopNetLeagueNet(array)
            }.await()
            adapterTop.setNewData(list)
            topRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * flag true starts the spinner before loading; callers that already show it or do not want it
     * pass false.
     */
    private fun startNet(flag: Boolean = true) {
        if (flag) {
            AppUtils.startRefreshWithCallback(refreshLayout, null)
        }
        initAllNet()
    }

    /**
     * Each call cancels any pending launch, so calls within the 50 ms delay collapse into one. For
     * example, calls at 0 ms and 20 ms lead to a single request at about 70 ms. The callback is
     * given type 1 and a wrapper around this fragment.
     */
    private fun initAllNet() {
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            CollectManager.instance.getSyncIfNeedCollectIdArray(activity, 1, InitAllNetCallback(this@FragmentCollectFootballLeague))
        }
    }

    /**
     * Fetches page 1 of recommended leagues for the empty state. Any exception gives null, and the
     * spinner stops whatever the result. Only a non-empty leagueList replaces the grid, adds a
     * show-more footer and recounts the selection.
     */
    private fun getMoreData() {
        var call: HttpCall? = null
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                try {
                    val args =
                        MainActivity.createCommonParams(activity, "leagueTopOrHotPage")
                    args["pageNo"] = 1
                    val httpCall = HttpClient.getInstance()
                        .url(ApiUrls.API_URL)
                        .jsonBody(args.toJSONString())
                        .build()
                    // The call is kept outside the async block so that cancelling the deferred can
                    // also cancel the in-flight HTTP request.
                    call = httpCall
                    return@async JSON.parseObject(httpCall.execute().body!!.string())
                } catch (e: Exception) {
                    return@async null
                }
            }
            // When the lifecycle scope is cancelled, the deferred is cancelled too, and the
            // pending request is aborted.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call?.cancel()
                }
            }
            val response: JSONObject? = deferred.await()

            AppUtils.stopRefresh(refreshLayout)
            if (response != null) {
                val data = response.getJSONObject("data")
                if (data != null) {
                    val jsonArray = data.getJSONArray("leagueList")
                    if (jsonArray != null && jsonArray.size > 0) {
                        adapterMore?.run {
                            setNewData(jsonArray.toJavaList(JSONObject::class.java))
                            recyclerViewMore.scrollToPosition(0)
                            // Inside run, this resolves to the adapter's activity property, since
                            // the receiver's member takes priority over the fragment's.
                            val activity = activity
                            this.setFooterView(
                                LayoutInflater.from(activity)
                                    .inflate(R.layout.layout_empty_collect_football_footer, null)
                                    .run {
                                        val moreClick = findViewById<View>(R.id.moreView)
                                        val moreMatch = findViewById<TextView>(R.id.moreMatch)
                                        moreMatch.text = getStringSafe(R.string.show_more)
                                            .uppercase(Locale.ROOT)
                                        moreClick.setOnClickListener { v ->
                                            SearchCenterActivity.startActivity(
                                                activity,
                                                0,
                                                true
                                            )
                                        }
                                        val padding = AppUtils.dpToPx(activity, 16f)
                                        findViewById<View>(R.id.itemMain).setPadding(
                                            0,
                                            padding,
                                            0,
                                            padding
                                        )
                                        this
                                    })
                        }
                        initCollectButton()
                    }
                }
            }
        }
    }

    /**
     * Blocking; callers run it on IO. It returns null for an empty id list and otherwise always
     * returns an array, which is empty if the request or parsing fails. It builds a flat list of
     * header rows (itemType 1), each with a data array of its matches and a trailing show-all row;
     * an open header has those children inlined right after it. It removes leagues that have
     * matches from leagueList, so the caller's array is changed.
     */
    fun getAllCollectNet(leagueList: JSONArray?, leagueArray: JSONArray): JSONArray? {
        if (leagueArray.size == 0) {
            return null
        }
        val activity = activity
        val args =
            MainActivity.createCommonParams(activity, "getMatchListByDate")
        args["pageNo"] = 1
        // A page size of Integer.MAX_VALUE returns every match in a single page.
        args["pageSize"] = Integer.MAX_VALUE
        args["filter"] = 0
        args["dataType"] = 4
        args["date"] = null
        args["countryIdList"] = null
        args["leagueIdList"] = leagueArray //  赛事ID集合
        args["matchIdList"] = null
        var array = JSONArray()
        try {
            val stringObjectMap = JSON.parseObject(
                HttpClient.getInstance()
                    .url(ApiUrls.API_URL)
                    .jsonBody(args.toJSONString())
                    .build()
                    .execute()
                    .body!!.string()
            )
            val data = stringObjectMap.getJSONObject("data")
            val matchList = data?.getJSONArray("matchList")
            if (matchList != null) {
                val jsonObjectList = matchList.toJavaList(JSONObject::class.java)
                // The map is cleared only once a matchList has arrived, so a failed request leaves
                // the previous index in place.
                mainMap.clear()
                jsonObjectList.forEach { item ->
                    val id = item.getLongValue("matchId")
                    mainMap[id.toString()] = item

                    // The collected state comes from CollectManager's type 1 ids, not from the
                    // server response.
                    val collected = if (CollectManager.instance
                            .containsCollectId(1, id)
                    ) 1 else 0
                    item["collected"] = collected

                    val status = item.getIntValue("status")

                    val leagueId = item.getLongValue("leagueId")

                    //标题
                    var byLeague: JSONObject? = null
                    // Looks for an existing header with the same leagueId by a linear scan over
                    // all rows built so far.
                    run {
                        for (index in 0 until array.size) {
                            val value = array.getJSONObject(index)
                            if (value.getIntValue("itemType") == 1) {
                                if (value.getLongValue("leagueId") == leagueId) {
                                    byLeague = value
                                    break
                                }
                            }
                        }
                    }

                    var byLeague1 = byLeague

                    // This is the first match seen for the league, so the league is dropped from
                    // leagueList so that it is not added again at the end as an empty header.
                    if (byLeague1 == null) {
                        //联赛下不存在比赛，但是用户设置的。
                        if (leagueList != null) {
                            for (i in 0 until leagueList.size) {
                                if (leagueId == leagueList.getJSONObject(i).getLongValue("id")) {
                                    leagueList.removeAt(i)
                                    break
                                }
                            }
                        }
                        val header = JSONObject().apply {

                            put("itemType", 1)
                            put("leagueId", leagueId)
                            put("leagueName", item.getString("leagueName"))
                            put("countryName", item.getString("countryName"))
                            put("countryLogo", item.getString("countryLogo"))
                            put("areaCode", item.getIntValue("areaCode"))
                            put("status", status)
                            put("logo", item.getString("leagueLogo"))
                            put("data", JSONArray())
                            put("matchTimeInMillis", item.getLongValue("matchTimeInMillis"))
                            // Only the very first header created has close false, so just the
                            // first league starts expanded. For example, matches from leagues A,
                            // A, B give an open A with its two matches inlined and a closed B.
                            put("close", !array.isEmpty())
                        }
                        (header.getJSONArray("data")).add(item)

                        val viewShowAll = JSONObject()
                        viewShowAll["itemType"] = TYPE_LEAGUE_SHOW_ALL
                        viewShowAll["leagueId"] = leagueId
                        viewShowAll["leagueLogo"] = item.getString("leagueLogo")
                        viewShowAll["leagueName"] = item.getString("leagueName")

                        header.getJSONArray("data").add(viewShowAll)

                        array.add(header)
                        byLeague1 = header
                    } else {
                        // 插在“显示全部”条目之前
                        val biSaiList = byLeague1.getJSONArray("data")
                        // Adding at lastIndex keeps show-all at the end: [m1, showAll] becomes
                        // [m1, m2, showAll].
                        biSaiList.add(biSaiList.lastIndex, item)
                    }


                    // For an open header, its old inlined children are taken out and the whole
                    // data array, show-all row included, is put back directly after it, so the
                    // flat list matches data.
                    if (!byLeague1.getBooleanValue("close")) {
                        array.removeAll(byLeague1.getJSONArray("data"))
                        array.addAll(
                            array.indexOf(byLeague1) + 1,
                            byLeague1.getJSONArray("data")
                        )
                    }

                    item["itemType"] = 0
                    // The stamp also starts the 6000 ms window that tryAddGoal accepts.
                    item["updateTime"] = System.currentTimeMillis()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Leagues still left in leagueList have no matches; each is added as a closed header with
        // empty data and the current time as its match time.
        leagueList?.forEach {
            val jsonObject = it as JSONObject
            val item = JSONObject()

            item["itemType"] = 1
            item["leagueId"] = jsonObject.getLongValue("id")
            item["leagueName"] = jsonObject.getString("name")
            item["areaCode"] = jsonObject.getString("areaCode")
            item["countryName"] = jsonObject.getString("country")
            item["countryLogo"] = jsonObject.getString("countryLogo")
            item["status"] = 0
            item["logo"] = jsonObject.getString("logo")
            item["data"] = JSONArray()
            item["matchTimeInMillis"] = System.currentTimeMillis()
            item["close"] = true
            array.add(item)
        }
        return array
    }

    /**
     * Duration of every goal-card animation: slide in, slide out, scale out and restacking.
     */
    private val animTime = 500L //出现动画事件
    /**
     * Click handler for suggestion tiles. It flips collected on the tagged object, updates the
     * icon, background and bold text to match, and then recounts the selection.
     */
    private val itemClick = View.OnClickListener { view ->
        val c = view.tag as JSONObject
        val collected = c.getIntValue("collected")
        val collectIv = view.findViewById<ImageView>(R.id.collectIv)
        val itemMain = view.findViewById<View>(R.id.itemMain)
        val leagueName = view.findViewById<TextView>(R.id.leagueName)
        if (collected == 1) {
            c["collected"] = 0
            collectIv.setImageResource(R.mipmap.ic_collect)
            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (e: Exception) {

            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
            leagueName.paint.isFakeBoldText = false
            leagueName.invalidate()
        } else {
            c["collected"] = 1
            collectIv.setImageResource(R.mipmap.ic_collect_full)
            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (e: Exception) {

            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
            leagueName.paint.isFakeBoldText = true
            leagueName.invalidate()
        }
        initCollectButton()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initCollectButton() {
        // Does nothing until the suggestion adapter exists.
        val adapter = adapterMore ?: return
        var collectSum = 0
        adapter.data.forEach {
            val collected = it.getIntValue("collected")
            if (collected == 1) {
                collectSum++
            }
        }
        // With a selection, the count is shown, the icon clears every selection, and OK collects
        // the selected ids. With none, the icon selects every tile and OK is disabled. For
        // example, with 2 of 9 selected the badge reads 2; tapping the icon sets all to 0, and the
        // recount switches to the none branch.
        if (collectSum > 0) {
            dataBinding.collectCount.text = collectSum.toString()
            dataBinding.collectCount.visibility = View.VISIBLE
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
            dataBinding.collectCountIv.setOnClickListener {
                adapterMore!!.data.forEach {
                    it["collected"] = 0
                }
                adapterMore!!.notifyDataSetChanged()
                initCollectButton()
            }
            dataBinding.collectButtonTv.isEnabled = true
            dataBinding.collectButtonTv.setOnClickListener {
                val array = JSONArray()
                adapter.data.forEach {
                    val collected = it.getIntValue("collected")
                    if (collected == 1) {
                        array.add(it.getLongValue("id"))
                    }
                }
                // Type 3 ids are sent; this page reloads on its own when an
                // ACTION_COLLECT_CHANGED_NET_FINISH broadcast with type 3 arrives.
                CollectManager.instance.collect(
                    adapter.activity, 3, array
                )
            }
        } else {
            dataBinding.collectCount.visibility = View.GONE
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
            dataBinding.collectCountIv.setOnClickListener {
                adapterMore!!.data.forEach {
                    it["collected"] = 1
                }
                adapterMore!!.notifyDataSetChanged()
                initCollectButton()
            }
            dataBinding.collectButtonTv.isEnabled = false
        }
    }

    /**
     * Adapter positions include header rows, so they are shifted back before the lookup. For
     * example, with 1 header and positions 0..5 visible, position 0 is skipped and positions 1..5
     * map to data 0..4. With no rows both bounds are -1, and the range check skips that value.
     */
    @Suppress("INACCESSIBLE_TYPE")
    private fun refreshVisibleItemSilent() {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        for (index in firstVisibleItem..lastVisibleItemPosition) {
            val headerViewCount = adapter.headerLayoutCount
            if (index >= headerViewCount && index < adapter.data.size + adapter.headerLayoutCount) {
                val viewHolder = dataBinding.recyclerView.findViewHolderForAdapterPosition(index)
                val holder = viewHolder as? BaseViewHolder
                val item = adapter.getItem(index - adapter.headerLayoutCount) as? JSONObject
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder, item)
                }
            }
        }
    }

    /**
     * Filled by tryAddGoal inside the poll's IO block and drained on the main thread once that
     * block completes.
     */
    private val goalMatchList = ArrayList<JSONObject>()

    /**
     * Sends every id in mainMap and writes the returned score, status, elapsed time and update
     * time into the shared objects, keeping the old score for goal detection. Passing update as
     * check means only the first goal found in a response is queued; later goals in the same
     * response still get their flags and times.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var call: HttpCall? = null
            val deferred = async(Dispatchers.IO) {
                var update = false
                try {
                    val args =
                        MainActivity.createCommonParams(activity, "getMatchListByDate")
                    args["dataType"] = 4
                    val idArray = JSONArray()
                    mainMap.keys.forEach { idArray.add(it.toLong()) }
                    args["matchIdList"] = idArray
                    val httpCall = HttpClient.getInstance()
                        .url(ApiUrls.API_URL)
                        .jsonBody(args.toJSONString())
                        .build()
                    call = httpCall
                    val matchList = JSON.parseObject(httpCall.execute().body!!.string())
                        .getJSONObject("data")
                        ?.getJSONArray("matchList")
                    matchList?.forEach {
                        val item = it as JSONObject
                        val biSai = mainMap[item.getLongValue("matchId").toString()]
                            ?: return@forEach
                        val oldScore = biSai.getJSONArray("score")
                        biSai["score"] = item.getJSONArray("score")
                        biSai["status"] = item.getIntValue("status")
                        biSai["elapsedTime"] = item.getString("elapsedTime")
                        // The fresh stamp lets this same call pass tryAddGoal's 6000 ms window.
                        biSai["updateTime"] = System.currentTimeMillis()
                        if (tryAddGoal(
                                biSai,
                                biSai.getIntValue("status"),
                                oldScore,
                                update
                            )
                        ) {
                            update = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                update
            }
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call?.cancel()
                }
            }
            val response: Boolean = deferred.await()
            // Rows are redrawn here only when a goal was detected; score changes without a goal
            // wait for the next redraw.
            if (response) {
                var statusChanged = false
                while (goalMatchList.size > 0) {
                    val item = goalMatchList.removeAt(0)
                    val goalRootView = dataBinding.goalRootView
                    // 进球超过10秒不再弹出
                    if (item.getBooleanValue("goalHome")) {
                        val goalHomeTime = item.getLongValue("goalHomeTime")
                        if (System.currentTimeMillis() - goalHomeTime > 10000) {
                            continue
                        }
                    } else if (item.getBooleanValue("goalAway")) {
                        val goalAwayTime = item.getLongValue("goalAwayTime")
                        if (System.currentTimeMillis() - goalAwayTime > 10000) {
                            continue
                        }
                    }
                    statusChanged = true
                    if (SpHelper.isCloseGoalPopup(activity)) {
                        continue
                    }
                    val goalPopup = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_goal_popup_view_pager, goalRootView, false)
                    // The ViewPager has three pages with the goal card in the middle; swiping to
                    // either side selects page 0 or 2 and removes the popup.
                    val viewPager = goalPopup.findViewById<ViewPager>(R.id.viewPager)
                    val goalView =
                        LayoutInflater.from(activity)
                            .inflate(R.layout.layout_goal_popup, viewPager, false)
                    val playTime = goalView.findViewById<TextView>(R.id.playTime)
                    playTime.text = item.getString("elapsedTime")
                    val itemMain = goalView.findViewById<View>(R.id.itemMain)
                    // The match is kept under tag_001 so that a tap can pass its matchId to
                    // FBMatchInfoActivity.createIntent.
                    itemMain.setTag(R.id.tag_001, item)
                    itemMain.setOnClickListener { v ->
                        val tag = v.getTag(R.id.tag_001) as JSONObject
                        FBMatchInfoActivity.createIntent(
                            activity,
                            tag.getLongValue("matchId")
                        )
                    }
                    // The label blinks: alpha runs from 1 to 0 over 500 ms and reverses without
                    // end.
                    val anim1 = ObjectAnimator.ofFloat(
                        goalView.findViewById<TextView>(R.id.animView),
                        "alpha",
                        1f,
                        0f
                    )
                    anim1.duration = 500
                    anim1.repeatMode = ObjectAnimator.REVERSE
                    anim1.repeatCount = ObjectAnimator.INFINITE
                    anim1.start()
                    UI.runWhileAttached(anim1, goalView)

                    val homeGoalIv = goalView.findViewById<ImageView>(R.id.homeGoalIv)
                    val awayGoalIv = goalView.findViewById<ImageView>(R.id.awayGoalIv)
                    homeGoalIv.visibility = View.INVISIBLE
                    awayGoalIv.visibility = View.INVISIBLE
                    val homeScore = goalView.findViewById<TextView>(R.id.homeScore)
                    val awayScore = goalView.findViewById<TextView>(R.id.awayScore)
                    homeScore.setTextColor(-0x65000001)
                    awayScore.setTextColor(-0x65000001)
                    // The display score is element 1 of the score array in "home:away" form; for
                    // example, "2:1" gives 2 and 1. If parsing fails, the layout's default text
                    // stays.
                    try {
                        val score = item.getJSONArray("score").getString(1)
                        val h = score.split(":".toRegex(), 2)[0]
                        val a = score.split(":".toRegex(), 2)[1]
                        homeScore.text = h
                        awayScore.text = a
                    } catch (e: Exception) {
                    }
                    val homeName = goalView.findViewById<TextView>(R.id.homeName)
                    val awayName = goalView.findViewById<TextView>(R.id.awayName)
                    homeName.text = item.getString("homeName")
                    awayName.text = item.getString("awayName")
                    homeName.setTextColor(-0x65000001)
                    awayName.setTextColor(-0x65000001)
                    val url: String
                    val goalTeamLogo = goalView.findViewById<ImageView>(R.id.goalTeamLogo)
                    // The scoring side gets its goal icon, highlight colours and bold name, and
                    // its logo is loaded into goalTeamLogo.
                    if (item.getBooleanValue("goalHome")) {
                        homeGoalIv.visibility = View.VISIBLE
                        homeScore.setTextColor(-0x3400)
                        homeName.setTextColor(-0x1)
                        homeName.paint.isFakeBoldText = true
                        url = item.getString("homeLogo")
                    } else if (item.getBooleanValue("goalAway")) {
                        awayGoalIv.visibility = View.VISIBLE
                        awayScore.setTextColor(-0x3400)
                        awayName.setTextColor(-0x1)
                        awayName.paint.isFakeBoldText = true
                        url = item.getString("awayLogo")
                    } else {
                        url = ""
                    }
                    // Glide falls back to fb_team_default if the logo load fails.
                    Glide.with(goalView)
                        .load(url)
                        .error(R.mipmap.fb_team_default)
                        .into(goalTeamLogo)

                    // 三页：中间页为进球卡片，左右滑动即可关闭
                    viewPager.adapter = object : PagerAdapter() {
                        override fun getCount(): Int {
                            return 3
                        }

                        override fun isViewFromObject(view: View, obj: Any): Boolean {
                            return view == obj
                        }

                        override fun instantiateItem(container: ViewGroup, position: Int): Any {
                            val page = if (position == 1) goalView else View(activity)
                            container.addView(page)
                            return page
                        }

                        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                            container.removeView(obj as View)
                        }
                    }
                    // Starting on page 1 makes the card visible, with blank pages on both sides to
                    // swipe toward.
                    viewPager.currentItem = 1
                    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            if (position != 1) {
                                startScaleYOut(goalPopup, item)
                            }
                        }
                    })
                    showGoalItem(goalRootView, goalPopup, item)
                    MainActivity.showGoalPopup(activity, goalRootView) {
                        goalRootView.removeAllViews()
                    }
                }
                if (statusChanged && !SpHelper.isCloseSound(activity)) {
                    try {
                        MainActivity.playGoalSound(activity, null)
                    } catch (ignored: Exception) {

                    }
                }
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Stacks goal cards from the bottom using bottom-margin slots that are multiples of 73 dp. The
     * newest existing card moves to slot 1 and the one before it to slot 2, and any older cards
     * scale out. For example, with 3 children, child 1 goes to slot 2, child 2 to slot 1, and
     * child 0 is removed. The new card then slides in at slot 0 and slides out after 10000 ms.
     */
    fun showGoalItem(parent: FrameLayout, goalView: View, item: JSONObject) {
        when (parent.childCount) {
            0 -> {

            }

            1 -> {
                var c = parent.getChildAt(0)
                startMoveIndex(c, 1)
            }

            2 -> {
                var c = parent.getChildAt(0)
                startMoveIndex(c, 2)
                c = parent.getChildAt(1)
                startMoveIndex(c, 1)
            }

            else -> {
                var c = parent.getChildAt(parent.childCount - 2)
                startMoveIndex(c, 2)
                c = parent.getChildAt(parent.childCount - 1)
                startMoveIndex(c, 1)

                for (index in 0 until parent.childCount - 2) {
                    c = parent.getChildAt(index)
                    startScaleYOut(c, item)
                }
            }
        }
        parent.addView(goalView)

        try {
            startLeftIn(goalView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The goal flags are cleared as soon as the card is shown.
        item["goalHome"] = false
        item["goalAway"] = false

        // If the card was already swiped away, canOut makes this timed exit do nothing.
        parent.postDelayed({
            try {
                startLeftOut(goalView, item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 10000)

    }

    /**
     * Requests odds of index type 4 for every id in mainMap and merges each returned object into
     * its match with putAll, so any keys the two share are overwritten. It returns true if at
     * least one match was updated, and any exception gives false. Only a true result redraws the
     * visible rows.
     */
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var call: HttpCall? = null
            val deferred = async(Dispatchers.IO) {
                try {
                    var hasOddsChange = false
                    val args =
                        MainActivity.createCommonParams(activity, "oddsList")
                    args["oddsIndexType"] = 4
                    val array = JSONArray()
                    mainMap.keys.forEach { array.add(it.toLong()) }
                    args["matchIdList"] = array
                    val httpCall = HttpClient.getInstance()
                        .url(ApiUrls.API_URL)
                        .jsonBody(args.toJSONString())
                        .build()
                    call = httpCall
                    val data = JSON.parseObject(httpCall.execute().body!!.string())
                        .getJSONObject("data")
                    val oddsList = data?.getJSONArray("oddsList")
                    oddsList?.forEach {
                        val item = it as JSONObject
                        val biSai = mainMap[item.getLongValue("matchId").toString()]
                        if (biSai != null) {
                            biSai.putAll(item)
                            hasOddsChange = true
                        }
                    }
                    return@async hasOddsChange
                } catch (e: Exception) {
                    return@async false
                }
            }
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call?.cancel()
                }
            }
            val response: Boolean = deferred.await()
            if (response) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Suggestion-grid adapter; it hands itemClick to the base adapter and binds rows the same way
     * the base does.
     */
    inner class LeagueAdapter(activity: BaseActivity) :
        FirstCollectLeagueActivity.MyAdapter(activity, itemClick) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            super.convert(helper, item)
        }
    }

    @Suppress("INACCESSIBLE_TYPE")
    inner class DateMatchAdapter(activity: BaseActivity) : FragmentMainFootballPage.MyAdapter(activity) {
        private val logoWidth: Int

        init {
            // The show-all type 10 is given its own layout; logoWidth is 26 dp in pixels, applied
            // in convertLeague.
            multiTypeDelegate.registerItemType(TYPE_LEAGUE_SHOW_ALL, R.layout.layout_show_all)
            logoWidth = AppUtils.dpToPx(activity, 26f)
        }

        /**
         * A header with no matches goes to the base league click. Otherwise the base open handler
         * runs first, and the open area's background is then picked from the header's close flag
         * as it stands after that call. The holder is read from tag_001 on the clicked view.
         */
        fun clickLeague(v: View) {
            val item = v.tag as JSONObject
            val array = item.getJSONArray("data")
            if (array == null || array.isEmpty()) {
                super.onLeagueClick(v)
                return
            }
            super.onOpenClick(v)
            val holder = v.getTag(R.id.tag_001) as BaseViewHolder
            val openView = holder.getView<View>(R.id.openView)
            if (item.getBooleanValue("close")) {
                openView.setBackgroundColor(0xffffffff.toInt())
            } else {
                openView.setBackgroundColor(0xfff1f7ff.toInt())
            }
        }

        /**
         * Both routes lead into clickLeague, so tapping the header and tapping its open control
         * behave the same.
         */
        public override fun onLeagueClick(view: View) {
            clickLeague(view)
        }

        override fun onOpenClick(view: View) {
            clickLeague(view)
        }

        /**
         * The time format is the localized date_format_3 pattern followed by " HH:mm".
         */
        override fun convertMatchTime(helper: BaseViewHolder, item: JSONObject) {
            val matchTimeInMillis = item.getLongValue("matchTimeInMillis")
            helper.setText(
                R.id.matchTime,
                AppUtils.formatDateTime(
                    Date(matchTimeInMillis),
                    getStringSafe(R.string.date_format_3) + " HH:mm"
                )
            )
        }

        /**
         * The country logo is set to logoWidth before the base binds the row. A header with no
         * matches has its size text cleared, its open control hidden and close forced to true, so
         * it can never expand.
         */
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            val logo = helper.getView<ImageView>(R.id.countryLogo)
            logo.layoutParams.width = logoWidth
            logo.layoutParams.height = logoWidth

            super.convertLeague(helper, item)
            helper.setTextColor(R.id.countryName, 0xff000000.toInt())
            helper.setTextColor(R.id.leagueName, 0xff000000.toInt())
            val array = item.getJSONArray("data")
            if (array.isEmpty()) {
                helper.setText(R.id.size, "")
                helper.setGone(R.id.open, false)
                item["close"] = true
            } else {
                helper.setGone(R.id.open, true)
            }
            if (item.getBooleanValue("close")) {
                helper.setBackgroundColor(R.id.openView, 0xffffffff.toInt())
            } else {
                helper.setBackgroundColor(R.id.openView, 0xfff1f7ff.toInt())
            }
        }

        /**
         * Header rows built in getAllCollectNet keep their logo under "logo".
         */
        override fun getLeagueLogo(item: JSONObject): String {
            return item.getString("logo")
        }

        /**
         * Left empty so that no league label is drawn.
         */
        override fun convertLeagueLabelView(helper: BaseViewHolder, item: JSONObject) {
        }

        /**
         * A show-all row is tagged with its own object, which carries the leagueId, logo and name,
         * and it uses the base league click listener; every other type binds through the base.
         */
        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val itemType = helper.itemViewType
            if (itemType == TYPE_LEAGUE_SHOW_ALL) {
                helper.getView<View>(R.id.textView)
                    .setTag(item)
                helper.getView<View>(R.id.textView)
                    .setOnClickListener(getLeagueClick())
            } else {
                super.convert(helper, item)
            }
        }

    }

    /**
     * Blocking; run on IO. It returns null for an empty id list, a missing data or listLeague
     * field, or any exception. The sort order follows the user's league-sort setting.
     */
    fun getAllLeagueNet(leagueArray: JSONArray): JSONArray? {
        if (leagueArray.size == 0) {
            return null
        }
        val activity = activity
        val args =
            MainActivity.createCommonParams(activity, "memberAttentionLeagueList")
        args["leagueIdList"] = leagueArray
        args["isSort"] = SpHelper.isFBLeagueSortByUser(activity)
        try {
            val stringObjectMap = JSON.parseObject(
                HttpClient.getInstance()
                    .url(ApiUrls.API_URL)
                    .jsonBody(args.toJSONString())
                    .build()
                    .execute()
                    .body!!.string()
            )
            val data = stringObjectMap.getJSONObject("data")
            data ?: return null
            val jsonArray = data.getJSONArray("listLeague") ?: return null
            return jsonArray
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * An untagged card may leave. The exit functions set the tag to false before animating, so a
     * second exit request, such as a swipe followed by the 10 s timer, returns here and does
     * nothing.
     */
    private fun canOut(v: View): Boolean {
        val tag = v.tag
        tag ?: return true
        return tag as Boolean
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftIn(b: View) {
        val width = dataBinding.goalRootView.width
        val anim = ValueAnimator.ofInt(0, 1).apply {
            duration = animTime
            addUpdateListener { animation ->
                b.translationX =
                    -width + width * animation.animatedFraction.toFloat()
            }
        }
        anim.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startMoveIndex(b: View, index: Int) {
        val d73 = AppUtils.dpToPx(activity, 73f)
        val l = b.layoutParams
        val udp = l as? ViewGroup.MarginLayoutParams
        val u = udp?.bottomMargin?.toFloat() ?: 0f
        val t = (d73 * index).toFloat()
        if (u != t) {
            val anim = ValueAnimator.ofInt(0, 1).apply {
                duration = animTime
                addUpdateListener { animation ->
                    val layoutParams = b.layoutParams as FrameLayout.LayoutParams
                    layoutParams.bottomMargin =
                        (u + (t - u) * animation.animatedFraction.toFloat()).toInt()
                    dataBinding.goalRootView.requestLayout()
                }
            }
            anim.start()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startScaleYOut(b: View, c: JSONObject) {
        if (!canOut(b)) {
            return
        }
        b.tag = false
        b.pivotY = 0f
        val s = b.scaleY
        if (s != 0f) {
            val anim = ValueAnimator.ofInt(0, 1).apply {
                duration = animTime
                addUpdateListener { animation ->
                    b.scaleY = s + (0f - s) * animation.animatedFraction.toFloat()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dataBinding.goalRootView.removeView(b)
                        if (c.getBooleanValue("goalHome")) {
                            c["goalHome"] = false
                        } else if (c.getBooleanValue("goalAway")) {
                            c["goalAway"] = false
                        }
                    }
                })
            }
            anim.start()
        } else {
            dataBinding.goalRootView.removeView(b)
            if (c.getBooleanValue("goalHome")) {
                c["goalHome"] = false
            } else if (c.getBooleanValue("goalAway")) {
                c["goalAway"] = false
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftOut(b: View, c: JSONObject) {
        if (!canOut(b)) {
            return
        }
        b.tag = false
        val width = dataBinding.goalRootView.width
        val s = b.translationX
        val t = -width.toFloat()
        if (s != t) {
            val anim = ValueAnimator.ofInt(0, 1).apply {
                duration = animTime
                addUpdateListener { animation ->
                    b.translationX = s + (t - s) * animation.animatedFraction.toFloat()
                    b.alpha = 1f - animation.animatedFraction.toFloat()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dataBinding.goalRootView.removeView(b)
                        if (c.getBooleanValue("goalHome")) {
                            c["goalHome"] = false
                        } else if (c.getBooleanValue("goalAway")) {
                            c["goalAway"] = false
                        }
                    }
                })
            }
            anim.start()
        } else {
            dataBinding.goalRootView.removeView(b)
            if (c.getBooleanValue("goalHome")) {
                c["goalHome"] = false
            } else if (c.getBooleanValue("goalAway")) {
                c["goalAway"] = false
            }
        }
    }

    // 每3秒循环一次，自动刷新
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++
        val data = adapter.data
        // Polls only when the list has rows and the fragment is visible, resumed, added, shown to
        // the user and not hidden.
        if (data.isNotEmpty() && isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
            if (scoreCheckTimes >= 1) {
                getMatchListLiveScoreNet()
                scoreCheckTimes = 0
            }
            if (oddsCheckTimes >= 1) {
                getMatchChangeOddsNet()
                oddsCheckTimes = 0
            }
        }
        // The next tick is scheduled whether or not the visibility checks passed. Polling
        // therefore resumes on its own once the fragment is shown again.
        // A loop left on a destroyed view stops here; the next view's first load starts its own.
        val layout = refreshLayout
        layout.postDelayed({
            if (layout === refreshLayout) startAutoRefresh()
        }, 3000)
    }

    /**
     * i is the match, score holds its status code, scoreArray is the score before this update, and
     * check is the caller's flag, which is returned unchanged on any early exit. Detection runs
     * only when the list has rows, the status class is 0 and updateTime falls within the last 6000
     * ms. Home is tested first, so if both sides rise only the home goal is recorded. For example,
     * old "1:0" and new "2:0" set goalHome with the current time.
     */
    private fun tryAddGoal(
        i: JSONObject,
        score: Int,
        scoreArray: JSONArray?,
        check: Boolean
    ): Boolean {
        // When check is already true, a new goal gets its flags but is not queued.
        var statusChanged = check
        if (adapter.data.isEmpty()) {
            return statusChanged
        }
        val matchClass = FragmentMainFootballPage.getMatchClass(score)
        if (matchClass != 0) {
            return statusChanged
        }
        val updateTime = i.getLongValue("updateTime")
        // Only items whose updateTime is within the last 6000 ms, and not later than now,
        // are checked for a goal.
        if (System.currentTimeMillis() < updateTime || System.currentTimeMillis() - updateTime > 6000) {
            return statusChanged
        }
        try {
            val score = i.getJSONArray("score").getString(1)
            val h = score.split(":".toRegex(), 2)[0].toInt()
            val a = score.split(":".toRegex(), 2)[1].toInt()
            var oldH = h
            var oldA = a
            // With no old score, old equals new, so no goal is found; a parse failure leaves the
            // flag unchanged.
            if (scoreArray != null) {
                val oldScore = scoreArray.getString(1)//旧的比分
                oldH = oldScore.split(":".toRegex(), 2)[0].toInt()
                oldA = oldScore.split(":".toRegex(), 2)[1].toInt()
            }
            if (h > oldH) {
                //主队进球
                i["goalHome"] = true
                i["goalAway"] = false
                i["goalHomeTime"] = System.currentTimeMillis()
                if (!statusChanged) {
                    goalMatchList.add(i)
                }
                statusChanged = true
            } else if (a > oldA) {
                //客队进球
                i["goalHome"] = false
                i["goalAway"] = true
                i["goalAwayTime"] = System.currentTimeMillis()
                if (!statusChanged) {
                    goalMatchList.add(i)
                }
                statusChanged = true
            }
        } catch (ignored: Exception) {

        }
        return statusChanged
    }

    companion object {
        /**
         * Row type for show-all rows; it differs from the 0 used for matches and the 1 used for
         * headers in this list.
         */
        private const val TYPE_LEAGUE_SHOW_ALL = 10

        @JvmStatic
        fun newInstance(): FragmentCollectFootballLeague {
            return FragmentCollectFootballLeague()
        }
    }

}
