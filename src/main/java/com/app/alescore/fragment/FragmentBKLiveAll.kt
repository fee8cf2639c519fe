/*
 * Shows one page of basketball matches split into three collapsible sections (finished, live and
 * not started), each headed by a persistent label row whose "data" array caches that section's
 * rows. initNet first fetches a plan list. It then fetches one match list per enabled section in
 * parallel on IO threads, and initData rebuilds the flat adapter list by replacing each section's
 * rows directly after its label while trying to keep the scroll position. Every fetched match is
 * also indexed in mainMap, which the collect broadcast, the silent row refresh and the 3-second
 * auto-refresh loop all read; selectDate clears it before each reload. The league selection
 * round-trips through LeagueFilterActivity, and the merged league options and the match total are
 * rebuilt after each load.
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
import com.app.alescore.LeagueFilterActivity
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutMainFootballPageBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import java.util.Calendar
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Which data this page shows depends on the itemId argument, which is passed to the request's
 * filter flag and compared against page extras in broadcasts and refresh calls.
 */
class FragmentBKLiveAll : DataBindingFragment<LayoutMainFootballPageBinding>() {
    companion object {
        /**
         * View types for rows this page adds on top of the base adapter's types; every row
         * JSONObject carries its type in "itemType", with 0 for match rows and 1 for league header
         * rows.
         */
        private const val TYPE_LEAGUE_LABEL = 10
        private const val TYPE_LEAGUE_LABEL_EMPTY = 11
        private const val TYPE_LEAGUE_LABEL_TIME = 12
        private const val TYPE_LEAGUE_LIVE_EMPTY = 13
        private const val REQUEST_CODE_FILTER = 1
        /**
         * Section ids stored in every row's "labelType"; initData and closeLabel use them to find
         * all rows that belong to one section.
         */
        private const val LABEL_TYPE_END = 1 //已结束
        private const val LABEL_TYPE_LIVE = 2 //进行中
        private const val LABEL_TYPE_NO_START = 3 //未开始

        @JvmStatic
        fun newInstance(itemId: Int): FragmentBKLiveAll {
            val fragment = FragmentBKLiveAll()
            val bundle = Bundle()
            bundle.putInt("itemId", itemId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Selected leagues, sent as leagueIdList; null means no league filter. selectDate(true) clears
     * it and the filter screen's result replaces it.
     */
    private var leagueSelectedArray: JSONArray? = null
    /**
     * League options offered to the filter screen, rebuilt after every load from the enabled
     * sections' league lists; the filter broadcast does nothing while this is null or empty.
     */
    private var leagueOpts: JSONArray? = null //网络
    /**
     * Sum of the enabled sections' totalCount, computed only while a league filter is set and
     * otherwise 0; initFilterIv sends it out.
     */
    private var total: Int = 0

    private lateinit var adapter: MyAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Maps a match id string to its match row, in insertion order. getMainNet writes it on IO
     * threads and the main thread reads it, so every access is wrapped in synchronized(mainMap).
     */
    val mainMap = LinkedHashMap<String, JSONObject>() //比赛id : item

    /**
     * Lets the first finished load start the auto-refresh loop exactly once.
     */
    private var needStartAutoRefresh = true

    /**
     * Section header rows created in onViewCreated. They keep the same object identity across
     * reloads, so initData and the scroll restore can find them with indexOf. Keys used: open,
     * enable, loading, data, totalCount, leagueList, countryList.
     */
    lateinit var labelEnd: JSONObject
    lateinit var labelLive: JSONObject
    lateinit var labelNoStart: JSONObject

    /**
     * Title for the filter screen: itemId 1 appends the all string, 2 appends the popular string,
     * and any other value shows the plain filter string.
     */
    private fun getFilterTitleString(): String {
        return when (itemId) {
            1 -> {
                activity.getString(R.string.filter) + " - " + activity.getString(R.string.all)
            }

            2 -> {
                activity.getString(R.string.filter) + " - " + activity.getString(R.string.popular)
            }

            else -> {
                activity.getString(R.string.filter)
            }
        }
    }

    /**
     * Registered in onViewCreated and unregistered once the lifecycle reaches DESTROYED.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_BK_ITEM_FILTER_LIVE" -> {
                    // The filter broadcast names a page; only the page whose itemId matches opens
                    // the filter, and only after a load has produced league options.
                    val type = intent.getIntExtra("page", -1)
                    if (type == itemId) {
                        if (AppUtils.isNotEmptyArray(leagueOpts)) {
                            LeagueFilterActivity.startActivityForResult(this@FragmentBKLiveAll, getFilterTitleString(), leagueOpts!!, leagueSelectedArray, 1, 1)
                        }
                    }
                }

                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }

                "ACTION_SETTING_CHANGED_BK" -> {
                    // A settings change rebinds the visible rows from their current data without
                    // reloading.
                    refreshVisibleItemSilent()
                }
            }
        }
    }

    /**
     * Applies a collect or uncollect to matches that are already loaded. Only type 2 is handled,
     * the same collect type getMainNet checks; ids is a JSON array string of match ids, and ids
     * not present in mainMap are skipped.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type == 2) {
            val collected = intent.getIntExtra("collected", -1)
            val ids = JSON.parseArray(intent.getStringExtra("ids"))
            if (AppUtils.isNotEmptyArray(ids)) {
                for (i in 0 until ids.size) {
                    val id = ids.getString(i)
                    synchronized(mainMap) { mainMap[id] }?.let { item ->
                        item.put("collected", collected)
                        // Writing collected into the shared row object makes every later bind show
                        // it; rows already on screen are updated now by finding the child view
                        // tagged with that same object.
                        for (k in 0 until layoutManager.childCount) {
                            val view = layoutManager.getChildAt(k)
                            view?.findViewWithTag<View>(item)?.let {
                                it.findViewById<ImageView>(R.id.collectIv)?.let {
                                    if (collected == 1) {
                                        it.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        it.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // A failure while starting the icon animation is swallowed, so
                                    // the icon change above still stands.
                                    try {
                                        AppUtils.startScaleLoop(it).start()
                                    } catch (e: java.lang.Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_main_football_page
    }

    /**
     * Page id from the arguments, -1 when absent.
     */
    private var itemId: Int = -1

    /**
     * Handles the league filter result: isAll clears the selection, otherwise leagueJsonArray
     * becomes the selection. The reload then uses selectDate(false), so the selection just set is
     * not cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == REQUEST_CODE_FILTER) {
                if (resultCode == Activity.RESULT_OK) {
                    val isAll = data.getBooleanExtra("isAll", false)
                    val array = data.getStringExtra("leagueJsonArray")
                    if (isAll) {
                        leagueSelectedArray = null
                    } else {
                        leagueSelectedArray = JSON.parseArray(array)
                    }
                    AppUtils.startRefreshWithCallback(dataBinding.refreshRecycler.refreshLayout) { selectDate(false) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.run {
            itemId = getInteger("itemId") ?: -1
        }
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        AppUtils.startRefresh(dataBinding.refreshRecycler.refreshLayout)
    }

    /**
     * Each time the page is shown it reloads, keeping the league filter, and sends the filter
     * count again.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        selectDate(false)
        initFilterIv()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshRecycler.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshRecycler.refreshLayout.setOnRefreshListener {
            // Decides whether a pull clears the league filter. Every live match row (itemType 0)
            // must map to a nonzero value from FragmentMainBasketballPage.getStatusType; other
            // rows pass, and a missing data array counts as true. One match mapping to 0 makes
            // refresh false, so the selection is kept.
            val refresh = labelLive.getJSONArray("data")?.all {
                it as JSONObject
                val type = it.getIntValue("itemType")
                if (type == 0) {
                    val status = it.getIntValue("status")
                    val allStatus = FragmentMainBasketballPage.getStatusType(status)
                    allStatus != 0
                } else {
                    true
                }
            } ?: true
            selectDate(refresh)
        }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.refreshRecycler.recyclerView.layoutManager = layoutManager
        dataBinding.refreshRecycler.recyclerView.setHasFixedSize(true)
        dataBinding.refreshRecycler.recyclerView.setItemViewCacheSize(0)
        // Tells MainActivity whether the first completely visible row is past position 0, on every
        // scroll step and again when scrolling stops.
        dataBinding.refreshRecycler.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visible = layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    MainActivity.sendBottomRefresh(activity, 1, visible)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visible = layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                MainActivity.sendBottomRefresh(activity, 1, visible)
            }
        })
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.refreshRecycler.recyclerView)
        adapter.setFilterType(0)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Everything arrives in one request of up to 1000 matches, so any load-more request just
        // ends paging.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.refreshRecycler.recyclerView)


        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_BK_ITEM_FILTER_LIVE")
        intentFilter.addAction("ACTION_SETTING_CHANGED_BK")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)

        // targetState is DESTROYED only for ON_DESTROY, so the receiver is removed once, when the
        // fragment is destroyed.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })

        // Finished starts closed and disabled, so initNet skips its request until the user opens
        // it; live and not started start open and enabled.
        labelEnd = JSONObject()
        labelEnd.put("itemType", TYPE_LEAGUE_LABEL)
        labelEnd.put("labelType", 1)
        labelEnd.put("open", false)
        labelEnd.put("enable", false)

        labelLive = JSONObject()
        labelLive.put("itemType", TYPE_LEAGUE_LABEL)
        labelLive.put("labelType", 2)
        labelLive.put("open", true)
        labelLive.put("enable", true)

        labelNoStart = JSONObject()
        labelNoStart.put("itemType", TYPE_LEAGUE_LABEL)
        labelNoStart.put("labelType", 3)
        labelNoStart.put("open", true)
        labelNoStart.put("enable", true)

        dataBinding.closeAll.visibility = View.GONE
        dataBinding.closeAll.setOnClickListener {
            adapter.closeAll()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initNet(scrollToTop: Boolean = false) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val planDeferred = async(Dispatchers.IO) { fetchPlanNet() }
            val planJson = planDeferred.await()
            val planArray = planJson?.getJSONObject("data")?.getJSONArray("contentList")

            val endDeferred = async(Dispatchers.IO) {
                if (labelEnd.getBooleanValue("enable")) getMainNet(6, null) else null
            }
            val liveDeferred = async(Dispatchers.IO) {
                if (labelLive.getBooleanValue("enable")) getMainNet(1, null) else null
            }
            val noStartDeferred = async(Dispatchers.IO) {
                if (labelNoStart.getBooleanValue("enable")) getMainNet(7, planArray) else null
            }
            val end = endDeferred.await()
            val live = liveDeferred.await()
            val noStart = noStartDeferred.await()

            // Runs back on the main thread after all three awaits, so the list and the labels are
            // only changed here.
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)

                // When the live response is missing or has no rows, the not-started section is
                // forced open.
                val liveArray = live?.getJSONArray("data")?.toJavaList(JSONObject::class.java) ?: arrayListOf()
                if (liveArray.isEmpty()) {
                    labelNoStart.put("open", true)
                }


                // First load: the list starts with the three labels in the fixed order finished,
                // live, not started, and initData inserts each open section's rows after its
                // label.
                if (adapter.data.isEmpty()) {
                    //首次显示显示已打开的数据
                    val mutableList = ArrayList<JSONObject>()
                    mutableList.add(labelEnd)
                    mutableList.add(labelLive)
                    mutableList.add(labelNoStart)
                    initData(end, live, noStart, mutableList)
                    adapter.setNewData(mutableList)
                } else {
                    //不是首次显示
                    var firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstVisiblePosition < 0) firstVisiblePosition = 0
                    if (firstVisiblePosition == 0) {
                        if (adapter.data.size > 1) {
                            firstVisiblePosition += 1
                        }
                    }
                    val item = adapter.data[firstVisiblePosition]
                    val view: View? = layoutManager.findViewByPosition(firstVisiblePosition)
                    var top = view?.top ?: 0

                    initData(end, live, noStart, adapter.data)
                    adapter.notifyDataSetChanged()
                    // Only the three label objects survive a reload with the same identity. Match,
                    // league and date rows are new objects from the response, so indexOf returns
                    // -1 for them and no scroll happens, unless scrollToTop forces position 0 with
                    // offset 0.
                    val position = adapter.data.indexOf(item)
                    var hasScrollTop = false
                    if (scrollToTop) {
                        top = 0
                        hasScrollTop = true
                    }
                    val targetPosition = if (hasScrollTop) 0 else position
                    if (targetPosition >= 0) {
                        layoutManager.scrollToPositionWithOffset(targetPosition, top)
                    }
                }

                //总数量计算
                total = 0
                // Counts only while a league filter is set. Example: finished disabled, live
                // totalCount 12 and not started 30 give a total of 42.
                if (AppUtils.isNotEmptyArray(leagueSelectedArray)) {
                    val labelEndEnable = labelEnd.getBooleanValue("enable")
                    if (labelEndEnable) {
                        val count = labelEnd.getIntValue("totalCount")
                        total += count
                    }
                    val labelLiveEnable = labelLive.getBooleanValue("enable")
                    if (labelLiveEnable) {
                        val count = labelLive.getIntValue("totalCount")
                        total += count
                    }
                    val labelNoStartEnable = labelNoStart.getBooleanValue("enable")
                    if (labelNoStartEnable) {
                        val count = labelNoStart.getIntValue("totalCount")
                        total += count
                    }
                }

                //筛选联赛列表
                val map = JSONObject()
                val leagues2 = JSONArray()

                if (labelEnd.getBooleanValue("enable")) {
                    val leagues = labelEnd.getJSONArray("leagueList")
                    leagues?.forEach {
                        it as JSONObject
                        val key = it.getLongValue("id").toString() + "matchCount"
                        val count = map.getIntValue(key) + it.getIntValue("matchCount")
                        map.put(key, count)
                        leagues2.add(it)
                    }
                }
                if (labelLive.getBooleanValue("enable")) {
                    val leagues = labelLive.getJSONArray("leagueList")
                    leagues?.forEach {
                        it as JSONObject
                        val key = it.getLongValue("id").toString() + "matchCount"
                        val count = map.getIntValue(key) + it.getIntValue("matchCount")
                        map.put(key, count)
                        leagues2.add(it)
                    }
                }
                if (labelNoStart.getBooleanValue("enable")) {
                    val leagues = labelNoStart.getJSONArray("leagueList")
                    leagues?.forEach {
                        it as JSONObject
                        val key = it.getLongValue("id").toString() + "matchCount"
                        val count = map.getIntValue(key) + it.getIntValue("matchCount")
                        map.put(key, count)
                        leagues2.add(it)
                    }
                }

                // Deduplicates by id, keeping the first object seen, then overwrites its
                // matchCount with the summed value. Example: league 5 with 3 live and 4
                // not-started matches becomes one entry with matchCount 7. This changes the league
                // object stored in that label's leagueList.
                val leagues3 = HashSet<Long>()
                val leagueList = ArrayList<JSONObject>()
                leagues2.forEach {
                    val league = it as JSONObject
                    val id = league.getLongValue("id")
                    if (leagues3.add(id)) {
                        leagueList.add(league)
                    }
                }

                leagueList.forEach {
                    val key = it.getLongValue("id").toString() + "matchCount"
                    it["matchCount"] = map[key]
                }
                leagueOpts = JSONArray(leagueList as List<Any>)

            // Starts the auto-refresh loop once, 3 seconds after the first load completes; after
            // that, startAutoRefresh reposts itself.
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                dataBinding.refreshRecycler.refreshLayout.postDelayed({ startAutoRefresh() }, 3000)
            }

                initFilterIv()
                initCloseAll()

        }
    }

    /**
     * Shows the close-all button when the finished or the not-started section is open; the live
     * section does not count. Posted to the button's queue, so it runs after the work currently on
     * the main thread.
     */
    private fun initCloseAll() {
        dataBinding.closeAll.post {
            dataBinding.closeAll.visibility = View.GONE
            val openEnd = labelEnd.getBooleanValue("open")
            if (openEnd) {
                dataBinding.closeAll.visibility = View.VISIBLE
            } else {
                val openNoStart = labelNoStart.getBooleanValue("open")
                if (openNoStart) {
                    dataBinding.closeAll.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Rebuilds each section in place in mutableList, which can be the adapter's own list. For each
     * label it reuses and clears the label's data array and removes every other row with that
     * section's labelType. It then refills the array from the response, adds a placeholder when
     * nothing came back, and inserts the rows right after the label when it is open. The array
     * stays filled for a closed section, so labelClick can show it without a request.
     */
    private fun initData(end: JSONObject?, live: JSONObject?, noStart: JSONObject?, mutableList: MutableList<JSONObject>) {
        //已结束
        val endItems = labelEnd.getJSONArray("data") ?: JSONArray()
        endItems.clear()
        labelEnd.put("data", endItems)
        labelEnd.put("loading", false)
        // Removes the previous finished rows; the label carries the same labelType too, hence the
        // identity check.
        mutableList.removeAll {
            it != labelEnd && it.getIntValue("labelType") == LABEL_TYPE_END
        }
        // A null response, from a disabled section or a failed request, leaves only the
        // placeholder and keeps the previous totalCount, leagueList and countryList.
        end?.run {
            getJSONArray("data")?.let {
                endItems.addAll(it)
            }
            labelEnd.put("totalCount", getIntValue("totalCount"))
            labelEnd.put("leagueList", getJSONArray("leagueList"))
            labelEnd.put("countryList", getJSONArray("countryList"))
        }

        if (endItems.isEmpty()) {
            val tmp = JSONObject()
            tmp.put("itemType", TYPE_LEAGUE_LABEL_EMPTY)
            tmp.put("labelType", LABEL_TYPE_END)
            endItems.add(tmp)
        }
        val openEnd = labelEnd.getBooleanValue("open")
        if (openEnd) {
            // The index is looked up after earlier sections were rebuilt, so the rows always land
            // right after this label whatever came before.
            val index = mutableList.indexOf(labelEnd) + 1
            val leagueEndJSONArray = endItems.toJavaList(JSONObject::class.java)
            mutableList.addAll(index, leagueEndJSONArray)
        }

        //进行中
        val liveItems = labelLive.getJSONArray("data") ?: JSONArray()
        liveItems.clear()
        labelLive.put("data", liveItems)
        labelLive.put("loading", false)
        mutableList.removeAll {
            it != labelLive && it.getIntValue("labelType") == LABEL_TYPE_LIVE
        }
        live?.run {
            getJSONArray("data")?.let {
                liveItems.addAll(it)
            }
            labelLive.put("totalCount", getIntValue("totalCount"))
            labelLive.put("leagueList", getJSONArray("leagueList"))
            labelLive.put("countryList", getJSONArray("countryList"))
        }


        // The live section uses its own placeholder type, which is bound with the no-live-match
        // hint.
        if (liveItems.isEmpty()) {
            val tmp = JSONObject()
            tmp.put("itemType", TYPE_LEAGUE_LIVE_EMPTY)
            tmp.put("labelType", LABEL_TYPE_LIVE)
            liveItems.add(tmp)
        }
        val openLive = labelLive.getBooleanValue("open")
        if (openLive) {
            val index = mutableList.indexOf(labelLive) + 1
            val leagueLiveJSONArray = liveItems.toJavaList(JSONObject::class.java)
            mutableList.addAll(index, leagueLiveJSONArray)
        }

        //未开始
        val noStartItems = labelNoStart.getJSONArray("data") ?: JSONArray()
        noStartItems.clear()
        labelNoStart.put("data", noStartItems)
        labelNoStart.put("loading", false)
        mutableList.removeAll {
            it != labelNoStart && it.getIntValue("labelType") == LABEL_TYPE_NO_START
        }
        noStart?.run {
            getJSONArray("data")?.let {
                noStartItems.addAll(it)
            }
            labelNoStart.put("totalCount", getIntValue("totalCount"))
            labelNoStart.put("leagueList", getJSONArray("leagueList"))
            labelNoStart.put("countryList", getJSONArray("countryList"))
        }
        if (noStartItems.isEmpty()) {
            val tmp = JSONObject()
            tmp.put("itemType", TYPE_LEAGUE_LABEL_EMPTY)
            tmp.put("labelType", LABEL_TYPE_NO_START)
            noStartItems.add(tmp)
        }

        val openNoStart = labelNoStart.getBooleanValue("open")
        if (openNoStart) {
            val index = mutableList.indexOf(labelNoStart) + 1
            val leagueNotStartJSONArray = noStartItems.toJavaList(JSONObject::class.java)
            mutableList.addAll(index, leagueNotStartJSONArray)
        }
    }

    /**
     * Sends total only while FragmentLiveMatch.pageIndex is 1.
     */
    private fun initFilterIv() {
        if(FragmentLiveMatch.pageIndex == 1) {
            FragmentLiveMatch.sendFilterCount(activity, total)
        }
    }

    /**
     * Rebinds the rows currently on screen through adapter.silentRefresh without notifying the
     * adapter. Layout positions include header views, so the header count is subtracted to get
     * data indices, and positions outside the data range, such as the load-more footer, are
     * skipped. With nothing laid out, both ends are -1 and that single position is skipped.
     */
    private fun refreshVisibleItemSilent() {
        var startPos = layoutManager.findFirstVisibleItemPosition()
        val endPos = layoutManager.findLastVisibleItemPosition()
        for (pos in startPos..endPos) {
            val headerLayoutCount = adapter.headerLayoutCount
            val size = adapter.data.size + adapter.headerLayoutCount
            if (pos < size && headerLayoutCount <= pos) {
                val viewHolder = dataBinding.refreshRecycler.recyclerView.findViewHolderForAdapterPosition(pos)
                val helper = viewHolder as BaseViewHolder?
                val item = adapter.getItem(pos - adapter.headerLayoutCount)
                if (helper != null && item != null) {
                    adapter.silentRefresh(helper, item)
                }
            }
            if (pos == endPos) {
                break
            }
        }
    }

    private val smoothScroller: LinearSmoothScroller by lazy {
        FragmentBKLiveAllSmoothScroller(this, activity)
    }

    /**
     * Entry point for every reload. refreshAll clears the league filter; mainMap is emptied first,
     * so only matches from the new responses stay indexed for collect updates and polling.
     */
    fun selectDate(refreshAll: Boolean = true, scrollToTop: Boolean = false) {
        if (refreshAll) {
            leagueSelectedArray = null
        }
        synchronized(mainMap) { mainMap.clear() }
        initNet(scrollToTop)
    }

    /**
     * Scrolls back to the top when the refresh names this page. Example: with 300 rows and row 200
     * first visible, the list jumps to row 10 and then smooth-scrolls to 0; with 10 rows or fewer
     * it jumps straight to 0.
     */
    override fun onUserRefresh(data: Any?) {
        val type = itemId
        val page = data as? Int
        if (page == type) {
            val max = 10
            val first = if (adapter.data.size > max) max else 0
            if (first < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                layoutManager.scrollToPositionWithOffset(first, 0)
            }
            // Posted so the smooth scroll starts after the jump has been laid out.
            activity.window.decorView.post {
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshVisibleItemSilent()
    }

    /**
     * Tick counters for the two polls. Each is incremented per tick and reset to 0 after its
     * request, so it reads 1 on the next tick and every qualifying tick sends both requests.
     */
    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1
    /**
     * False while the fragment is hidden; polling requires it to be true.
     */
    private var active = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        active = !hidden
    }

    /**
     * Polling tick every 3 seconds. Requests go out only when matches are loaded and the fragment
     * is visible, resumed, added, not hidden and active. The tick reposts itself either way, so it
     * keeps running and resumes sending once the page is shown again.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++
        if (synchronized(mainMap) { mainMap.isEmpty() }.not()) {
            if (isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
                if (scoreCheckTimes >= 1) {
                    getMatchListLiveScoreNet()
                    scoreCheckTimes = 0
                }
                if (oddsCheckTimes >= 1) {
                    getMatchChangeOddsNet()
                    oddsCheckTimes = 0
                }
            }
        }
        dataBinding.refreshRecycler.refreshLayout.postDelayed({ startAutoRefresh() }, 3000)
    }

    /**
     * Polls live scores in the background and rebinds the visible rows when the fetch reports
     * success.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The fetch receives this ref. If the deferred ends cancelled, for example when
            // lifecycleScope is cancelled on destroy, any call it holds is cancelled too.
            val callRef = Ref.ObjectRef<HttpCall?>()
            val liveScoreNet = async(Dispatchers.IO) { fetchMatchListLiveScore(callRef) }
            // 任务取消时同时取消请求
            liveScoreNet.invokeOnCompletion {
                if (liveScoreNet.isCancelled) {
                    callRef.element?.cancel()
                }
            }
            val success = liveScoreNet.await()
            if (success) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Same pattern as the score poll, for odds changes.
     */
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val callRef = Ref.ObjectRef<HttpCall?>()
            val changeOddsNet = async(Dispatchers.IO) { fetchMatchChangeOdds(callRef) }
            // 任务取消时同时取消请求
            changeOddsNet.invokeOnCompletion {
                if (changeOddsNet.isCancelled) {
                    callRef.element?.cancel()
                }
            }
            val success = changeOddsNet.await()
            if (success) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Blocking request for one section; initNet calls it on Dispatchers.IO. Returns code, msg,
     * totals, leagueList and a flat data array of date rows, league header rows and match rows.
     * Any exception, including a missing body, returns null.
     */
    fun getMainNet(page: Int, planArray: JSONArray?): JSONObject? {
        val param = MainActivity.createCommonParams(activity, "getBkMatchListByDate")
        // A single page of up to 1000 matches; the adapter's load-more never asks for a second
        // page.
        param["pageNo"] = 1
        param["pageSize"] = 1000
        // itemId 2 sends filter 1; every other page sends 0.
        param["filter"] = if (itemId == 2) {
            1
        } else {
            0
        }
        param["dataType"] = page
        param["date"] = null
        param["countryIdList"] = null
        // Null while no league is selected.
        param["leagueIdList"] = leagueSelectedArray
        param["matchIdList"] = null
        param["orderBy"] = "matchTime"
        try {
            val call = HttpClient.postString()
                .url(ApiUrls.API_URL)
                .addHeader("retry", "3")
                .content(param.toJSONString())
                .build()
            val body = call.execute().body!!
            val res = JSON.parseObject(body.string())
            val o = JSONObject()
            val array = JSONArray()
            o["code"] = res.getString("code")
            o["msg"] = res.getString("msg")
            val data = res.getJSONObject("data")
            if (data != null) {
                o["totalPage"] = data.getIntValue("totalPage")
                o["liveSize"] = data.getLongValue("liveSize")
                o["totalCount"] = data.getIntValue("totalCount")
                o["leagueList"] = data.getJSONArray("leagueList")
                val matches = data.getJSONArray("matchList")
                matches?.run {
                    val list = toJavaList(JSONObject::class.java)
                    // The day cursor starts at time 0, so the first match normally opens a date
                    // row.
                    val days = Calendar.getInstance()
                    days.run {
                        timeInMillis = 0
                    }
                    var lastNavItem: JSONObject? = null
                    // Worked example: matches A and B of league 5 on day 1, C of league 8 on day 1
                    // and D of league 8 on day 2 give [date1, league5, A, B, league8, C, date2,
                    // league8, D]. A new date row resets lastNavItem, so a league header repeats
                    // after each date change.
                    list.forEach { item ->
                        val itemId = item.getLongValue("matchId")
                        // The local itemId here is the match id and shadows the page id. labelType
                        // maps dataType 1 to 2, 6 to 1, 7 to 3 and anything else to 0.
                        item["labelType"] = when (page) {
                            1 -> {
                                2
                            }

                            6 -> {
                                1
                            }

                            7 -> {
                                3
                            }

                            else -> {
                                0
                            }
                        }
                        // Indexed under the lock because the three section requests run in
                        // parallel.
                        synchronized(mainMap) { mainMap[itemId.toString()] = item }
                        var planCount = 0
                        var topExpertPlan = false
                        var nickName: String? = null
                        var logo: String? = null
                        // Plan fields come from the first planArray entry with the same matchId;
                        // without one, the match gets 0, false and nulls.
                        if (planArray?.isEmpty() == false) {
                            for (i in 0 until planArray.size) {
                                val jo = planArray.getJSONObject(i)
                                if (itemId == jo.getLongValue("matchId")) {
                                    planCount = jo.getIntValue("planCount")
                                    topExpertPlan = jo.getBooleanValue("topExpertPlan")
                                    nickName = jo.getString("nickName")
                                    logo = jo.getString("logo")
                                    break
                                }
                            }
                        }
                        item["topExpertPlanCount"] = planCount
                        item["topExpertPlan"] = topExpertPlan
                        item["topExpertNickName"] = nickName
                        item["topExpertLogo"] = logo
                        val time = item.getLongValue("matchTimeInMillis")
                        val days3 = Calendar.getInstance()
                        days3.run {
                            timeInMillis = time
                        }
                        if (AppUtils.compareCalendarDays(days3, days) != 0) {
                            days.timeInMillis = days3.timeInMillis
                            val navItem = JSONObject()
                            navItem["itemType"] = TYPE_LEAGUE_LABEL_TIME
                            navItem["matchTimeInMillis"] = time
                            navItem["labelType"] = item.getIntValue("labelType")
                            array.add(navItem)
                            lastNavItem = null
                        }
                        // Collect state is read from CollectManager with type 2, matching
                        // doCollect.
                        val collected = if (CollectManager.instance.containsCollectId(2, itemId)) {
                            1
                        } else {
                            0
                        }
                        item["collected"] = collected

                        val status = item.getIntValue("status")
                        val leagueId = item.getLongValue("leagueId")

                        // A league header stays current only while consecutive matches share its
                        // leagueId.
                        if (lastNavItem != null) {
                            if (leagueId != lastNavItem!!.getLongValue("leagueId")) {
                                lastNavItem = null
                            }
                        }

                        if (lastNavItem == null) {
                            lastNavItem = JSONObject()
                            lastNavItem!!["itemType"] = 1
                            lastNavItem!!["leagueId"] = leagueId
                            lastNavItem!!["leagueName"] = item.getString("leagueName")
                            lastNavItem!!["countryName"] = item.getString("countryName")
                            lastNavItem!!["countryLogo"] = item.getString("countryLogo")
                            lastNavItem!!["areaCode"] = item.getIntValue("areaCode")
                            lastNavItem!!["status"] = status
                            lastNavItem!!["data"] = JSONArray()
                            lastNavItem!!["matchTimeInMillis"] = item.getLongValue("matchTimeInMillis")
                            lastNavItem!!["close"] = false
                            array.add(lastNavItem!!)
                            lastNavItem!!["labelType"] = item.getIntValue("labelType")
                        }
                        item["itemType"] = 0
                        // Each match is also appended to its league header's data array.
                        val leagueArray = lastNavItem!!.getJSONArray("data")
                        // updateTime records when this row was built.
                        item["updateTime"] = System.currentTimeMillis()
                        leagueArray.add(item)
                        // New headers are created with close false, so each match here also goes
                        // into the flat array.
                        if (lastNavItem!!.getBooleanValue("close").not()) {
                            array.add(item)
                        }
                    }
                }
            }

            o["data"] = array
            return o
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Extends the basketball page adapter with the label, empty, live-empty and date row types;
     * all other types fall through to the base convert.
     */
    inner class MyAdapter : FragmentMainBasketballPage.MyAdapter(activity) {
        init {
            multiTypeDelegate
                .registerItemType(TYPE_LEAGUE_LABEL, R.layout.item_live_league_label)
                .registerItemType(TYPE_LEAGUE_LABEL_EMPTY, R.layout.layout_empty)
                .registerItemType(TYPE_LEAGUE_LIVE_EMPTY, R.layout.layout_empty_live)
                .registerItemType(TYPE_LEAGUE_LABEL_TIME, R.layout.item_league_label_time)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                // Label rows: text and arrow follow open, and while loading the arrow is replaced
                // by the spinner. The label object is stored as the click target's tag, which
                // labelClick reads back. The finished label's topSpace setting differs from the
                // other two labels.
                TYPE_LEAGUE_LABEL -> {
                    val labelType = item.getIntValue("labelType")
                    if (labelType == 1) { //已结束
                        helper.setGone(R.id.labelIv, true)
                        helper.setGone(R.id.topSpace, false)
                        val open = item.getBooleanValue("open")
                        if (open) {
                            helper.setText(R.id.textView, getStringSafe(R.string.hide_finished))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                            val loading = item.getBooleanValue("loading")
                            if (loading) {
                                helper.setGone(R.id.labelIv, false)
                                helper.setGone(R.id.loadingIv, true)
                            } else {
                                helper.setGone(R.id.loadingIv, false)
                            }
                        } else {
                            helper.setGone(R.id.loadingIv, false)
                            helper.setText(R.id.textView, getStringSafe(R.string.show_finished))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                        }
                        helper.getView<View>(R.id.labelView).tag = item
                        helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                    } else if (labelType == 2) { //进行中
                        helper.setGone(R.id.topSpace, true)
                        helper.setGone(R.id.labelIv, true)
                        val open = item.getBooleanValue("open")
                        if (open) {
                            helper.setText(R.id.textView, getStringSafe(R.string.live))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                            val loading = item.getBooleanValue("loading")
                            if (loading) {
                                helper.setGone(R.id.labelIv, false)
                                helper.setGone(R.id.loadingIv, true)
                            } else {
                                helper.setGone(R.id.loadingIv, false)
                            }
                        } else {
                            helper.setGone(R.id.loadingIv, false)
                            helper.setText(R.id.textView, getStringSafe(R.string.live))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                        }
                        helper.getView<View>(R.id.labelView).tag = item
                        helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                    } else if (labelType == 3) { //未开始
                        helper.setGone(R.id.topSpace, true)
                        helper.setGone(R.id.labelIv, true)
                        val open = item.getBooleanValue("open")
                        if (open) {
                            helper.setText(R.id.textView, getStringSafe(R.string.hide_upcoming))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                            val loading = item.getBooleanValue("loading")
                            if (loading) {
                                helper.setGone(R.id.labelIv, false)
                                helper.setGone(R.id.loadingIv, true)
                            } else {
                                helper.setGone(R.id.loadingIv, false)
                            }
                        } else {
                            helper.setGone(R.id.loadingIv, false)
                            helper.setText(R.id.textView, getStringSafe(R.string.show_upcoming))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                        }
                        helper.getView<View>(R.id.labelView).tag = item
                        helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                    }
                }

                // Date rows show the match time formatted by MainActivity.formatFullTime.
                TYPE_LEAGUE_LABEL_TIME -> {
                    val time = item.getLongValue("matchTimeInMillis")
                    helper.setText(R.id.textView, MainActivity.formatFullTime(activity, time))
                }

                TYPE_LEAGUE_LIVE_EMPTY -> {
                    helper.setText(R.id.textView, getStringSafe(R.string.no_live_match_hint))
                }

                else -> {
                    super.convert(helper, item)
                }
            }
        }

        /**
         * On this page the open arrow of league headers is always set to 90 degrees.
         */
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            super.convertLeague(helper, item)
            helper.getView<ImageView>(R.id.open).rotation = 90f
        }

        /**
         * Overridden with an empty body, so nothing is bound for league size on this page.
         */
        override fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {
        }

        /**
         * Taps on the open arrow go to the same handler as taps on the league row.
         */
        override fun onOpenClick(v: View) {
            onLeagueClick(v)
        }

        /**
         * Hides the divider when the next row is neither a match (0) nor a league header (1), or
         * when this is the last row. Example: a match followed by a date row (12) or a section
         * label (10) shows no bottom line.
         */
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            var isBottomLineGone = if (helper.absoluteAdapterPosition < data.lastIndex) {
                val nextItem = data[helper.absoluteAdapterPosition + 1]
                nextItem.getIntValue("itemType") != 0 && nextItem.getIntValue("itemType") != 1
            } else {
                true
            }
            helper.setGone(R.id.matchBottomLine, isBottomLineGone)
        }

        /**
         * Three cases: an open label closes; a closed but enabled label reinserts its cached rows
         * right after itself; a closed disabled label, which only the finished one can be, is
         * marked open, enabled and loading and triggers initNet, whose initData then inserts the
         * rows.
         */
        private val labelClick = View.OnClickListener { v ->
            val item = v.tag as JSONObject
            val open = item.getBooleanValue("open")
            if (open) {
                closeLabel(item)
            } else {
                val enable = item.getBooleanValue("enable")
                if (enable) {
                    item["open"] = true
                    val dataArray = item.getJSONArray("data")
                    val any = AppUtils.isNotEmptyArray(dataArray)
                    if (any) {
                        // Takes the first completely visible row as the anchor, using row 1 when
                        // it is the top label, and restores its old top offset after the insert so
                        // the content on screen does not jump.
                        var firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstVisiblePosition == 0) {
                            if (data.size > 1) {
                                firstVisiblePosition += 1
                            }
                        }
                        val firstItem = data[firstVisiblePosition]
                        val firstView = layoutManager.findViewByPosition(firstVisiblePosition)
                        val firstTop = firstView?.top ?: 0
                        val labelItemPosition = data.indexOf(item)
                        val dataItemPosition = labelItemPosition + 1
                        val dataListArray = dataArray.toJavaList(JSONObject::class.java)
                        data.addAll(dataItemPosition, dataListArray)
                        notifyItemRangeInserted(dataItemPosition, dataArray.size)
                        val newFirstVisiblePosition = data.indexOf(firstItem)
                        layoutManager.scrollToPositionWithOffset(newFirstVisiblePosition, firstTop)
                    }
                } else {
                    item["open"] = true
                    item["enable"] = true
                    item["loading"] = true
                    initNet()
                }
            }
            refreshVisibleItemSilent()
            initCloseAll()
        }

        /**
         * Marks the label closed and removes every other row with its labelType. The removal is
         * reported as one range right after the label, which depends on a section's rows sitting
         * directly below it, as initData and labelClick insert them. The label's data array is
         * kept for reopening.
         */
        private fun closeLabel(item: JSONObject) {
            item["open"] = false
            val find = data.filter { it != item && it.getIntValue("labelType") == item.getIntValue("labelType") }
            if (AppUtils.isNotEmptyCollection(find)) {
                val labelItemPosition = data.indexOf(item)
                data.removeAll(find)
                notifyItemRangeRemoved(labelItemPosition + 1, find.size)
            }
        }

        /**
         * Collapses only the finished and not-started sections; live stays open. The rebind and
         * the button update are posted so they run after the removals are processed.
         */
        fun closeAll() {
            if (labelEnd.getBooleanValue("open")) {
                closeLabel(labelEnd)
            }
            if (labelNoStart.getBooleanValue("open")) {
                closeLabel(labelNoStart)
            }
            recyclerView?.post {
                refreshVisibleItemSilent()
                initCloseAll()
            }
        }
    }
}
