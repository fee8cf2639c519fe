/*
 * Loads one page of football matches and shows it as a flat list in three collapsible sections:
 * finished, live and not started, each headed by a long-lived label row. selectDate clears mainMap
 * and calls initNet. initNet fetches the plan list and then the three section lists from
 * getMainNet in parallel. It loads chart and event data for collected live matches, then initData
 * splices each open section's rows in after its label. The same pass builds league filter options
 * and counts. After the first load, startAutoRefresh reschedules itself every 3 seconds to poll
 * scores, odds and trends. Results land in the shared match objects held in mainMap, and
 * refreshVisibleItemSilent rebinds the rows on screen. Local broadcasts drive collect changes,
 * setting changes and filter requests, and the filter result returns through onActivityResult.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.jvm.internal.Ref
import unnamed.AppUtils
import unnamed.CollectionUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ApiUrls

/**
 * One instance per page, told apart by itemId; onViewCreated must create the labels, layoutManager
 * and adapter before any network result or broadcast is handled.
 */
class FragmentFBLiveAll : DataBindingFragment<LayoutMainFootballPageBinding>() {

    /**
     * Each time the page becomes visible it reloads with selectDate(false), which keeps the
     * current league selection, and then pushes the filter count.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        selectDate(false)
        initFilterIv()
    }

    /**
     * LABEL_TYPE_* values are stamped on every row as "labelType" so a section's rows can be found
     * and removed together. TYPE_* values are extra view types; match rows (itemType 0) and league
     * headers (itemType 1) built in getMainNet fall through to super.convert.
     */
    companion object {
        private const val LABEL_TYPE_END = 1
        private const val LABEL_TYPE_LIVE = 2
        private const val LABEL_TYPE_NO_START = 3
        /**
         * Matched in onActivityResult to pick out the league filter result.
         */
        private const val REQUEST_CODE_FILTER: Int = 1
        private const val TYPE_LEAGUE_LABEL = 10
        private const val TYPE_LEAGUE_LABEL_EMPTY = 11
        private const val TYPE_LEAGUE_LABEL_TIME = 12
        private const val TYPE_LEAGUE_LIVE_EMPTY = 13

        /**
         * itemId goes into the arguments; 1 and 2 change the filter title, and 2 also sends filter
         * = 1 in getMainNet.
         */
        @JvmStatic
        fun newInstance(itemId: Int) =
            FragmentFBLiveAll().apply {
                arguments = Bundle().apply {
                    putInt("itemId", itemId)
                }
            }
    }

