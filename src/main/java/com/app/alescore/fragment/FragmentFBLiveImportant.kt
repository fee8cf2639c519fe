/*
 * Shows the football match list for one lottery tab, chosen by itemId, grouped under day labels
 * and league sections, with an optional ticket card at the top and an ad row after the first
 * match. selectDate loads the issue list and picks an issue. initListNet then resets the date
 * header and mainMap, and initNet fetches plan recommendations, then the match list, then chart,
 * event and ticket data before giving the flat list to MyAdapter. mainMap holds the same match
 * objects the rows display, so collect broadcasts change them in place and redraw only visible
 * rows through refreshVisibleItemSilent. After the first load, a loop runs every three seconds and
 * polls scores, odds and events.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.LeagueFilterActivity
import com.app.alescore.LotteryCalculatorActivity
import com.app.alescore.MainActivity
import com.app.alescore.TrendChartActivity
import com.app.alescore.databinding.LayoutFbLiveImportantBinding
import com.app.alescore.util.AdManagerUtils
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import unnamed.ApiUrls
import unnamed.AnalysisConfig
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpCall
import kotlin.jvm.internal.Ref
import unnamed.HttpClient
import unnamed.InterstitialHolder
import unnamed.JsonArrayUtil
import unnamed.DebugLog2 as LogUtil

class FragmentFBLiveImportant : DataBindingFragment<LayoutFbLiveImportantBinding>() {
    /**
     * League options from the last match-list response; the filter screen opens only when this is
     * non-empty.
     */
    private var leagueOpts: JSONArray? = null
    /**
     * Match objects keyed by matchId as a string; these are the same instances added to the
     * adapter list, so a change here shows up on the next silent redraw. Cleared before each
     * reload and filled on the UI thread while the list is parsed.
     */
    val mainMap = LinkedHashMap<String, JSONObject>()
    /**
     * League ids chosen in the filter screen; null means no league filter and is sent as such in
     * the match-list request.
     */
    private var leagueSelectedArray: JSONArray? = null
    /**
     * Tab id from the arguments, -1 when absent; it selects the request gameType, the adapter
     * filterType, the empty text and the date format.
     */
    var itemId: Int = -1
    lateinit var adapter: MyAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Issue currently shown; arrow navigation finds its position in issueArray.
     */
    var selectedIssue: JSONObject? = null
    private var issueArray: JSONArray? = null
    /**
     * Cleared while the fragment is hidden, which pauses the auto-refresh polling without stopping
     * its loop.
     */
    private var active = true
    private val smoothScroller by lazy {
        FragmentFBLiveImportantSmoothScroller(this, activity)
    }
    /**
     * Set at construction and after every selectDate; onUserVisible compares against it to decide
     * whether to reset to the current issue.
     */
    private var lastRefreshTime = System.currentTimeMillis()
    /**
     * League-filtered match count reported to FragmentLiveMatch; it stays 0 when no league filter
     * is set.
     */
    private var total = 0

    companion object {
        @JvmStatic
        fun newInstance(itemId: Int): FragmentFBLiveImportant {
            val fragment = FragmentFBLiveImportant()
            val bundle = Bundle()
            bundle.putInt("itemId", itemId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Request code that onActivityResult matches for results from the league filter screen.
         */
        private const val REQUEST_CODE_FILTER = 1
        /**
         * Extra row types registered beside the parent adapter's types; match rows use itemType 0
         * and league sections 1, as set in getMainNet.
         */
        private const val TYPE_LEAGUE_LABEL_TIME = 12
        private const val TYPE_R14_TICKET = 13
        private const val TYPE_AD = 14
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the tab id once; a missing argument leaves -1, which takes the else branches for
        // gameType and filterType.
        itemId = args.getInteger("itemId") ?: -1
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_fb_live_important
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //隐藏计算器和趋势数据的必要性检查
        if (itemId == 3) {
            // Only tab 3 adjusts these; INVISIBLE rather than GONE keeps their space in the
            // layout.
            dataBinding.calculator.visibility =
                if (AnalysisConfig.isCalculatorHidden(activity)) View.INVISIBLE else View.VISIBLE
            dataBinding.trendChart.visibility =
                if (AnalysisConfig.isTrendChartHidden(activity)) View.INVISIBLE else View.VISIBLE
        }

        dataBinding.dateDownIv.setColorFilter(-8418163)
        dataBinding.lastIv.setColorFilter(-8418163)
        dataBinding.nextIv.setColorFilter(-8418163)
        // Steps to the previous issue; index 0 or a missing issue does nothing, so the first issue
        // never wraps around.
        dataBinding.lastIv.setOnClickListener { v ->
            if (AppUtils.isRapidClick()) return@setOnClickListener
            val index = issueArray?.indexOf(selectedIssue) ?: -1
            if (index > 0) {
                // Only selectedIssue changes before the reload; initListNet(true) also clears the
                // league filter for the new issue.
                selectedIssue = issueArray!!.getJSONObject(index - 1)
                AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                    initListNet(true)
                }
            }
        }
        // Steps to the next issue only when the current one is found and is not last; e.g. with 3
        // issues at index 1, lastIndex is 2 and index 2 is chosen.
        dataBinding.nextIv.setOnClickListener { v ->
            if (AppUtils.isRapidClick()) return@setOnClickListener
            val index = issueArray?.indexOf(selectedIssue) ?: -1
            if (index != -1 && index < JsonArrayUtil.lastIndex(issueArray!!)) {
                selectedIssue = issueArray!!.getJSONObject(index + 1)
                AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                    initListNet(true)
                }
            }
        }
        dataBinding.dateView.setOnClickListener { v ->
            if (AppUtils.isRapidClick()) return@setOnClickListener
            // Gives each option a "name" entry holding the formatted date, so the popup lists
            // readable dates instead of raw issue codes.
            val issueJavaList = issueArray?.toJavaList(JSONObject::class.java)
            issueJavaList?.apply {
                for (item in this) {
                    item["name"] = getDateString(item.getString("issue"))
                }
                activity.showBottomOptionsPopup(
                    activity.getString(R.string.selections),
                    this,
                    selectedIssue,
                    { v ->
                        selectedIssue = v.tag as JSONObject
                        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                            initListNet(true)
                        }
                        ((v.getTag(R.id.tag_001) as DialogBuilder)).dismiss()
                    },
                    direction@{
                        try {
                            AppUtils.animateRotation(dataBinding.dateDownIv, 0f, 200, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                )
                try {
                    AppUtils.animateRotation(dataBinding.dateDownIv, 180f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dataBinding.trendChart.setOnClickListener { v: View? ->
            if (AppUtils.isRapidClick()) return@setOnClickListener
            TrendChartActivity.startActivity(activity)
        }
        dataBinding.calculator.setOnClickListener { v: View? ->
            if (AppUtils.isRapidClick()) return@setOnClickListener
            activity.startActivity(LotteryCalculatorActivity.createIntent(activity))
        }
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh reloads the issue list first and keeps the current issue, rather than
        // only reloading matches.
        dataBinding.refreshLayout.setOnRefreshListener {
            selectDate()
        }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        dataBinding.recyclerView.setHasFixedSize(true)
        // A zero view cache makes off-screen rows rebind when they return, so they show values
        // changed in place in mainMap.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Tells MainActivity whether this list has scrolled past its first row, sent
                    // both when scrolling stops and on every scroll step.
                    MainActivity.sendBottomRefresh(
                        activity,
                        1,
                        layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MainActivity.sendBottomRefresh(activity, 1, layoutManager.findFirstCompletelyVisibleItemPosition() > 0)
            }
        })
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty view is set up now but disabled until initNet finishes, so it does not flash
        // before the first response.
        adapter.setEmptyView(R.layout.layout_empty)
        val arrayIds = arrayOf(3, 4, 5)
        if (arrayIds.contains(itemId)) {
            adapter.emptyView?.apply {
                AppUtils.setViewText(this, R.id.textView, activity.getString(R.string.calculator_match_empty))
            }
        }
        adapter.isUseEmpty(false)
        // Tabs 4 and 5 map to themselves; every other id, including -1, uses 3.
        adapter.filterType =
            when (this.itemId) {
                4 -> {
                    4
                }
                5 -> {
                    5
                }
                else -> {
                    3
                }
            }
        adapter.setLoadMoreView(MyLoadMoreView())
        // No paging: every load-more request ends at once, because getMainNet returns the whole
        // list for an issue.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        // Collect changes, filter requests and two setting changes are handled in localReceiver.
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_FB_ITEM_FILTER_LIVE")
        intentFilter.addAction("ACTION_FB_TREND_MAP_SETTING_CHANGED")
        intentFilter.addAction("ACTION_SETTING_CHANGED")
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, intentFilter)
        // The receiver registered above is removed when the view's lifecycle reaches DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Extends the main football adapter with day labels, a ticket card and an ad row; match and
     * league rows fall through to the parent's convert.
     */
    inner class MyAdapter : FragmentMainFootballPage.MyAdapter(activity) {
        init {
            multiTypeDelegate.registerItemType(TYPE_LEAGUE_LABEL_TIME, R.layout.item_league_label_time)
                .registerItemType(TYPE_R14_TICKET, R.layout.item_r14_ticket)
                .registerItemType(TYPE_AD, R.layout.item_ad_native)
        }

        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            super.convertLeague(helper, item)
            // League rows always show their open icon turned 90 degrees, because sections here are
            // never collapsed.
            helper.getView<ImageView>(R.id.open).rotation = 90f
        }

        /**
         * Left empty so league rows show no match-count text.
         */
        override fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {
        }

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
        }

        /**
         * The open icon acts the same as a tap on the league row.
         */
        override fun onOpenClick(v: View) {
            onLeagueClick(v)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_LEAGUE_LABEL_TIME -> {
                    val matchTimeInMillis = item.getLongValue("matchTimeInMillis")
                    helper.setText(R.id.textView, MainActivity.formatFullTime(activity, matchTimeInMillis))
                }
                TYPE_R14_TICKET -> {
                    val sales = item.getLongValue("sales")
                    helper.setText(
                        R.id.saleCount,
                        String.format(activity.getString(R.string.sale_count_x), sales)
                    )
                    val jackPot = item.getString("jackpot")
                    helper.setText(
                        R.id.accumulatedCount,
                        String.format(activity.getString(R.string.accumulated_count_x), jackPot)
                    )
                    helper.setText(
                        R.id.firstPrice,
                        AppUtils.formatCurrency(item.getDoubleValue("first_prize"), Locale.CHINA)
                    )
                    helper.setText(
                        R.id.firstPriceCount,
                        String.format(
                            activity.getString(R.string.x_zhu),
                            item.getIntValue("first_pot_count")
                        )
                    )
                    helper.setText(
                        R.id.secondPrice,
                        AppUtils.formatCurrency(item.getDoubleValue("second_prize"), Locale.CHINA)
                    )
                    helper.setText(
                        R.id.secondPriceCount,
                        String.format(
                            activity.getString(R.string.x_zhu),
                            item.getIntValue("second_pot_count")
                        )
                    )
                    helper.setText(
                        R.id.thirdPrice,
                        AppUtils.formatCurrency(item.getDoubleValue("r9_prize"), Locale.CHINA)
                    )
                    helper.setText(
                        R.id.thirdPriceCount,
                        String.format(
                            activity.getString(R.string.x_zhu),
                            item.getIntValue("r9_pot_count")
                        )
                    )
                    val result = item.getString("result")
                    // The result is a comma-separated string with one entry per slot; a null
                    // result leaves split null and every slot shows "-".
                    val split = result?.split(",")
                    // Fourteen slots map to indexes 0 to 13; e.g. "3,1,0" fills tv01 to tv03 and
                    // leaves tv04 to tv14 as "-".
                    setResultText(helper, split, R.id.tv01, 0, "-")
                    setResultText(helper, split, R.id.tv02, 1, "-")
                    setResultText(helper, split, R.id.tv03, 2, "-")
                    setResultText(helper, split, R.id.tv04, 3, "-")
                    setResultText(helper, split, R.id.tv05, 4, "-")
                    setResultText(helper, split, R.id.tv06, 5, "-")
                    setResultText(helper, split, R.id.tv07, 6, "-")
                    setResultText(helper, split, R.id.tv08, 7, "-")
                    setResultText(helper, split, R.id.tv09, 8, "-")
                    setResultText(helper, split, R.id.tv10, 9, "-")
                    setResultText(helper, split, R.id.tv11, 10, "-")
                    setResultText(helper, split, R.id.tv12, 11, "-")
                    setResultText(helper, split, R.id.tv13, 12, "-")
                    setResultText(helper, split, R.id.tv14, 13, "-")
                }
                TYPE_AD -> {
                    val container = helper.getView<FrameLayout>(R.id.native_ad_container)
                    // The adapter position is passed on so the load callback can refer back to
                    // this row.
                    loadAdToContainer(container, helper.adapterPosition)
                }
                else -> super.convert(helper, item)
            }
        }

        private fun loadAdToContainer(container: FrameLayout, adapterPosition: Int) {
            // A container tagged "ad_loaded" returns early, so rebinding the same view does not
            // request another ad.
            if (container.tag == "ad_loaded") return
            try {
                val nativeAdHelper = InterstitialHolder()
                val screenWidth = AppUtils.getScreenWidth(activity)
                // The ad box is full screen width with a height of one third of it; e.g. 1080 px
                // wide gives 360 px high.
                val screenHeight = screenWidth / 3

                val params = container.layoutParams
                params.width = screenWidth
                params.height = screenHeight
                container.layoutParams = params
                nativeAdHelper.loadAd(
                    activity,
                    screenWidth,
                    screenHeight,
                    "YOUR_NATIVE_AD_ID",
                    AdLoadCallback(adapterPosition, this@FragmentFBLiveImportant, this, container)
                )
            } catch (e: Exception) {
                LogUtil.logError("AdLog", "加载广告时发生异常", e)
                // Any failure while setting up the request hides the container, so the list shows
                // no blank ad gap.
                container.visibility = View.GONE
            }
        }

        private fun setResultText(helper: BaseViewHolder, result: List<String>?, idRes: Int, index: Int, default: String) {
            // Writes the default first, so a recycled view never keeps an earlier ticket's value
            // when this result is shorter.
            helper.setText(idRes, default)
            if (result.isNullOrEmpty()) return
            // An index past the end of the list keeps the default.
            if (result.size <= index) return
            helper.setText(idRes, result[index])
        }
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when(action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_FB_ITEM_FILTER_LIVE" -> {
                    val page = intent.getIntExtra("page", -1)
                    // Filter requests carry a page id; only the tab whose itemId matches opens the
                    // filter, and only once league options have loaded.
                    if (page == itemId) {
                        if (AppUtils.isNotEmptyArray(leagueOpts)) {
                            LeagueFilterActivity.startActivityForResult(
                                this@FragmentFBLiveImportant,
                                getFilterTitleString(),
                                leagueOpts!!,
                                leagueSelectedArray,
                                0,
                                REQUEST_CODE_FILTER
                            )
                        }
                    }
                }
                "ACTION_FB_TREND_MAP_SETTING_CHANGED", "ACTION_SETTING_CHANGED" -> {
                    // Setting changes redraw only visible rows from the data already held, with no
                    // network request.
                    refreshVisibleItemSilent()
                }
            }
        }
    }
    /**
     * Handles collect changes for type 1 only; ids come as a JSON array string, and each id found
     * in mainMap gets its collected flag set.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type == 1) {
            val collected = intent.getIntExtra("collected", -1)
            val jsonIds = JSON.parseArray(intent.getStringExtra("ids"))
            if (AppUtils.isNotEmptyArray(jsonIds)) {
                for (i in 0 until jsonIds.size) {
                    val id = jsonIds.getString(i)
                    val fbMatch = mainMap[id]
                    if (fbMatch != null) {
                        fbMatch["collected"] = collected
                        val manager: RecyclerView.LayoutManager = layoutManager
                        val childCount: Int = manager.getChildCount()
                        for (pos in 0 until childCount) {
                            val itemView = manager.getChildAt(pos)
                            if (itemView != null) {
                                // Rows are tagged with their match object, so findViewWithTag
                                // finds the visible view for that match; matches off screen only
                                // get the data update.
                                val view = itemView.findViewWithTag<View>(fbMatch)
                                if (view != null) {
                                    val collectIv = view.findViewById<ImageView>(R.id.collectIv)
                                    if (collectIv != null) {
                                        if (collected == 1) {
                                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        } else {
                                            collectIv.setImageResource(R.mipmap.ic_collect)
                                        }
                                        try {
                                            // The scale animation is decoration only; any
                                            // exception from it is swallowed so the icon update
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
                // A newly collected match fetches trend and event data; an uncollected one only
                // needs a silent redraw.
                if (collected == 1) {
                    getMatchTrendAndEventNet()
                } else {
                    refreshVisibleItemSilent()
                }
            }
        }
    }
    /**
     * Records whether any loaded match falls on the current calendar day; an ad row is inserted
     * only then.
     */
    private var hasMatchToday = false
    /**
     * Makes sure the auto-refresh loop is started once, after the first completed load, and not
     * again on later reloads.
     */
    private var needStartAutoRefresh = true
    @SuppressLint("SetTextI18n")
    private fun initListNet(isNeedSelectedIssue: Boolean = true) {
        if (isNeedSelectedIssue) {
            leagueSelectedArray = null
        }
        dataBinding.dateTv.text = ""
        // Both arrows start greyed out and get back the normal tint only when a neighbour exists;
        // a null selectedIssue leaves both grey and the date empty.
        dataBinding.lastIv.setColorFilter(Color.LTGRAY)
        dataBinding.nextIv.setColorFilter(Color.LTGRAY)
        selectedIssue?.apply {
            dataBinding.dateTv.text = getDateString(getString("issue"))
            val index = issueArray?.indexOf(this) ?: -1
            if (index > 0) {
                dataBinding.lastIv.setColorFilter(-8418163)
            }
            if (index > -1 && index < JsonArrayUtil.lastIndex(issueArray!!)) {
                dataBinding.nextIv.setColorFilter(-8418163)
            }
        }
        // Cleared before the request so matches from the old issue cannot receive collect or
        // refresh updates.
        mainMap.clear()
        initNet()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun initNet() {
        // Runs in order: plan recommendations first because getMainNet needs them, then the match
        // list, then chart, event and ticket requests together.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val planNet = async(Dispatchers.IO) { initPlanNet(this@FragmentFBLiveImportant) }
            val planRet = planNet.await()
            val recommendList = planRet?.getJSONObject("data")?.getJSONArray("contentList")
            val liveNet = async(Dispatchers.IO) { getMainNet(recommendList) }
            val resp = liveNet.await()
            val onLiveIds = JSONArray()
            val liveMapTemp: List<JSONObject> = resp?.getJSONArray("data")?.toJavaList(
                JSONObject::class.java
            ) ?: ArrayList<JSONObject>()
            val liveMap = HashMap<String, JSONObject>()
            for (data in liveMapTemp) {
                if (data.getIntValue("itemType") == 0) {
                    val matchId = data.getLongValue("matchId")
                    val status = data.getIntValue("status")
                    // Only collected matches whose status checkStatus maps to 0 go into onLiveIds
                    // and liveMap for the chart and event requests.
                    if (CollectManager.containsCollectId(1, matchId) && FragmentMainFootballPage.checkStatus(
                            status
                        ) == 0
                    ) {
                        onLiveIds.add(data.getLongValue("matchId"))
                        val id = data.getString("matchId")
                        liveMap[id] = data
                    }
                }
            }
            val chartNet = async(Dispatchers.IO) { initChartNet(this@FragmentFBLiveImportant, onLiveIds, liveMap) }
            val eventNet = async(Dispatchers.IO) { initEventNet(this@FragmentFBLiveImportant, onLiveIds, liveMap) }
            val ticketNet = async(Dispatchers.IO) { initTicketNet(this@FragmentFBLiveImportant) }
            chartNet.await()
            eventNet.await()
            val ticketResp = ticketNet.await()
            // All five requests have finished here, so the spinner stops and the empty view may
            // now be shown.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            val dataList = ArrayList<JSONObject>()
            // A parse failure leaves dataList empty or partial, and the ticket card is still added
            // below.
            try {
                initData(resp, dataList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (ticketResp != null) {
                // The ticket card always goes first, ahead of every day label.
                dataList.add(0, ticketResp)
            }
            hasMatchToday = checkHasMatchToday(dataList)
            if (hasMatchToday) {
                insertAdToFirstMatch(dataList)
            }
            adapter.setNewData(dataList)
            total = 0
            if (AppUtils.isNotEmptyArray(leagueSelectedArray)) {
                // Counted only while a league filter is set, so the count sent through
                // initFilterIv is 0 when unfiltered.
                total += resp?.getIntValue("totalCount") ?: 0
            }
            leagueOpts = resp?.getJSONArray("leagueList")
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                // The first poll comes 3 seconds after the first load finishes.
                dataBinding.refreshLayout.postDelayed({
                    startAutoRefresh()
                }, 3000)
            }
            initFilterIv()
        }
    }
    private fun checkHasMatchToday(dataList: List<JSONObject>): Boolean {
        // Looks only at match rows (itemType 0) and stops at the first match whose calendar day
        // equals today.
        for (data in dataList) {
            if (data.getIntValue("itemType") == 0) {
                val matchTimeInMillis = data.getLongValue("matchTimeInMillis")
                val matchDate = Calendar.getInstance()
                matchDate.timeInMillis = matchTimeInMillis
                val today = Calendar.getInstance()
                val compareResult = AppUtils.compareCalendarDays(matchDate, today)
                if (compareResult == 0) {
                    return true
                }
            }
        }
        return false
    }
    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1
    private var eventCheckTimes = 5
    /**
     * Reposts itself every 3 seconds, whatever the fragment state, and polls only while matches
     * are loaded and the fragment is shown and active. Score and odds counters reach 1 on every
     * tick after their reset, so they poll each tick. The event counter starts at 5 and is zeroed
     * by getMatchTrendAndEventNet, so events are fetched on the first tick and then every fifth
     * tick, about every 15 seconds.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++
        eventCheckTimes++
        if (mainMap.isNotEmpty() && isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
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
        dataBinding.refreshLayout.postDelayed({ startAutoRefresh() }, 3000)
    }
    private fun insertAdToFirstMatch(dataList: MutableList<JSONObject>) {
        // Returns before any scan when the ad manager says no ad should be shown.
        if (!AdManagerUtils.getInstance(activity).shouldShowAd()) {
            return
        }
        var firstMatchIndex = -1
        for (i in dataList.indices) {
            if (dataList[i].getIntValue("itemType") == 0) {
                firstMatchIndex = i
                break
            }
        }
        if (firstMatchIndex != -1) {
            val adItem = JSONObject()
            adItem["itemType"] = TYPE_AD
            // The ad row goes right after the first match row; with no match row the list is left
            // unchanged.
            dataList.add(firstMatchIndex + 1, adItem)
        }
    }
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The holder is shared between the IO fetch and the completion handler, so the handler
            // can reach the HTTP call the fetch stores there.
            val call = Ref.ObjectRef<HttpCall?>()
            val net = async(Dispatchers.IO) { fetchMatchChangeOdds(call) }
            net.invokeOnCompletion { OddsRequestCancelHandler(net, call)(it) }
            // Visible rows are redrawn only when the fetch reports true.
            if (net.await()) {
                refreshVisibleItemSilent()
            }
        }
    }
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<HttpCall?>()
            val net = async(Dispatchers.IO) { fetchMatchListLiveScore(call) }
            net.invokeOnCompletion { LiveScoreCancelHandler(net, call)(it) }
            if (net.await()) {
                refreshVisibleItemSilent()
            }
        }
    }
    private fun getMatchTrendAndEventNet(list: List<JSONObject>? = null) {
        // Zeroing the counter here, and not in startAutoRefresh, spaces polled event fetches five
        // ticks apart, including after a collect-triggered fetch.
        eventCheckTimes = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            matchTrendAndEventNet(this@FragmentFBLiveImportant, list)
        }
    }
    /**
     * Runs on an IO thread. It requests the match list for the selected issue and league filter
     * and flattens it into rows. Within each day, a league section row is followed by its match
     * rows, and a new day label or a change of league starts a new section. E.g. matches A and B
     * in league 1 and C in league 2 on one day, then E in league 2 the next day, give: label,
     * section 1, A, B, section 2, C, label, section 2, E. Any exception, such as a missing body,
     * returns null.
     */
    fun getMainNet(recommendList: JSONArray?): JSONObject? {
        val obj = MainActivity.createCommonParams(activity, "getMatchListByLottery")
        obj["issue"] = selectedIssue?.getString("issue")
        obj["leagueIdList"] = leagueSelectedArray
        // Tab 4 sends 405, tab 5 sends 401, and every other id sends 407.
        obj["gameType"] = when (itemId) {
            4 -> {
                405
            }
            5 -> {
                401
            }
            else -> {
                407
            }
        }
        try {
            val resp = HttpClient.instance()
                .url(ApiUrls.matchList)
                .addParam("retry", "3")
                .body(obj.toJSONString())
                .build()
                .execute()
            val body = resp.body!!.string()
            val respObj = JSON.parseObject(body)
            val ret = JSONObject()
            val newData = JSONArray()
            ret["code"] = respObj.getString("code")
            ret["msg"] = respObj.getString("msg")
            val data = respObj.getJSONObject("data")
            if (data != null) {
                ret["totalPage"] = data.getIntValue("totalPage")
                ret["liveSize"] = data.getLongValue("liveSize")
                ret["totalCount"] = data.getIntValue("totalCount")
                ret["leagueList"] = data.getJSONArray("leagueList")
                val matchList = data.getJSONArray("matchList")
                if (matchList != null) {
                    val matchJavaList =
                        matchList.toJavaList(JSONObject::class.java)
                    var tmpSection: JSONObject? = null
                    val tmpDate = Calendar.getInstance()
                    // Starting at epoch time makes the first match open a day label, unless it
                    // falls on that same day.
                    tmpDate.timeInMillis = 0
                    for (data2 in matchJavaList) {
                        val matchId = data2.getLongValue("matchId")
                        // mainMap is written on the UI thread, since this loop runs on an IO
                        // thread.
                        activity.runOnUiThread { mainMap[matchId.toString()] = data2 }
                        var tipArticleTime = 0
                        var isHotEx = false
                        var nickName: String? = null
                        var logo: String? = null
                        // Copies plan data from the first recommendation with the same matchId;
                        // matches with no recommendation get 0, false and nulls.
                        if (!recommendList.isNullOrEmpty()) {
                            for (i in 0 until recommendList!!.size) {
                                val recommendJson: JSONObject = recommendList.getJSONObject(i)
                                if (matchId == recommendJson.getLongValue("matchId")) {
                                    tipArticleTime = recommendJson.getIntValue("planCount")
                                    isHotEx = recommendJson.getBooleanValue("topExpertPlan")
                                    nickName = recommendJson.getString("nickName")
                                    logo = recommendJson.getString("logo")
                                    break
                                }
                            }
                        }
                        data2["topExpertPlanCount"] = tipArticleTime
                        data2["topExpertPlan"] = isHotEx
                        data2["topExpertNickName"] = nickName
                        data2["topExpertLogo"] = logo
                        val matchTimeInMillis = data2.getLongValue("matchTimeInMillis")
                        val tmpDate2 = Calendar.getInstance()
                        tmpDate2.timeInMillis = matchTimeInMillis
                        // a date label starts each new day and closes the current league section
                        if (AppUtils.compareCalendarDays(tmpDate2, tmpDate) != 0) {
                            tmpDate.timeInMillis = tmpDate2.timeInMillis
                            val labelItem = JSONObject()
                            labelItem["itemType"] = TYPE_LEAGUE_LABEL_TIME
                            labelItem["matchTimeInMillis"] = matchTimeInMillis
                            labelItem["labelType"] = data2.getIntValue("labelType")
                            newData.add(labelItem)
                            // Clearing the section means the next match opens a new league section
                            // under the new label, even when its league is unchanged.
                            tmpSection = null
                        }
                        // The collected flag is rebuilt from CollectManager on every load, so a
                        // reload overwrites any earlier in-place change.
                        data2["collected"] = if (CollectManager.containsCollectId(1, matchId)) 1 else 0
                        val status = data2.getIntValue("status")
                        val leagueId = data2.getLongValue("leagueId")
                        if (tmpSection != null) {
                            if (leagueId != tmpSection.getLongValue("leagueId")) {
                                tmpSection = null
                            }
                        }
                        if (tmpSection == null) {
                            tmpSection = JSONObject()
                            tmpSection["itemType"] = 1
                            tmpSection["leagueId"] = leagueId
                            tmpSection["leagueName"] = data2.getString("leagueName")
                            tmpSection["countryName"] = data2.getString("countryName")
                            tmpSection["countryLogo"] = data2.getString("countryLogo")
                            tmpSection["areaCode"] = data2.getIntValue("areaCode")
                            tmpSection["status"] = status
                            tmpSection["data"] = JSONArray()
                            tmpSection["matchTimeInMillis"] = data2.getLongValue("matchTimeInMillis")
                            // Sections start open, so every match is also added to the flat list;
                            // the section's own data array keeps all its matches either way.
                            tmpSection["close"] = false
                            newData.add(tmpSection)
                            tmpSection["labelType"] = data2.getIntValue("labelType")
                        }
                        data2["itemType"] = 0
                        val arr = tmpSection.getJSONArray("data")
                        data2["updateTime"] = System.currentTimeMillis()
                        arr.add(data2)
                        if (!tmpSection.getBooleanValue("close")) {
                            newData.add(data2)
                        }
                    }
                }
            }
            ret["data"] = newData
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * Copies the flattened rows from getMainNet into dataList; a null response or a missing data
     * array adds nothing.
     */
    private fun initData(result: JSONObject?, dataList: MutableList<JSONObject>) {
        if (result == null) return
        val data = result.getJSONArray("data") ?: return
        val javaList = data.toJavaList(
            JSONObject::class.java
        )
        dataList.addAll(javaList)
    }
    private fun initFilterIv() {
        // The count is sent only when the parent FragmentLiveMatch reports page 0 as its current
        // page.
        if (FragmentLiveMatch.pageIndex == 0) {
            FragmentLiveMatch.sendFilterCount(activity, total)
        }
    }
    /**
     * Rebinds visible rows through silentRefresh in place, with no notify call. Positions count
     * headers, so each one is shifted by headerLayoutCount to get the data index. With nothing
     * laid out the range is -1..-1 and the bounds check skips it.
     */
    fun refreshVisibleItemSilent() {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstPosition..lastPosition) {
            val headerCount = adapter.headerLayoutCount
            if (position >= headerCount && position < adapter.data.size + adapter.headerLayoutCount) {
                val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder, item)
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            val isAll = data.getBooleanExtra("isAll", false)
            val leagueIds = data.getStringExtra("leagueJsonArray")
            // "All leagues" clears the filter; otherwise the returned JSON array of ids becomes
            // the filter.
            leagueSelectedArray = if (isAll) null else JSON.parseArray(leagueIds)
            AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                // selectDate finds the same issue again and passes false to initListNet, so the
                // new filter survives the reload.
                selectDate()
            }
        }
    }
    /**
     * Reloads the issue list and picks one. Without isReset, it keeps the current issue by
     * matching its issue string, and initListNet(false) keeps the league filter. Otherwise it
     * picks the last issue flagged currentIssue and clears the filter. If nothing matches, it
     * falls back to the first issue and still clears the filter. A null list leaves no issue
     * selected.
     */
    fun selectDate(isReset: Boolean = false) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var isReset0 = true
            val net = async(Dispatchers.IO) { FragmentFBLiveImportantIssueLoader(this@FragmentFBLiveImportant).load() }
            val issueList = net.await()
            this@FragmentFBLiveImportant.issueArray = issueList
            if (this@FragmentFBLiveImportant.issueArray == null) {
                this@FragmentFBLiveImportant.selectedIssue = null
            } else {
                val tmpIssueList: List<JSONObject> = this@FragmentFBLiveImportant.issueArray!!.toJavaList(
                    JSONObject::class.java
                )
                val foundReset: Boolean
                if (this@FragmentFBLiveImportant.selectedIssue != null && !isReset) {
                    // Scans from the end, so with duplicate issue strings the last entry wins.
                    val listIterator = tmpIssueList.listIterator(tmpIssueList.size)
                    var data: JSONObject? = null
                    while (listIterator.hasPrevious()) {
                        val idx = listIterator.previous()
                        if (idx.getString("issue") == this@FragmentFBLiveImportant.selectedIssue!!.getString("issue")) {
                            data = idx
                            break
                        }
                    }
                    this@FragmentFBLiveImportant.selectedIssue = data
                    foundReset = false
                } else {
                    val listIterator = tmpIssueList.listIterator(tmpIssueList.size)
                    var data: JSONObject? = null
                    while (listIterator.hasPrevious()) {
                        val idx = listIterator.previous()
                        if (idx.getBooleanValue("currentIssue")) {
                            data = idx
                            break
                        }
                    }
                    this@FragmentFBLiveImportant.selectedIssue = data
                    foundReset = true
                }
                if (this@FragmentFBLiveImportant.selectedIssue == null) {
                    this@FragmentFBLiveImportant.selectedIssue = tmpIssueList.firstOrNull()
                } else {
                    isReset0 = foundReset
                }
            }
            initListNet(isReset0)
            lastRefreshTime = System.currentTimeMillis()
        }
    }
    override fun onUserRefresh(sender: Any?) {
        // Acts only when the sender is this tab's id. Long lists first jump to row 10 so the
        // smooth scroll to the top is short; e.g. with 50 rows and row 30 first visible, it jumps
        // to 10 and then scrolls smoothly to 0.
        if (sender is Int && itemId == sender) {
            val skip = if (adapter.data.size > 10) {
                10
            } else {
                0
            }
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (skip < firstVisibleItemPosition) {
                layoutManager.scrollToPositionWithOffset(skip, 0)
            }
            // Posted so the jump above is laid out before the smooth scroll starts.
            activity.window.decorView.post {
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }


    override fun onUserVisible() {
        super.onUserVisible()
        // After more than 30 minutes (1,800,000 ms) since the last refresh, the tab returns to the
        // current issue and drops the league filter; otherwise it keeps the issue shown.
        if (System.currentTimeMillis() - lastRefreshTime > 30 * 60 * 1000) {
            selectDate(true)
        } else {
            selectDate()
        }
        initFilterIv()
    }

    override fun onResume() {
        super.onResume()
        // Redraws visible rows on resume so they show data changed while paused.
        refreshVisibleItemSilent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Used by startAutoRefresh to skip polling while hidden.
        active = !hidden
    }
    private fun getFilterTitleString(): String {
        val title: String
        title = when (itemId) {
            4 -> {
                activity.getString(R.string.filter) + " - " + activity.getString(R.string.beijing_lottery)
            }
            5 -> {
                activity.getString(R.string.filter) + " - " + activity.getString(R.string.fourteen_matches)
            }
            3 -> {
                activity.getString(R.string.filter) + " - " + activity.getString(R.string.sport_lottery_cn)
            }
            else -> {
                activity.getString(R.string.filter)
            }
        }
        return title
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeExpressAd?.destroy()
        nativeExpressAd = null
    }

    private var nativeExpressAd: InterstitialHolder? = null

    private fun getDateString(issue: String?): CharSequence? {
        // A null or empty issue gives null. Tab 5 shows the issue as a phase number. Other tabs
        // read it as yyMMdd and show the formatted date and weekday, adding the today label when
        // it is the current day. A string that fails to parse is returned unchanged.
        val monthStr = if (issue == null || issue.isEmpty()) {
            null
        } else {
            if (itemId == 5) {
                String.format(activity.getString(R.string.x_phase), issue)
            } else {
                try {
                    val date: Long = AppUtils.parseDate(issue, "yyMMdd")
                    val formatDate = AppUtils.formatDate(date, activity.getString(R.string.date_format_3))
                    val issueDate = Calendar.getInstance()
                    issueDate.timeInMillis = date
                    val weekName = FragmentMatchFootball.getWeekName(activity, issueDate)
                    val today = Calendar.getInstance()
                    if (AppUtils.compareCalendarDays(issueDate, today) == 0) {
                        "$formatDate $weekName ${activity.getString(R.string.today_calendar)}"
                    } else {
                        "$formatDate $weekName"
                    }
                } catch (e: Exception) {
                    issue
                }
            }
        }
        return monthStr
    }
}