    /**
     * Stays -1 until onCreate reads the arguments; compared with the broadcast "page" extra and
     * with the onUserRefresh argument.
     */
    private var itemId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the argument lookup returns null.
        itemId = args.getInteger("itemId") ?: -1
    }

    /**
     * Registered in onViewCreated and unregistered when the view lifecycle reaches DESTROYED, so
     * it only runs while the adapter and layoutManager exist.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> doCollect(intent)
                "ACTION_FB_TREND_MAP_SETTING_CHANGED" -> {
                    refreshVisibleItemSilent()
                }
                "ACTION_SETTING_CHANGED" -> {
                    refreshVisibleItemSilent()
                }
                "ACTION_FB_ITEM_FILTER_LIVE" -> {
                    // Every page instance receives the same action, so the "page" extra selects
                    // the one whose itemId matches; all others return here.
                    val page = intent.getIntExtra("page", -1)
                    if (page != itemId) return
                    // leagueOpts is only set at the end of initNet, so before the first load
                    // finishes, or when it produced no leagues, the filter request is dropped.
                    if (AppUtils.isNotEmptyArray(leagueOpts)) {
                        LeagueFilterActivity.startActivityForResult(
                            this@FragmentFBLiveAll,
                            getFilterTitleString(),
                            leagueOpts!!,
                            leagueSelectedArray,
                            0,
                            REQUEST_CODE_FILTER
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化下拉刷新
        dataBinding.refreshRecycler.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull to refresh scans the live section's match rows (itemType 0). If any has
        // getStatusType 0, isAllNoStart becomes false and the league selection is kept. If none
        // does, for example when the section holds only its empty placeholder, the selection is
        // cleared before reloading.
        dataBinding.refreshRecycler.refreshLayout.setOnRefreshListener {
            var isAllNoStart = true
            val dataLive = labelLive.getJSONArray("data")
            if (dataLive != null) {
                for (i in 0 until dataLive.size) {
                    val item = dataLive.getJSONObject(i)
                    if (item.getIntValue("itemType") == 0) {
                        val status = item.getIntValue("status")
                        val result = FragmentMainFootballPage.getStatusType(status)
                        if (result == 0) {
                            isAllNoStart = false
                            break
                        }
                    }
                }
            }
            // isAllNoStart is passed as isAutoRefresh, so true resets leagueSelectedArray;
            // isManual = false lets initNet keep the current scroll anchor instead of jumping to
            // the top.
            selectDate(isAllNoStart, isManual = false)
        }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.refreshRecycler.recyclerView.layoutManager = layoutManager
        dataBinding.refreshRecycler.recyclerView.setHasFixedSize(true)
        // With no view cache, a row scrolled back into view is rebound from its JSONObject instead
        // of reused unchanged; refreshVisibleItemSilent only rebinds rows that are attached.
        dataBinding.refreshRecycler.recyclerView.setItemViewCacheSize(0)
        dataBinding.refreshRecycler.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag tells the main screen whether the list is scrolled past its first row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    MainActivity.sendBottomRefresh(
                        activity,
                        1,
                        layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    )
                }
            }

            // Sends the same flag on every scroll step, not only when scrolling stops.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MainActivity.sendBottomRefresh(
                    activity,
                    1,
                    layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                )
            }
        })
        // The adapter's own data list is the flat display list: label rows followed by the rows of
        // any open section.
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.refreshRecycler.recyclerView)
        adapter.filterType = 0
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load more finishes at once because getMainNet asks for page 1 with pageSize 1000, so
        // each section arrives in a single request.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.refreshRecycler.recyclerView)
        val intent = IntentFilter()
        intent.addAction("ACTION_COLLECT_CHANGED")
        intent.addAction("ACTION_FB_ITEM_FILTER_LIVE")
        intent.addAction("ACTION_FB_TREND_MAP_SETTING_CHANGED")
        intent.addAction("ACTION_SETTING_CHANGED")
        // The four actions here must match the cases in localReceiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intent)
        //生命周期
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner?, event: Lifecycle.Event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
        // The three labels are created once and reused across reloads, so their open, enable and
        // loading flags survive. Finished starts closed and disabled, so its first tap goes
        // through the initNet branch of labelClick. Live and not started start open and enabled.
        labelEnd = JSONObject().apply {
            put("itemType", TYPE_LEAGUE_LABEL)
            put("labelType", LABEL_TYPE_END)
            put("open", false)
            put("enable", false)
        }
        labelLive = JSONObject().apply {
            put("itemType", TYPE_LEAGUE_LABEL)
            put("labelType", LABEL_TYPE_LIVE)
            put("open", true)
            put("enable", true)
        }
        labelNoStart = JSONObject().apply {
            put("itemType", TYPE_LEAGUE_LABEL)
            put("labelType", LABEL_TYPE_NO_START)
            put("open", true)
            put("enable", true)
        }
        //折叠全部
        dataBinding.closeAll.visibility = View.GONE
        // Shown or hidden by initCloseAll depending on whether the finished or not-started label
        // is open.
        dataBinding.closeAll.setOnClickListener {
            adapter.closeAll()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds rows on screen so values that changed while paused show without a reload.
        refreshVisibleItemSilent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // active is one of the conditions startAutoRefresh checks before polling.
        active = !hidden
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }

    /**
     * Ensures the 3-second polling loop is started only once, after the first initNet finishes.
     */
    private var needStartAutoRefresh = true
    /**
     * Deduplicated league entries from all enabled sections, with summed match counts; passed to
     * the filter screen.
     */
    private var leagueOpts: JSONArray? = null
    /**
     * null means all leagues; otherwise sent as leagueIdList in every getMainNet request.
     */
    private var leagueSelectedArray: JSONArray? = null
    /**
     * Maps matchId as a string to the match object that is also in the adapter rows. Writes happen
     * in getMainNet on IO threads and reads on the main thread, so every access goes through
     * synchronized.
     */
    internal val mainMap = LinkedHashMap<String, JSONObject>()
    /**
     * Non-zero only while a league selection exists; sent out by initFilterIv as the filter count.
     */
    private var total = 0
    internal lateinit var labelEnd: JSONObject
    internal lateinit var labelLive: JSONObject
    internal lateinit var labelNoStart: JSONObject
    private lateinit var layoutManager: LinearLayoutManager
    internal lateinit var adapter: MyAdapter

    /**
     * Extends the football page adapter with label, empty, live-empty and time rows, and with the
     * expand and collapse logic for the three sections.
     */
    inner class MyAdapter : FragmentMainFootballPage.MyAdapter(activity) {

        init {
            multiTypeDelegate.registerItemType(TYPE_LEAGUE_LABEL, R.layout.item_live_league_label)
                .registerItemType(TYPE_LEAGUE_LABEL_EMPTY, R.layout.layout_empty)
                .registerItemType(TYPE_LEAGUE_LIVE_EMPTY, R.layout.layout_empty_live)
                .registerItemType(TYPE_LEAGUE_LABEL_TIME, R.layout.item_league_label_time)
        }

        override fun onOpenClick(view: View) {
            onLeagueClick(view)
        }

        /**
         * The open arrow is always drawn at 90 degrees in this list.
         */
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            super.convertLeague(helper, item)
            helper.getView<ImageView>(R.id.open).rotation = 90F
        }

        /**
         * Left empty, so no league size is bound for header rows here.
         */
        override fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {

        }

        /**
         * bottomLine is the visibility passed to setGone. The line shows on the last row or when
         * the next row is neither a match (0) nor a league header (1). For example, a match
         * followed by a time row shows it, and a match followed by another match hides it.
         */
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            val bottomLine = if (helper.absoluteAdapterPosition >= data.lastIndex) true else {
                val nextItem = data[helper.absoluteAdapterPosition + 1]
                !(nextItem.getIntValue("itemType") == 0 || nextItem.getIntValue(
                    "itemType"
                ) == 1)
            }
            helper.setGone(R.id.matchBottomLine, bottomLine)
        }

        /**
         * Section-specific view types are bound here; everything else goes to the base adapter.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_LEAGUE_LABEL_TIME -> {
                    val matchTimeInMillis = item.getLongValue("matchTimeInMillis")
                    val timeStr = MainActivity.formatFullTime(activity, matchTimeInMillis)
                    helper.setText(R.id.textView, timeStr)
                }
                // All three label branches share one pattern: when open, the fold icon and the
                // hide text show, and while "loading" the icon is swapped for the spinner. When
                // closed, the expand icon shows. Only the finished label hides topSpace.
                TYPE_LEAGUE_LABEL -> {
                    val labelType = item.getIntValue("labelType")
                    when (labelType) {
                        LABEL_TYPE_END -> {
                            helper.setGone(R.id.topSpace, false)
                            helper.setGone(R.id.labelIv, true)
                            if (item.getBooleanValue("open")) {
                                helper.setText(
                                    R.id.textView,
                                    getStringSafe(R.string.hide_finished)
                                )
                                helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                                if (item.getBooleanValue("loading")) {
                                    helper.setGone(R.id.labelIv, false)
                                    helper.setGone(R.id.loadingIv, true)
                                } else {
                                    helper.setGone(R.id.loadingIv, false)
                                }
                            } else {
                                helper.setGone(R.id.loadingIv, false)
                                helper.setText(
                                    R.id.textView,
                                    getStringSafe(R.string.show_finished)
                                )
                                helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                            }
                            // The label object rides on the view tag so the shared labelClick
                            // listener knows which section was tapped.
                            helper.getView<View>(R.id.labelView).tag = item
                            helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                        }
                        LABEL_TYPE_LIVE -> {
                            helper.setGone(R.id.topSpace, true)
                            helper.setGone(R.id.labelIv, true)
                            if (item.getBooleanValue("open")) {
                                helper.setText(R.id.textView, getStringSafe(R.string.live))
                                helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                                if (item.getBooleanValue("loading")) {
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
                        }
                        LABEL_TYPE_NO_START -> {
                            helper.setGone(R.id.topSpace, true)
                            helper.setGone(R.id.labelIv, true)
                            if (item.getBooleanValue("open")) {
                                helper.setText(
                                    R.id.textView,
                                    getStringSafe(R.string.hide_upcoming)
                                )
                                helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                                if (item.getBooleanValue("loading")) {
                                    helper.setGone(R.id.labelIv, false)
                                    helper.setGone(R.id.loadingIv, true)
                                } else {
                                    helper.setGone(R.id.loadingIv, false)
                                }
                            } else {
                                helper.setGone(R.id.loadingIv, false)
                                helper.setText(
                                    R.id.textView,
                                    getStringSafe(R.string.show_upcoming)
                                )
                                helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                            }
                            helper.getView<View>(R.id.labelView).tag = item
                            helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                        }
                    }
                }

                TYPE_LEAGUE_LIVE_EMPTY->{
                    helper.setText(R.id.textView, getStringSafe(R.string.no_live_match_hint))
                }
                else -> {
                    super.convert(helper, item)
                }
            }
        }

        /**
         * Three cases: an open label collapses. A closed label with cached rows re-inserts them
         * without a network call. A label never loaded yet (enable false) starts a full initNet,
         * which fills its "data".
         */
        private val labelClick =  View.OnClickListener {view->
            val label = view.tag as JSONObject
            if (label.getBooleanValue("open")) {
                closeLabel(label)
            } else {
                if (label.getBooleanValue("enable")) {
                    label["open"] = true
                    val array = label.getJSONArray("data")
                    if (AppUtils.isNotEmptyArray(array)) {
                        var position =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Position 0 is the finished label itself, so the anchor moves to the next
                        // row. Example: tapping the finished label at the top with 30 cached rows
                        // makes the live label at position 1 the anchor. After insertion it sits
                        // at 31 and is scrolled back to its old offset, so the new rows open above
                        // the viewport.
                        if (position == 0 && data.size > 1) position += 1
                        val item = data[position]
                        val positionView = layoutManager.findViewByPosition(position)
                        val offset =
                            if (positionView != null) positionView.top else 0
                        val startPos = data.indexOf(label) + 1
                        val list = array.toJavaList(JSONObject::class.java)
                        // Rows go in right after the label, which is where closeLabel later
                        // removes them from.
                        data.addAll(startPos, list)
                        notifyItemRangeInserted(startPos, array.size)
                        val scrollPos = data.indexOf(item)
                        layoutManager.scrollToPositionWithOffset(scrollPos, offset)
                    }
                } else {
                    // loading makes the label show its spinner until initData resets it to false.
                    label["open"] = true
                    label["enable"] = true
                    label["loading"] = true
                    initNet()
                }
            }
            // Rebinds the tapped label's own text and icon and updates the close-all button.
            refreshVisibleItemSilent()
            initCloseAll()
        }

        /**
         * Every row of a section carries the label's labelType, so this removes match, league,
         * time and placeholder rows alike. The removal is reported as one range starting right
         * after the label, matching where they were inserted. The label's "data" array is kept for
         * reopening.
         */
        private fun closeLabel(label: JSONObject) {
            label["open"] = false
            val list = data.filter {
                it != label && it.getIntValue("labelType") == label.getIntValue("labelType")
            }
            if (AppUtils.isNotEmptyCollection(list)) {
                val startPos = data.indexOf(label)
                data.removeAll(list)
                notifyItemRangeRemoved(startPos + 1, list.size)
            }
        }

        /**
         * Only the finished and not-started sections collapse; live stays open. The rebind is
         * posted so it runs after the removals reach the RecyclerView.
         */
        fun closeAll() {
            if (labelEnd.getBooleanValue("open")) closeLabel(labelEnd)
            if (labelNoStart.getBooleanValue("open")) closeLabel(labelNoStart)
            recyclerView?.post {
                refreshVisibleItemSilent()
                initCloseAll()
            }
        }

    }

    /**
     * itemId 1 and 2 add a suffix to the filter screen title; any other page uses the bare title.
     */
    private fun getFilterTitleString(): String = when (itemId) {
        1 -> activity.getString(R.string.filter)  + " - " + activity.getString(R.string.all)
        2 -> activity.getString(R.string.filter) + " - " + activity.getString(R.string.popular)
        else -> activity.getString(R.string.filter)
    }

    /**
     * Only type 1 broadcasts are handled, the same type used with CollectManager for matches here.
     * Each listed id found in mainMap gets its "collected" flag set. Any attached row whose tag is
     * that match object has its icon swapped and animated.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type != 1) return
        val status = intent.getIntExtra("collected", -1)
        val array = JSON.parseArray(intent.getStringExtra("ids"))
        if (!AppUtils.isNotEmptyArray(array)) return
        val size = array.size
        for (position in 0 until size) {
            val matchId = array.getString(position)
            // Ids not loaded on this page are skipped.
            val match = synchronized(mainMap) { mainMap[matchId] } ?: continue
            match["collected"] = status
            val visibleCount = layoutManager.childCount
            for (j in 0 until visibleCount) {
                val child = layoutManager.getChildAt(j) ?: continue
                val row = child.findViewWithTag<View>(match)
                if (row != null) {
                    val collectIv = row.findViewById<ImageView>(R.id.collectIv)
                    if (collectIv != null) {
                        collectIv.apply {
                            if (status == 1) {
                                setImageResource(R.mipmap.ic_collect_full)
                            } else {
                                setImageResource(R.mipmap.ic_collect)
                            }
                            // Failure to start the animation is ignored; the icon is already
                            // updated.
                            try {
                                AppUtils.startScaleLoop(this).start()
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                }

            }
        }
        // A newly collected match triggers an immediate trend and event fetch, which also resets
        // eventCheckTimes; removing a collect only rebinds.
        if (status == 1) {
            getMatchTrendAndEventNet(null)
        } else {
            refreshVisibleItemSilent()
        }
    }

    /**
     * The plan request is awaited first because its contentList feeds the not-started request. The
     * three list requests then run together on IO and are awaited in the order finished, live, not
     * started. Chart and event loads for collected live matches follow, then the merge into the
     * adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initNet(scrollToTop: Boolean = false) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            //按照顺序更新数据，已结束->直播中->未开始
            val predictListRequest = async(Dispatchers.IO) {
                return@async planNet()
            }
            val predictList =
                predictListRequest.await()?.getJSONObject("data")?.getJSONArray("contentList")
            val endDataRequest = async(Dispatchers.IO) {
                return@async getMainNet(6, null)
            }
            val liveDataRequest = async(Dispatchers.IO) {
                return@async getMainNet(1, null)
            }
            val noStartRequest = async(Dispatchers.IO) {
                return@async getMainNet(7, predictList)
            }
            val endData = endDataRequest.await()
            val liveData = liveDataRequest.await()
            val noStartData =  noStartRequest.await()
            val collectLiveIds = JSONArray()
            // The live result also holds time and league rows, so only itemType 0 entries with
            // getStatusType 0 that are collected are kept.
            val liveMatchList = liveData?.getJSONArray("data")?.toJavaList(JSONObject::class.java) ?: arrayListOf()
            val liveMap = HashMap<String, JSONObject>()
            liveMatchList.forEach {
                if (it.getIntValue("itemType") == 0
                    && CollectManager.instance.containsCollectId(1, it.getLongValue("matchId"))
                    && FragmentMainFootballPage.getStatusType(it.getIntValue("status")) == 0
                ) {
                    collectLiveIds.add(it.getLongValue("matchId"))
                    liveMap[it.getString("matchId")] = it
                }
            }
            val liveChartRequest = async(Dispatchers.IO) {
                return@async chartNet(collectLiveIds, liveMap)
            }
            val liveEventRequest = async(Dispatchers.IO) {
                return@async eventNet(collectLiveIds, liveMap)
            }
            liveChartRequest.await()
            liveEventRequest.await()
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)
            //无直播，自动展开未开始
            if (liveMatchList.isEmpty())  {
                labelNoStart["open"] = true
            }
            // First load builds the list from the three labels. Later loads rewrite the existing
            // list and try to keep the first fully visible row at its pixel offset.
            if (adapter.data.isEmpty()) {
                val list = mutableListOf<JSONObject>()
                list.add(labelEnd)
                list.add(labelLive)
                list.add(labelNoStart)
                // If initData throws, the list still holds the three labels and is shown as is.
                try {
                    initData(endData, liveData,noStartData, list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                adapter.setNewData(list)
            } else {
                var position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position < 0) position = 0
                // Same anchor shift as in labelClick, so the finished label at position 0 is not
                // used as the anchor.
                if (position == 0 && adapter.data.size > 1)  position += 1
                val item = adapter.data[position]
                val positionView = layoutManager.findViewByPosition(position)
                var offset = if (positionView != null) positionView.top else 0
                try {
                    // initData edits adapter.data in place, removing the old section rows and
                    // inserting new ones, so a full notify is required.
                    initData(endData, liveData, noStartData, adapter.data)
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    // If the in-place rebuild throws, a fresh list is built; if that throws too,
                    // the adapter keeps whatever state the failed pass left.
                    val list = mutableListOf<JSONObject>()
                    try {
                        initData(endData, liveData,noStartData, list)
                        adapter.setNewData(list)
                    } catch (ignore: Exception) {
                    }
                }
                // The anchor row may have been replaced by a new object and not be found (-1), in
                // which case no scroll happens. scrollToTop comes from selectDate's isManual and
                // overrides the anchor.
                var scrollPos = adapter.data.indexOf(item)
                if (scrollToTop) {
                    scrollPos = 0
                    offset = 0
                }
                if (scrollPos >= 0) {
                    layoutManager.scrollToPositionWithOffset(scrollPos, offset)
                }
            }
            // Example: with a league selection, finished disabled, live totalCount 12 and not
            // started 40, total is 52. Without a selection total stays 0.
            total = 0
            if (AppUtils.isNotEmptyArray(leagueSelectedArray)) {
                total += if (labelEnd.getBooleanValue("enable")) labelEnd.getIntValue("totalCount") else 0
                total += if (labelLive.getBooleanValue("enable")) labelLive.getIntValue("totalCount") else 0
                total += if (labelNoStart.getBooleanValue("enable")) labelNoStart.getIntValue("totalCount") else 0
            }
            // Sums matchCount per league id across enabled sections under the key "<id>matchCount"
            // and gathers every league entry into opts.
            val leagueCountMap = JSONObject().also {
                val opts = JSONArray()
                if (labelEnd.getBooleanValue("enable")) {
                    labelEnd.getJSONArray("leagueList")?.forEach { itx ->
                        val item = itx as JSONObject
                        val leagueId = item.getLongValue("id")
                        val key = "${leagueId}matchCount"
                        it[key] = it.getIntValue(key) + item.getIntValue("matchCount")
                        opts.add(item)
                    }
                }
                if (labelLive.getBooleanValue("enable")) {
                    labelLive.getJSONArray("leagueList")?.forEach { itx ->
                        val item = itx as JSONObject
                        val leagueId = item.getLongValue("id")
                        val key = "${leagueId}matchCount"
                        it[key] = it.getIntValue(key) + item.getIntValue("matchCount")
                        opts.add(item)
                    }
                }
                if (labelNoStart.getBooleanValue("enable")) {
                    labelNoStart.getJSONArray("leagueList")?.forEach { itx ->
                        val item = itx as JSONObject
                        val leagueId = item.getLongValue("id")
                        val key = "${leagueId}matchCount"
                        it[key] = it.getIntValue(key) + item.getIntValue("matchCount")
                        opts.add(item)
                    }
                }
                // HashSet.add returns false for an id already seen, so only the first entry for
                // each league survives. That entry is then given the summed count in place.
                // Example: league 7 with 3 live and 5 upcoming matches becomes one option with
                // matchCount 8.
                val set = HashSet<Long>()
                val list = opts.filter { itx ->
                    val item = itx as JSONObject
                    val leagueId = item.getLongValue("id")
                    set.add(leagueId)
                }
                list.forEach { it2 ->
                    val item = it2 as JSONObject
                    val leagueId = item.getLongValue("id")
                    item["matchCount"] = it["${leagueId}matchCount"]
                }
                this@FragmentFBLiveAll.leagueOpts = JSONArray(list)
            }
            // Polling starts 3 seconds after the first initNet completes; later reloads do not
            // start a second loop.
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                dataBinding.refreshRecycler.refreshLayout
                    .postDelayed({ startAutoRefresh() }, 3000)
            }
            initFilterIv()
            initCloseAll()
        }
    }


    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The call is handed through an ObjectRef, so the completion handler sees whatever
            // HttpCall the fetch stored, even after cancellation.
            val call = Ref.ObjectRef<HttpCall?>()
            val job = async(Dispatchers.IO) {
                return@async fetchChangeOdds(call)
            }
            job.invokeOnCompletion {
                ChangeOddsCancelHandler(job, call)(it)
            }
            // Rows are rebound only when the fetch reports true.
            if (job.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Same pattern as getMatchChangeOddsNet, applied to live scores.
            val call = Ref.ObjectRef<HttpCall?>()
            val job = async(Dispatchers.IO) {
                return@async fetchMatchListLiveScore(call)
            }
            job.invokeOnCompletion {
                LiveScoreCancelHandler(job, call)(it)
            }
            if (job.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Starting at 5 means the first startAutoRefresh tick (6) fetches trends. Each fetch resets
     * the counter to 0, and with one increment per 3-second tick the next fetch comes 5 ticks
     * later, about 15 seconds.
     */
    private var eventCheckTimes = 5
    private fun getMatchTrendAndEventNet(matchIds: List<JSONObject>? = null) {
        eventCheckTimes = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            refreshTrendAndEvent(matchIds)
        }
    }

    /**
     * Both start at 1 and are reset to 0 after firing; since each tick increments before checking,
     * scores and odds are requested on every tick that passes the visibility checks.
     */
    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1
    private var active = true

    /**
     * Counters advance on every tick, but requests go out only when matches are loaded and the
     * fragment is added, resumed, visible, not hidden and active. The next tick is posted whether
     * or not this one did work.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes += 1
        oddsCheckTimes += 1
        eventCheckTimes += 1
        if (synchronized(mainMap) { mainMap.isNotEmpty() } && isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
            if (scoreCheckTimes >= 1) {
                getMatchListLiveScoreNet()
                scoreCheckTimes = 0
            }
            if (oddsCheckTimes >= 1) {
                getMatchChangeOddsNet()
                oddsCheckTimes = 0
            }
            if (eventCheckTimes >= 5) {
                getMatchTrendAndEventNet()
            }
        }
        // Posted on the refresh layout view, so ticks run on the main thread.
        dataBinding.refreshRecycler.refreshLayout
            .postDelayed({ startAutoRefresh() }, 3000)
    }

    override fun getLayoutResId(): Int = R.layout.layout_main_football_page

    /**
     * Runs only when the argument equals this page's itemId. It first jumps to row 10 if the list
     * is scrolled further down, then smooth-scrolls to row 0, so the animation covers at most 10
     * rows. With 10 rows or fewer the jump target is 0.
     */
    override fun onUserRefresh(obj: Any?) {
        val type = itemId
        if (obj is Int && type == obj) {
            var position = 0
            if (adapter.data.size > 10) position = 10
            if (position < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
            activity.window.decorView.post {
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Created on first use. SNAP_TO_START aligns the target row with the top; speed is 70 divided
     * by densityDpi per pixel, and calculateTimeForScrolling returns 1000 ms for any distance.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 70f / displayMetrics.densityDpi
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                return 1000
            }
        }
    }

    /**
     * Repeats the same steps for each section in order: finished, live, not started. It reuses and
     * clears the label's "data" array and resets "loading", then removes that section's rows from
     * list except the label. It refills from the response, adds a placeholder if empty, and
     * inserts a copy after the label when it is open. A null response leaves totalCount,
     * leagueList and countryList from the previous load.
     */
    private fun initData(
        endData: JSONObject?, liveData: JSONObject?, priData: JSONObject?,
        list: MutableList<JSONObject>
    ) {
        val endDataList = labelEnd.getJSONArray("data") ?: JSONArray()
        endDataList.clear()
        labelEnd["data"] = endDataList
        labelEnd["loading"] = false
        CollectionUtils.removeIf(list) {
            it != labelEnd && it.getIntValue("labelType") == LABEL_TYPE_END
        }
        if (endData != null) {
            val endMatchList = endData.getJSONArray("data")
            endMatchList?.also(endDataList::addAll)
            labelEnd["totalCount"] = endData.getIntValue("totalCount")
            labelEnd["leagueList"] = endData.getJSONArray("leagueList")
            labelEnd["countryList"] = endData.getJSONArray("countryList")
        }
        // The empty finished section gets a generic empty row so an open label never expands to
        // nothing.
        if (endDataList.isEmpty()) {
            endDataList += JSONObject().apply {
                put("itemType", TYPE_LEAGUE_LABEL_EMPTY)
                put("labelType", LABEL_TYPE_END)
            }
        }
        if (labelEnd.getBooleanValue("open")) list.addAll(
            list.indexOf(labelEnd) + 1,
            endDataList.toJavaList(JSONObject::class.java)
        )

        val liveDataList = labelLive.getJSONArray("data") ?: JSONArray()
        liveDataList.clear()
        labelLive["data"] = liveDataList
        labelLive["loading"] = false
        CollectionUtils.removeIf(list) {
            it != labelLive && it.getIntValue("labelType") == LABEL_TYPE_LIVE
        }
        if (liveData != null) {
            val liveMatchList = liveData.getJSONArray("data")
            liveMatchList?.also(liveDataList::addAll)
            labelLive["totalCount"] = liveData.getIntValue("totalCount")
            labelLive["leagueList"] = liveData.getJSONArray("leagueList")
            labelLive["countryList"] = liveData.getJSONArray("countryList")
        }
        // The live section uses its own empty type, bound to the no-live-match hint in convert.
        if (liveDataList.isEmpty()) {
            liveDataList += JSONObject().apply {
                put("itemType", TYPE_LEAGUE_LIVE_EMPTY)
                put("labelType", LABEL_TYPE_LIVE)
            }
        }
        if (labelLive.getBooleanValue("open")) list.addAll(
            list.indexOf(labelLive) + 1,
            liveDataList.toJavaList(JSONObject::class.java)
        )

        val noStartDataList = labelNoStart.getJSONArray("data") ?: JSONArray()
        noStartDataList.clear()
        labelNoStart["data"] = noStartDataList
        labelNoStart["loading"] = false
        CollectionUtils.removeIf(list) {
            it != labelNoStart && it.getIntValue("labelType") == LABEL_TYPE_NO_START
        }
        if (priData != null) {
            val noStartMatchList = priData.getJSONArray("data")
            noStartMatchList?.also(noStartDataList::addAll)
            labelNoStart["totalCount"] = priData.getIntValue("totalCount")
            labelNoStart["leagueList"] = priData.getJSONArray("leagueList")
            labelNoStart["countryList"] = priData.getJSONArray("countryList")
        }
        if (noStartDataList.isEmpty()) {
            noStartDataList += JSONObject().apply {
                put("itemType", TYPE_LEAGUE_LABEL_EMPTY)
                put("labelType", LABEL_TYPE_NO_START)
            }
        }
        if (labelNoStart.getBooleanValue("open")) list.addAll(
            list.indexOf(labelNoStart) + 1,
            noStartDataList.toJavaList(JSONObject::class.java)
        )

    }

    /**
     * Posted so it reads the label flags after the current click or layout pass; the button shows
     * when the finished or not-started section is open.
     */
    private fun initCloseAll() {
        dataBinding.closeAll.post {
            dataBinding.closeAll.visibility = View.GONE
            if (labelEnd.getBooleanValue("open") || labelNoStart.getBooleanValue("open")) {
                dataBinding.closeAll.visibility = View.VISIBLE
            }
        }

    }

    // Rebinds the visible match rows without a full adapter refresh
    internal fun refreshVisibleItemSilent() {
        // Holder positions include header rows, so data indexes are position minus
        // headerLayoutCount, and positions outside the data are skipped. When nothing is laid out
        // both bounds are -1; the single pass fails the header check and does nothing.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstPosition..lastPosition) {
            val headerCount = adapter.headerLayoutCount
            if (position < adapter.data.size + adapter.headerLayoutCount && headerCount <= position) {
                val holder = dataBinding.refreshRecycler.recyclerView
                    .findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder, item)
                }
            }
        }
    }

    /**
     * The count is sent only when FragmentLiveMatch.pageIndex is 0.
     */
    private fun initFilterIv() {
        FragmentLiveMatch.Companion.let {
            if (it.pageIndex == 0) it.sendFilterCount(activity, total)
        }
    }

    /**
     * isAutoRefresh true drops the league selection. mainMap is emptied before the reload so
     * collect and polling lookups find nothing until getMainNet fills it again; startAutoRefresh
     * skips work meanwhile. isManual becomes initNet's scrollToTop.
     */
    private fun selectDate(isAutoRefresh: Boolean = true, isManual: Boolean = false) {
        if (isAutoRefresh) {
            leagueSelectedArray = null
        }
        synchronized(mainMap) { mainMap.clear() }
        initNet(isManual)
    }

    /**
     * Only an OK filter result with data is used; "isAll" clears the selection, otherwise
     * leagueJsonArray is parsed and kept. The refresh keeps that selection with isAutoRefresh
     * false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
                val isAll = data.getBooleanExtra("isAll", false)
                val leagueJsonArray = data.getStringExtra("leagueJsonArray")
                leagueSelectedArray = if (isAll) null else JSON.parseArray(leagueJsonArray)
                AppUtils.startRefreshWithCallback(dataBinding.refreshRecycler.refreshLayout) {
                    selectDate(isAutoRefresh = false, isManual = false)
                }

            }
        }
    }

    /**
     * Blocking call meant for Dispatchers.IO. It turns one section's match list into display rows:
     * a time row whenever the day changes, a league header whenever the league changes or after a
     * time row, then the match. Any failure while requesting or parsing returns null.
     */
    internal fun getMainNet(dataType: Int, predictList: JSONArray?): JSONObject? {
        val headBuf = MainActivity.createCommonParams(activity, "getMatchListByDate")
        val body = headBuf.apply {
            this["pageNo"] = 1
            this["pageSize"] = 1000
            // itemId 2 sends filter 1; every other page sends 0.
            this["filter"] = if (itemId == 2) 1 else 0
            this["dataType"] = dataType
            this["date"] = null
            this["countryIdList"] = null
            this["leagueIdList"] = leagueSelectedArray
            this["matchIdList"] = null
            this["orderBy"] = "matchTime"
        }
        try {
            val connect = HttpClient.get().url(ApiUrls.MATCH_API_URL)
                .addParam("retry", "3")
                .setBody(body.toJSONString())
                .build()
            // A missing body throws here and ends in the catch, returning null.
            val resString = connect.execute().body!!
            val json = JSON.parseObject(resString.string())
            val result = JSONObject()
            val resList = JSONArray()
            result["code"] = json.getString("code")
            result["msg"] = json.getString("msg")
            val data = json.getJSONObject("data")
            // Without "data" the result still carries code, msg and an empty "data" list.
            data?.also { obj ->
                result["totalPage"] = obj.getIntValue("totalPage")
                result["liveSize"] = obj.getLongValue("liveSize")
                result["totalCount"] = obj.getIntValue("totalCount")
                result["leagueList"] = obj.getJSONArray("leagueList")
                val mainList = obj.getJSONArray("matchList")
                val resRunList = mainList?.toJavaList(JSONObject::class.java)
                resRunList?.also { mainItems ->
                    val calendar: Calendar = Calendar.getInstance()
                    // The running day starts at epoch 0, so the first match is compared against
                    // that time rather than against a previous match.
                    calendar.timeInMillis = 0
                    var recyclerLeague: JSONObject? = null
                    for (mainItem in mainItems) {
                        val matchId = mainItem.getLongValue("matchId")
                        // dataType 1, 6 and 7 are the values initNet requests for live, finished
                        // and not started; any other value gets labelType 0.
                        mainItem["labelType"] = when (dataType) {
                            1 -> LABEL_TYPE_LIVE
                            6 -> LABEL_TYPE_END
                            7 -> LABEL_TYPE_NO_START
                            else -> 0
                        }
                        // The object registered here is the same one later placed in the rows, so
                        // polling updates written through mainMap show up on rebind.
                        synchronized(mainMap) { mainMap[matchId.toString()] = mainItem }
                        var expertCount = 0
                        var isTopExpert = false
                        var expertName: String? = null
                        var logo: String? = null
                        // Linear scan per match; the first plan entry with the same matchId wins,
                        // and a match with no entry gets zero or null expert fields.
                        if (predictList == null || predictList.isEmpty()) {
                            expertCount = 0
                            isTopExpert = false
                            expertName = null
                            logo = null
                        } else {
                            for (j in 0 until predictList.size) {
                                val jsonObject = predictList.getJSONObject(j)
                                val id = jsonObject.getLongValue("matchId")
                                if (matchId == id) {
                                    expertCount = jsonObject.getIntValue("planCount")
                                    isTopExpert = jsonObject.getBooleanValue("topExpertPlan")
                                    expertName = jsonObject.getString("nickName")
                                    logo = jsonObject.getString("logo")
                                    break
                                }
                            }
                        }
                        mainItem["topExpertPlanCount"] = expertCount
                        mainItem["topExpertPlan"] = isTopExpert
                        mainItem["topExpertNickName"] = expertName
                        mainItem["topExpertLogo"] = logo
                        val matchTimeInMillis = mainItem.getLongValue("matchTimeInMillis")
                        val matchCalendar: Calendar = Calendar.getInstance()
                        matchCalendar.setTimeInMillis(matchTimeInMillis)
                        val dayDiff =
                            AppUtils.compareCalendarDays(
                                matchCalendar,
                                calendar
                            )
                        // Example: matches on day A league X, day A league X, day A league Y and
                        // day B league Y produce: time A, header X, m1, m2, header Y, m3, time B,
                        // header Y, m4. Resetting recyclerLeague forces a fresh header after each
                        // time row.
                        if (dayDiff != 0) {
                            calendar.setTimeInMillis(matchCalendar.getTimeInMillis())
                            val timeItem = JSONObject()
                            timeItem["itemType"] = TYPE_LEAGUE_LABEL_TIME
                            timeItem["matchTimeInMillis"] = matchTimeInMillis
                            timeItem["labelType"] = mainItem.getIntValue("labelType")
                            resList.add(timeItem)
                            recyclerLeague = null
                        }
                        // Collect state is read at load time; later changes arrive through
                        // doCollect.
                        mainItem["collected"] = if(CollectManager.instance.containsCollectId(1, matchId)) 1 else 0
                        val status = mainItem.getIntValue("status")
                        //是否显示联赛名
                        recyclerLeague =
                            if (recyclerLeague == null || (mainItem.getLongValue("leagueId") != recyclerLeague.getLongValue("leagueId"))) {
                                // The header is appended to the result before its first match, and
                                // its own "data" array gathers the matches under it.
                                JSONObject().apply {
                                    this["itemType"] = 1
                                    this["leagueId"] = mainItem.getLongValue("leagueId")
                                    this["leagueName"] = mainItem.getString("leagueName")
                                    this["countryName"] = mainItem.getString("countryName")
                                    this["countryLogo"] = mainItem.getString("countryLogo")
                                    this["areaCode"] = mainItem.getIntValue("areaCode")
                                    this["status"] =
                                        status
                                    this["data"] = JSONArray()
                                    this["matchTimeInMillis"] = mainItem.getLongValue("matchTimeInMillis")
                                    // With close false the match is always added to the result
                                    // list at the end of the loop.
                                    this["close"] = false //默认展开
                                    resList.add(this)
                                    this["labelType"] = mainItem.getIntValue("labelType")
                                }
                            } else {
                                recyclerLeague
                            }
                        mainItem["itemType"] = 0
                        val leagueList = recyclerLeague.getJSONArray("data")
                        // Stamped with the time this list was built.
                        mainItem["updateTime"] = System.currentTimeMillis()
                        leagueList.add(mainItem)
                        if (!recyclerLeague.getBooleanValue("close")) resList.add(mainItem)
                    }
                }
            }
            result["data"] = resList
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
