/*
 * Shows one day's basketball matches as a flat list of league header rows, each followed by its
 * match rows, and keeps those rows current. selectDate sets the day and the filter and calls
 * initNet, which runs two requests one after the other on Dispatchers.IO and hands the rows to the
 * adapter. getMainNet builds those rows and fills mainMap, the index from match id to match
 * object. The collect broadcast and the periodic score and odds requests update matches through
 * that index, and refreshVisibleItemSilent then rebinds the rows on screen. The league and country
 * filter comes back through onActivityResult, while the calendar choice, collect changes and
 * setting changes arrive as local broadcasts registered in onViewCreated and dropped when the view
 * is destroyed. The companion's status helpers and MyAdapter are public, so code outside this page
 * can use them.
 */
package com.app.alescore.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballLeagueInfoActivity
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.MainActivity
import com.app.alescore.MatchMainCalendarActivity
import com.app.alescore.MatchSettingActivity
import com.app.alescore.databinding.LayoutMainFootballDatePageBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.ItemTypeDelegate
import unnamed.SpHelper
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Basketball match list for one date, opened from the basketball tab's "by time" button: league
 * header rows each followed by their matches, a league and country filter kept for the current
 * day, and a 3 s refresh of live scores and odds while the page is shown. MyAdapter binds the
 * rows for every basketball match list of the app.
 */
class FragmentMainBasketballPage : DataBindingFragment<LayoutMainFootballDatePageBinding>() {
    companion object {
        /**
         * Preference keys for today's filter; written only while today is shown and read back
         * only on the same day.
         */
        private const val KEY_LEAGUE_FILTER = "bkMatchFilterLeague"
        /**
         * Holds the JSON text of the selected country ids, or null when the filter was cleared to
         * all.
         */
        private const val KEY_COUNTRY_FILTER = "bkMatchFilterCountry"
        /**
         * The time at which the filter was saved; selectDate reapplies the saved filter only when
         * this time falls on the current day, so a choice from an earlier day is ignored.
         */
        private const val KEY_FILTER_TIME = "bkMatchFilterTime"
        /**
         * Holds the filter page index, saved as a long and read back with toInt.
         */
        private const val KEY_FILTER_PAGE = "bkMatchFilterPage"

        /**
         * The request code of the filter screen; onActivityResult ignores results that carry any
         * other code.
         */
        private const val REQUEST_CODE_SHAI_XUAN = 1

        @JvmStatic
        fun newInstance() = FragmentMainBasketballPage()

        /**
         * These are the values getLocalMatchStatus returns. LIVE, NO_START and END also serve as
         * indexes 0 to 2 into the status tabs in initStatusView, so their order must match liveTv,
         * noStartTv and endTv.
         */
        const val LOCAL_STATUS_LIVE = 0
        const val LOCAL_STATUS_NO_START = 1
        const val LOCAL_STATUS_END = 2
        const val LOCAL_STATUS_OTHER = 3

        /**
         * Folds the basketball status codes into four groups: 1 to 12 (quarters and overtimes)
         * and 50 to 53 (breaks) are live, 0 not started, -1 finished, and every other value
         * (pending, interrupted, cancelled, postponed, null) other.
         */
        @JvmStatic
        fun getLocalMatchStatus(status: Int?): Int {
            // A missing status counts as other, not as not started.
            if (status == null) {
                return LOCAL_STATUS_OTHER
            }
            // Example: status 2 (second quarter) and status 51 (end of the first quarter) both
            // give LIVE, while 13 and 49 fall through to OTHER.
            if (status in 1..12 || status in 50..53) {
                return LOCAL_STATUS_LIVE
            }
            if (status == 0) {
                return LOCAL_STATUS_NO_START
            }
            // -1 is the only finished code; -2 to -5 fall through to OTHER together with every
            // unlisted value.
            if (status == -1) {
                return LOCAL_STATUS_END
            }
            return LOCAL_STATUS_OTHER
        }

        /**
         * The other names callers use for getLocalMatchStatus and getItemStatusText.
         */
        @JvmStatic
        fun toLocalStatus(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getStatusType(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getMatchStatusType(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun matchStatusType(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getMatchStatus(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getMatchState(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getStatusCode(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getType(status: Int?) = getLocalMatchStatus(status)

        /**
         * Unlike the aliases above, this takes a non-null status, so a caller holding an Int? must
         * unwrap it first.
         */
        @JvmStatic
        fun getStatusText(context: Context, status: Int) = getItemStatusText(context, status)

        /**
         * Text for a raw status code: the quarter, overtime or break while live, otherwise the
         * state. Codes not listed give an empty string.
         */
        @JvmStatic
        fun getItemStatusText(context: Context, status: Int): String {
            // The when matches on the raw code. The live codes 5 to 12 share one format string
            // with the overtime number status - 4, so 5 gives overtime 1 and 12 gives overtime 8.
            return when (status) {
                0 -> context.getString(R.string.bk_status_not_started)
                1 -> context.getString(R.string.bk_status_q1)
                2 -> context.getString(R.string.bk_status_q2)
                3 -> context.getString(R.string.bk_status_q3)
                4 -> context.getString(R.string.bk_status_q4)
                in 5..12 -> String.format(context.getString(R.string.bk_status_ot_x), status - 4)
                50 -> context.getString(R.string.bk_status_half_time)
                51 -> context.getString(R.string.bk_status_q1_end)
                52 -> context.getString(R.string.bk_status_q2_end)
                53 -> context.getString(R.string.bk_status_q3_end)
                -1 -> context.getString(R.string.bk_status_finished)
                -2 -> context.getString(R.string.bk_status_pending)
                -3 -> context.getString(R.string.bk_status_interrupted)
                -4 -> context.getString(R.string.bk_status_cancelled)
                -5 -> context.getString(R.string.bk_status_postponed)
                else -> ""
            }
        }
    }

    /**
     * matchId as a string mapped to the match object as loaded; the score and odds refreshes and
     * doCollect look matches up here.
     */
    val mainMap: MutableMap<String, JSONObject> = mutableMapOf()
    /**
     * The index of the page chosen in the filter screen, null until one is set; syncFilterType
     * turns it into the adapter's request filter.
     */
    private var filterPage: Int? = null
    /**
     * The country and league options from the last response that had data, passed to the filter
     * screen; onShaiXuanClick does nothing while both are empty.
     */
    private var countryOpts: JSONArray? = null
    /**
     * The selected ids as JSON arrays, sent as countryIdList and leagueIdList in the match list
     * request and handed back to the filter screen.
     */
    private var countrySelectedArray: JSONArray? = null
    private var leagueOpts: JSONArray? = null
    private var leagueSelectedArray: JSONArray? = null
    /**
     * The day being shown. selectDate replaces the whole object, while the calendar broadcast
     * writes the chosen time into the existing one.
     */
    private var selectedDate: Calendar = Calendar.getInstance()
    /**
     * Starts true and is cleared by the first page-1 load that succeeds.
     */
    private var needStartAutoRefresh = true

    /**
     * Reuses the football date-page layout; the basketball titles, adapter and listeners are set
     * in onViewCreated.
     */
    override fun getLayoutResId() = R.layout.layout_main_football_date_page

    /**
     * Set in onViewCreated. onActivityResult, selectDate and the load callbacks all use it, so
     * none of them may run before the view exists.
     */
    lateinit var adapter: MyAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The last page loaded successfully; load more asks for currentPage + 1.
     */
    private var currentPage = 0
    /**
     * Both start as the current time and are shifted once in onViewCreated to bound the calendar.
     */
    private val minDate: Calendar = Calendar.getInstance()
    private val maxDate: Calendar = Calendar.getInstance()

    /**
     * Applies the result of the league and country filter screen; "all" on the all or lottery
     * page clears the selection. The filter is saved only while today is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data from the filter screen is applied, so a cancelled
        // screen keeps the current filter.
        if (data == null || requestCode != REQUEST_CODE_SHAI_XUAN || resultCode != Activity.RESULT_OK) {
            return
        }
        val isAll = data.getBooleanExtra("isAll", false)
        // The page index defaults to 0 when the extra is absent.
        filterPage = data.getIntExtra("selectedPage", 0)
        adapter.syncFilterType(filterPage)
        var countryJsonArray = data.getStringExtra("countryJsonArray")
        var leagueJsonArray = data.getStringExtra("leagueJsonArray")
        // Choosing all on page 0 or 3 clears the arrays and also nulls the strings, so the filter
        // saved for today becomes empty too. On any other page the parsed arrays are kept even
        // when isAll is set.
        if (filterPage in arrayOf(0, 3) && isAll) {
            countrySelectedArray = null
            leagueSelectedArray = null
            countryJsonArray = null
            leagueJsonArray = null
        } else {
            // The parsed arrays are used for the request and the filter screen, while the raw
            // strings are what gets saved below.
            countrySelectedArray = JSON.parseArray(countryJsonArray)
            leagueSelectedArray = JSON.parseArray(leagueJsonArray)
        }
        // The filter is saved only when the shown day is today, so a filter chosen on another day
        // lasts only until the next date change.
        if (AppUtils.compareCalendarDays(selectedDate, Calendar.getInstance()) == 0) {
            SpHelper.setLongValue(activity, KEY_FILTER_TIME, selectedDate.timeInMillis)
            SpHelper.setStringValue(activity, KEY_LEAGUE_FILTER, leagueJsonArray)
            SpHelper.setStringValue(activity, KEY_COUNTRY_FILTER, countryJsonArray)
            SpHelper.setLongValue(activity, KEY_FILTER_PAGE, (filterPage ?: 0).toLong())
        }
        // Reloads page 1 of the same date with clearFilter false, so the filter just applied is
        // kept; for today, selectDate reads back the values saved above.
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
            selectDate(selectedDate, false)
        }
    }

    /**
     * The first time the page becomes visible, it loads today with the filter cleared; selectDate
     * then reapplies any filter saved earlier today.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
            selectDate(Calendar.getInstance(), true)
        }
    }

    /**
     * Set from onHiddenChanged; startAutoRefresh skips its requests while this is false.
     */
    private var active = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        active = !hidden
    }

    /**
     * Rebinds the visible rows on return, so values already changed in mainMap show without a
     * reload.
     */
    override fun onResume() {
        super.onResume()
        refreshVisibleItemSilent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.backIv.setOnClickListener { activity.onBackPressed() }
        dataBinding.titleTv.text = getStringSafe(R.string.basketball)
        dataBinding.subTitleTv.text = getStringSafe(R.string.sort_by_time_match)
        dataBinding.filterIv.setOnClickListener { onShaiXuanClick() }
        dataBinding.setIv.setOnClickListener { MatchSettingActivity.startActivity(activity, 1) }

        // The status tabs stay hidden until initStatusView finds that today is shown.
        dataBinding.statusView.visibility = View.GONE
        // Each tab jumps to the first row of its group; nothing moves when the list has no such
        // row.
        dataBinding.liveTv.setOnClickListener { doScrollFirstByLocalStatus(LOCAL_STATUS_LIVE) }
        dataBinding.noStartTv.setOnClickListener { doScrollFirstByLocalStatus(LOCAL_STATUS_NO_START) }
        dataBinding.endTv.setOnClickListener { doScrollFirstByLocalStatus(LOCAL_STATUS_END) }

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull to refresh reloads the shown date and keeps the filter.
        dataBinding.refreshLayout.setOnRefreshListener { selectDate(selectedDate, false) }

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // With no off-screen view cache, rows scrolled back into view are rebound and show the
        // current values of their match objects.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the lit status tab in step with the first visible row while scrolling.
                initStatusView()
            }
        })

        // The calendar offers the first day of last month to the last day of next month.
        minDate.add(Calendar.MONTH, -1)
        // Example: if today falls in month 3, minDate becomes day 1 of month 2.
        minDate.set(Calendar.DAY_OF_MONTH, 1)
        // In the same example, maxDate moves to day 1 of month 5 and then back one day, to the
        // last day of month 4.
        maxDate.add(Calendar.MONTH, 2)
        maxDate.set(Calendar.DAY_OF_MONTH, 1)
        maxDate.add(Calendar.DAY_OF_YEAR, -1)

        adapter = DateMatchAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until initNet gets its first answer, so no empty state shows
        // before the list loads.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        adapter.setOnLoadMoreListener({
            // With one row or none, no next page is requested and load more ends at once.
            if (adapter.data.size > 1) {
                initNet(currentPage + 1)
            } else {
                adapter.loadMoreEnd(true)
            }
        }, dataBinding.recyclerView)

        // The flag ties the calendar's answer to this page.
        dataBinding.dateView.setOnClickListener {
            // The answer comes back as the ACTION_CALENDAR_SELECTED broadcast handled in
            // localReceiver.
            MatchMainCalendarActivity.startActivity(activity, selectedDate, minDate, maxDate, "bk:${hashCode()}", null)
        }
        // The filter badge stays hidden until a load finds an active league or country filter.
        dataBinding.filterCount.visibility = View.INVISIBLE

        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_CALENDAR_SELECTED")
        intentFilter.addAction(FragmentMatchSettingBK.ACTION_SETTING_CHANGED)
        // The receiver is tied to the view lifecycle and removed when the view is destroyed, so a
        // recreated view registers it again without leaving an earlier registration behind.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * The receiver is kept in a field so that the same object is registered and later
     * unregistered.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> doCollect(intent)
                "ACTION_CALENDAR_SELECTED" -> {
                    // Only the answer carrying this page's flag is taken, so answers meant for
                    // other pages that opened the calendar are ignored.
                    if (intent.getStringExtra("flag") == "bk:${this@FragmentMainBasketballPage.hashCode()}") {
                        // Keeps the old time when the extra is absent. The chosen time is written
                        // into the existing Calendar before selectDate reloads with the filter
                        // cleared.
                        selectedDate.timeInMillis = intent.getLongExtra("calendar", selectedDate.timeInMillis)
                        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                            selectDate(selectedDate, true)
                        }
                    }
                }
                // A settings change only rebinds the visible rows, because team names, logos,
                // ranks, odds and the lottery number are read from the settings each time a row is
                // bound.
                FragmentMatchSettingBK.ACTION_SETTING_CHANGED -> refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Applies a basketball match collect broadcast (type 2): each id found in mainMap gets its
     * collected flag, and rows on screen are rebound.
     */
    private fun doCollect(intent: Intent) {
        // Any type other than 2 is ignored.
        if (intent.getIntExtra("type", -1) != 2) {
            return
        }
        val collected = intent.getIntExtra("collected", -1)
        // Without an ids list, nothing changes.
        val ids = JSON.parseArray(intent.getStringExtra("ids")) ?: return
        var changed = false
        for (i in 0 until ids.size) {
            // Ids that are not on the loaded pages are skipped, and the rebind happens only when
            // at least one id matched.
            val item = mainMap[ids.getString(i)] ?: continue
            item["collected"] = collected
            changed = true
        }
        if (changed) {
            refreshVisibleItemSilent()
        }
    }

    /**
     * Tick counters for startAutoRefresh. Each is raised on every tick and reset to 0 after its
     * request, so with a threshold of 1 both requests go out on every tick that passes the
     * visibility check.
     */
    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1

    /**
     * Self-rescheduling 3 s loop: scores and odds are fetched on every tick while the page has
     * matches and is shown.
     */
    private fun startAutoRefresh() {
        // The counters also rise on ticks that are skipped because the page is hidden or has no
        // matches.
        scoreCheckTimes++
        oddsCheckTimes++
        if (mainMap.isNotEmpty() && isVisible && isResumed && !isHidden && isAdded && active) {
            if (scoreCheckTimes >= 1) {
                getMatchListLiveScoreNet()
                scoreCheckTimes = 0
            }
            if (oddsCheckTimes >= 1) {
                getMatchChangeOddsNet()
                oddsCheckTimes = 0
            }
        }
        // The next tick is posted whether or not requests were sent, so the loop keeps going while
        // the page is hidden and sends requests again once it is shown.
        dataBinding.refreshLayout.postDelayed({ startAutoRefresh() }, 3000)
    }

    /**
     * Shows the given date: optionally drops the filter, restores the filter saved today when the
     * date is today, and reloads from page 1.
     */
    private fun selectDate(selectedDate: Calendar, clearFilter: Boolean) {
        // The new Calendar replaces the field, so later refreshes and the today checks use it.
        this.selectedDate = selectedDate
        dataBinding.currentDate.text = MainActivity.formatMatchDate(activity, selectedDate.timeInMillis)
        // The status tabs are updated at once, because whether they show depends on whether the
        // new date is today.
        initStatusView()
        // clearFilter resets to page 0 with no league or country restriction, before any filter
        // saved today is reapplied below.
        if (clearFilter) {
            leagueSelectedArray = null
            countrySelectedArray = null
            filterPage = 0
            adapter.syncFilterType(filterPage)
        }
        if (AppUtils.compareCalendarDays(selectedDate, Calendar.getInstance()) == 0) {
            val filterCalendar = Calendar.getInstance()
            filterCalendar.timeInMillis = SpHelper.getLongValue(activity, KEY_FILTER_TIME)
            // The saved filter counts only if it was saved on the same calendar day; a filter from
            // an earlier day stays unused until today's filter is next saved over it.
            if (AppUtils.compareCalendarDays(filterCalendar, Calendar.getInstance()) == 0) {
                // A saved string that fails to parse leaves that array as it was; each array is
                // handled on its own.
                try {
                    leagueSelectedArray = JSON.parseArray(SpHelper.getStringValue(activity, KEY_LEAGUE_FILTER))
                } catch (e: Exception) {
                }
                try {
                    countrySelectedArray = JSON.parseArray(SpHelper.getStringValue(activity, KEY_COUNTRY_FILTER))
                } catch (e: Exception) {
                }
                // Restores filterPage and syncs the adapter, so the request filter and the lottery
                // number shown match the saved page.
                filterPage = SpHelper.getLongValue(activity, KEY_FILTER_PAGE).toInt()
                adapter.syncFilterType(filterPage)
            }
        }
        // Always reloads from page 1, which also clears mainMap inside getMainNet once the
        // response has arrived.
        initNet(1)
    }

    /**
     * Fetches one page of up to 200 matches of selectedDate with the current filter and flattens
     * it into league header rows (itemType 1), each followed by its matches (itemType 0). A league
     * continues across a page boundary. Plan counts come from planList by matchId. Returns null
     * on any failure.
     */
    fun getMainNet(pageNo: Int, planList: JSONArray?): JSONObject? {
        val param = MainActivity.createCommonParams(activity, "getBkMatchListByDate")
        param["pageNo"] = pageNo
        param["pageSize"] = 200
        // The filter value comes from the adapter, which syncFilterType keeps in step with
        // filterPage.
        param["filter"] = adapter.filterType
        param["dataType"] = 0
        param["date"] = AppUtils.formatDateTime(selectedDate.time, "yyyy-MM-dd")
        param["countryIdList"] = countrySelectedArray
        param["leagueIdList"] = leagueSelectedArray
        param["matchIdList"] = null
        param["orderBy"] = "matchTime"
        try {
            // This is a blocking call, so callers must run getMainNet off the main thread.
            val body = unnamed.HttpClient.postString().url(unnamed.ApiUrls.API_URL)
                .addHeader("retry", "3")
                .content(param.toJSONString()).build().execute().body
            // A null body or text that is not JSON throws and is caught below, giving null.
            val json = JSON.parseObject(body!!.string())
            val result = JSONObject()
            val list = JSONArray()
            // mainMap is cleared only for page 1, and only after the response has been parsed.
            // Later pages add to it, so matches from every loaded page stay findable.
            if (pageNo == 1) {
                mainMap.clear()
            }
            result["code"] = json.getString("code")
            result["msg"] = json.getString("msg")
            val data = json.getJSONObject("data")
            // Without data, the result still carries code and msg, and it gets an empty list with
            // no totalPage, which later reads as 0.
            if (data != null) {
                result["totalPage"] = data.getIntValue("totalPage")
                result["totalCount"] = data.getIntValue("totalCount")
                // The options are replaced on every page that has data.
                leagueOpts = data.getJSONArray("leagueList")
                countryOpts = data.getJSONArray("countryList")
                var league: JSONObject? = null
                // On later pages, the last league header already in adapter.data becomes the
                // current league, so matches continuing that league are appended to it instead of
                // getting a second header.
                if (pageNo > 1) {
                    league = adapter.data.lastOrNull { it.getIntValue("itemType") == MyAdapter.TYPE_LEAGUE }
                }
                data.getJSONArray("matchList")?.toJavaList(JSONObject::class.java)?.forEach { match ->
                    val matchId = match.getLongValue("matchId")
                    mainMap[matchId.toString()] = match
                    var planCount = 0
                    var topExpertPlan = false
                    var nickName: String? = null
                    var logo: String? = null
                    // This is a linear search for each match. The first plan with the same matchId
                    // wins, and a match with no plan gets a count of 0, false and null expert
                    // fields.
                    if (!planList.isNullOrEmpty()) {
                        for (i in 0 until planList.size) {
                            val plan = planList.getJSONObject(i)
                            if (matchId == plan.getLongValue("matchId")) {
                                planCount = plan.getIntValue("planCount")
                                topExpertPlan = plan.getBooleanValue("topExpertPlan")
                                nickName = plan.getString("nickName")
                                logo = plan.getString("logo")
                                break
                            }
                        }
                    }
                    match["topExpertPlanCount"] = planCount
                    match["topExpertPlan"] = topExpertPlan
                    match["topExpertNickName"] = nickName
                    match["topExpertLogo"] = logo
                    // collected is recomputed from CollectManager on every load and overwrites any
                    // value the response carried.
                    match["collected"] = if (CollectManager.containsCollectId(2, matchId)) 1 else 0

                    val leagueId = match.getLongValue("leagueId")
                    // Headers group runs of consecutive leagueId only. Example: leagues A, A, B, A
                    // in response order give three headers, A, B and A again.
                    if (league != null && leagueId != league!!.getLongValue("leagueId")) {
                        league = null
                    }
                    // A new header is added to list before its first match and becomes the current
                    // league for the matches that follow.
                    val header = league ?: JSONObject().also {
                        it["itemType"] = MyAdapter.TYPE_LEAGUE
                        it["leagueId"] = leagueId
                        it["leagueName"] = match.getString("leagueName")
                        it["leagueLogo"] = match.getString("leagueLogo")
                        it["countryName"] = match.getString("countryName")
                        it["countryLogo"] = match.getString("countryLogo")
                        it["areaCode"] = match.getIntValue("areaCode")
                        // A header carries its first match's status and time, so the status
                        // tabs can also land on it.
                        it["status"] = match.getIntValue("status")
                        it["matchTimeInMillis"] = match.getLongValue("matchTimeInMillis")
                        it["data"] = JSONArray()
                        it["close"] = false
                        list.add(it)
                        league = it
                    }
                    // Matches are stored as TYPE_MATCH; the adapter's type delegate switches them
                    // to TYPE_MATCH_2 at bind time according to the layout setting.
                    match["itemType"] = MyAdapter.TYPE_MATCH
                    match["updateTime"] = System.currentTimeMillis()
                    // Every match goes into its header's data, the list that convertLeagueSize
                    // counts and onOpenClick inserts or removes.
                    header.getJSONArray("data").add(match)
                    // A match enters the flat list only while its header is open. Headers start
                    // open, but when a reused header has been closed by the user, the matches
                    // appended to it stay hidden until it is opened again.
                    if (!header.getBooleanValue("close")) {
                        list.add(match)
                    }
                }
            }
            result["data"] = list
            return result
        } catch (e: Exception) {
            // Any exception gives null, which initNet treats as a failed page.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Loads one page: the expert plans of the day first, then the matches they are joined to.
     */
    private fun initNet(pageNo: Int) {
        // Runs on lifecycleScope. The two requests run one after the other on IO, and the match
        // request waits for planData.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val planData = async(Dispatchers.IO) { initNetPlanNet() }.await()
            val obj = async(Dispatchers.IO) { initNetMainNet(pageNo, planData) }.await()

            // The refresh indicator stops and the empty view is allowed from now on, whether or
            // not the load worked.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            if (obj == null) {
                // A failed first page empties the list and shows the empty view; a failed later
                // page marks load more as failed so it can be retried.
                if (pageNo == 1) {
                    adapter.setNewData(null)
                } else {
                    adapter.loadMoreFail()
                }
                return@launch
            }
            val dataList = (obj.getJSONArray("data") ?: JSONArray()).toJavaList(JSONObject::class.java)
            // Later pages append rows. Example: with totalPage 3, page 2 completes load more and
            // page 3 ends it.
            if (pageNo != 1) {
                adapter.addData(dataList)
                if (obj.getIntValue("totalPage") > pageNo) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
                currentPage = pageNo
                return@launch
            }

            adapter.setNewData(dataList)
            // A totalPage of 0 or 1 ends load more with its footer hidden.
            if (obj.getIntValue("totalPage") <= 1) {
                adapter.loadMoreEnd(true)
            }
            // Jumps to the first live row, else the first not-started one, else the first ended.
            if (!doScrollFirstByLocalStatus(LOCAL_STATUS_LIVE)) {
                if (!doScrollFirstByLocalStatus(LOCAL_STATUS_NO_START)) {
                    doScrollFirstByLocalStatus(LOCAL_STATUS_END)
                }
            }
            currentPage = pageNo

            // The badge shows the match count only while a league or country filter is active.
            val count = if (AppUtils.isNotEmptyArray(leagueSelectedArray) || AppUtils.isNotEmptyArray(countrySelectedArray)) {
                // Example: a league filter with totalCount 12 shows 12, while no league or country
                // selection gives 0 and hides the badge even when totalCount is 200.
                obj.getIntValue("totalCount")
            } else {
                0
            }
            if (count > 0) {
                dataBinding.filterCount.visibility = View.VISIBLE
                dataBinding.filterCount.text = count.toString()
            } else {
                dataBinding.filterCount.visibility = View.INVISIBLE
            }

            // The flag is cleared before posting, so later page-1 loads, refreshes and date
            // changes never start a second loop.
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                dataBinding.refreshLayout.postDelayed({ startAutoRefresh() }, 3000)
            }
        }
    }

    /**
     * Rows on screen are rebound only when the odds request changed some match.
     */
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<HttpCall?>()
            // The deferred result and the call holder are given to both the body and the
            // completion handler.
            val oddsNet = async(Dispatchers.IO) { getMatchChangeOddsNetBody(call) }
            oddsNet.invokeOnCompletion(FragmentMainBasketballPageGetMatchChangeOddsNetCancel(oddsNet, call))
            if (oddsNet.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Follows the same flow as getMatchChangeOddsNet for the live scores; visible rows are rebound
     * only when the body reports true.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<HttpCall?>()
            val liveScoreNet = async(Dispatchers.IO) { getMatchListLiveScoreNetBody(call) }
            liveScoreNet.invokeOnCompletion(FragmentMainBasketballPageGetMatchListLiveScoreNetCancel(liveScoreNet, call))
            if (liveScoreNet.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Rebinds the rows on screen in place, with no notify call.
     */
    fun refreshVisibleItemSilent() {
        // Broadcasts and onResume can arrive before onViewCreated has set the layout manager;
        // nothing is rebound then.
        if (!this::layoutManager.isInitialized) {
            return
        }
        // Both positions are -1 when nothing is laid out, and the range check below rejects them.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (position in first..last) {
            // Only adapter positions from headerLayoutCount to headerLayoutCount + data.size - 1
            // map to items, which skips header views and the load-more row. Example: with 1 header
            // view and 10 items, positions 1 to 10 map to items 0 to 9.
            if (position < adapter.data.size + adapter.headerLayoutCount && adapter.headerLayoutCount <= position) {
                // The holder is null for a position that has no laid-out view at this moment.
                val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    // Calls convert directly, so the row changes without the change animation that
                    // a notify call would run.
                    adapter.silentRefresh(holder, item)
                }
            }
        }
    }

    /**
     * Scrolls the first row whose status falls in localStatus to the top; false when none does.
     */
    private fun doScrollFirstByLocalStatus(localStatus: Int): Boolean {
        // Scans adapter.data in order, so league headers count too: a header whose first match is
        // live can be the row scrolled to.
        for (i in 0 until adapter.data.size) {
            if (getLocalMatchStatus(adapter.data[i].getIntValue("status")) == localStatus) {
                // An offset of 0 puts the row at the top edge.
                layoutManager.scrollToPositionWithOffset(i, 0)
                initStatusView()
                return true
            }
        }
        return false
    }

    /**
     * The status tabs show only for today; the tab of the first visible row's status is lit.
     */
    private fun initStatusView() {
        if (AppUtils.compareCalendarDays(selectedDate, Calendar.getInstance()) != 0) {
            dataBinding.statusView.visibility = View.GONE
            return
        }
        dataBinding.statusView.visibility = View.VISIBLE
        val tabs = arrayOf(dataBinding.liveTv, dataBinding.noStartTv, dataBinding.endTv)
        for (tab in tabs) {
            // All three tabs are reset before one is lit, so at most one stays highlighted.
            tab.setTextColor(-0x807373)
            tab.setBackgroundResource(R.drawable.selector_data_shai_xuan)
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        // first is -1 on an empty list, which the range check rejects, so every tab stays unlit.
        if (first in 0 until adapter.data.size) {
            val localStatus = getLocalMatchStatus(adapter.data[first].getIntValue("status"))
            // OTHER is 3, one past the last tab index, so no tab is lit for it.
            if (localStatus < tabs.size) {
                tabs[localStatus].setTextColor(Color.WHITE)
                tabs[localStatus].setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
            }
        }
    }

    /**
     * Opens the filter only after a load has returned some league or country options.
     */
    private fun onShaiXuanClick() {
        if (AppUtils.isNotEmptyArray(leagueOpts) || AppUtils.isNotEmptyArray(countryOpts)) {
            // Null options are sent as empty arrays; the answer arrives in onActivityResult under
            // REQUEST_CODE_SHAI_XUAN.
            LeagueAndCountryFilterActivity.startActivityForResult(
                this, leagueOpts ?: JSONArray(), leagueSelectedArray, countryOpts ?: JSONArray(),
                countrySelectedArray, filterPage, 1, REQUEST_CODE_SHAI_XUAN
            )
        }
    }

    /**
     * Adapter of the basketball match lists: league header rows and match rows, all JSONObjects,
     * the layout picked by itemType and by the basketball layout setting (up-down or left-right).
     * The open members let the other lists replace parts of a row.
     */
    open class MyAdapter(val activity: BaseActivity) : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        companion object {
            /**
             * These are the values sent as filter in the match list request; syncFilterType maps
             * filter page indexes to them.
             */
            const val FILTER_TYPE_ALL = 0
            const val FILTER_TYPE_JC = 3
            const val FILTER_TYPE_BD = 4
            const val FILTER_TYPE_14 = 5

            /**
             * TYPE_MATCH and TYPE_LEAGUE are the itemType values getMainNet writes; the type
             * delegate produces TYPE_MATCH_2 from the layout setting.
             */
            const val TYPE_MATCH = 0
            const val TYPE_LEAGUE = 1
            const val TYPE_MATCH_2 = 1000
        }

        private var mFilterType = FILTER_TYPE_ALL

        /**
         * The request filter of the list (FILTER_TYPE_*); it also picks the lottery number shown.
         */
        val filterType: Int get() = mFilterType

        /**
         * Sets the filter type directly, without the page mapping of syncFilterType.
         */
        fun setFilterType(type: Int) {
            mFilterType = type
        }

        /**
         * Maps a filter page index to the request filter: 4 lottery (JC), 5 BD, 6 R14, else all.
         */
        open fun syncFilterType(page: Int?) {
            // Example: page 4 gives FILTER_TYPE_JC (3), while pages 0 to 3, null and any other
            // index give FILTER_TYPE_ALL.
            mFilterType = when (page) {
                4 -> FILTER_TYPE_JC
                5 -> FILTER_TYPE_BD
                6 -> FILTER_TYPE_14
                else -> FILTER_TYPE_ALL
            }
        }

        /**
         * Sticky header and footer views of the lists that have them; convertTopView and
         * convertBottomView keep them in step with the rows.
         */
        var topView: View? = null
        var bottomView: View? = null

        open fun convertTopView(position: Int) {
        }

        open fun convertBottomView(position: Int) {
        }

        init {
            setMultiTypeDelegate(object : ItemTypeDelegate<JSONObject>() {
                // A match row follows the layout setting at bind time; league rows never switch.
                override fun getItemType(t: JSONObject): Int {
                    // A missing itemType reads as 0 and is treated as a match row.
                    val type = t.getIntValue("itemType")
                    if (type == TYPE_MATCH || type == TYPE_MATCH_2) {
                        return if (SpHelper.getBKMatchLayoutType(activity) == 0) TYPE_MATCH else TYPE_MATCH_2
                    }
                    return type
                }
            })
            multiTypeDelegate
                .registerItemType(TYPE_MATCH, R.layout.item_basketball_match_main)
                .registerItemType(TYPE_LEAGUE, R.layout.item_football_league)
                .registerItemType(TYPE_MATCH_2, R.layout.item_basketball_match_main_2)
        }

        /**
         * Read once, when the adapter is created.
         */
        private val colorAccent = activity.resources.getColor(R.color.colorAccent)

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Dispatches on the holder's own view type, so a silentRefresh on a holder inflated
            // for one layout keeps binding that layout even after the setting changes.
            when (helper.itemViewType) {
                TYPE_MATCH, TYPE_MATCH_2 -> convertMatch(helper, item)
                TYPE_LEAGUE -> convertLeague(helper, item)
            }
        }

        /**
         * Rebinds a holder in place.
         */
        fun silentRefresh(helper: BaseViewHolder, item: JSONObject) {
            convert(helper, item)
        }

        open fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            convertLeagueLabelView(helper, item)
            convertLeagueLogo(helper, item)
            helper.setText(R.id.countryName, getCountryName(item) + ":")
            helper.setText(R.id.leagueName, item.getString("leagueName"))
            // The arrow points down while the league is open and up while closed.
            helper.getView<ImageView>(R.id.open).rotation = if (item.getBooleanValue("close")) 180f else 0f
            // Cleared before convertLeagueSize, which writes nothing when there are no matches;
            // otherwise a recycled view would keep an old count.
            helper.setText(R.id.size, "")
            convertLeagueSize(helper, item)

            // Both click targets carry the league object as their tag and the holder under
            // tag_001; onOpenClick reads both back, and onLeagueClick reads the tag.
            helper.getView<View>(R.id.leagueView).tag = item
            helper.getView<View>(R.id.leagueView).setTag(R.id.tag_001, helper)
            helper.getView<View>(R.id.leagueView).setOnClickListener(getLeagueClick())
            helper.getView<View>(R.id.openView).tag = item
            helper.getView<View>(R.id.openView).setTag(R.id.tag_001, helper)
            helper.getView<View>(R.id.openView).setOnClickListener(openClick)
        }

        open fun convertLeagueLabelView(helper: BaseViewHolder, item: JSONObject) {
            // Hides the label by default; subclasses can override this to show it.
            helper.setGone(R.id.labelView, false)
        }

        open fun convertLeagueLogo(helper: BaseViewHolder, item: JSONObject) {
            val countryLogo = helper.getView<ImageView>(R.id.countryLogo)
            Glide.with(activity).load(item.getString("countryLogo"))
                .error(R.mipmap.bk_league_default).placeholder(R.mipmap.bk_league_default)
                .into(countryLogo)
        }

        open fun getCountryName(item: JSONObject): String? {
            return item.getString("countryName")
        }

        /**
         * "live/total" with the live count in the accent colour, or only the total when nothing
         * is live; an empty league leaves the text blank.
         */
        open fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {
            val data = item.getJSONArray("data") ?: return
            var total = 0
            var live = 0
            for (i in 0 until data.size) {
                val m = data.getJSONObject(i)
                // Only entries stored as TYPE_MATCH are counted, and getMainNet stores every match
                // that way.
                if (m.getIntValue("itemType") == TYPE_MATCH) {
                    total++
                    if (getLocalMatchStatus(m.getIntValue("status")) == LOCAL_STATUS_LIVE) {
                        live++
                    }
                }
            }
            if (total > 0) {
                if (live > 0) {
                    val sp = SpannableString("$live/$total")
                    // The span covers only the digits of the live count. Example: 3 live out of 12
                    // gives the text 3/12, and the span covers [0, 1), the 3.
                    sp.setSpan(ForegroundColorSpan(colorAccent), 0, live.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.size, sp)
                } else {
                    helper.setText(R.id.size, total.toString())
                }
            }
        }

        /**
         * Subclasses can replace the league-row click through this getter.
         */
        open fun getLeagueClick(): View.OnClickListener {
            return leagueClick
        }

        /**
         * Created once per adapter and shared by all rows.
         */
        private val leagueClick = View.OnClickListener { onLeagueClick(it) }

        /**
         * The view's tag must be a league JSONObject.
         */
        open fun onLeagueClick(view: View) {
            val tag = view.tag as JSONObject
            BasketballLeagueInfoActivity.startActivity(
                activity, tag.getLongValue("leagueId"), tag.getString("leagueLogo"), tag.getString("leagueName"), 0
            )
        }

        private val openClick = View.OnClickListener { onOpenClick(it) }

        /**
         * Expanding inserts the league's matches after its header; collapsing removes them.
         */
        open fun onOpenClick(v: View) {
            val item = v.tag as JSONObject
            val helper = v.getTag(R.id.tag_001) as BaseViewHolder
            val dataList = item.getJSONArray("data")?.toJavaList(JSONObject::class.java)
            val openView = helper.getView<ImageView>(R.id.open)
            // A close value of true means the league's matches are not in data right now.
            if (item.getBooleanValue("close")) {
                item["close"] = false
                AppUtils.animateRotation(openView, 0f, 100, null)
                if (AppUtils.isNotEmptyCollection(dataList)) {
                    // The matches are inserted right after the header, in the order kept in its
                    // data list.
                    addData(data.indexOf(item) + 1, dataList!!)
                }
            } else {
                item["close"] = true
                AppUtils.animateRotation(openView, 180f, 100, null)
                if (AppUtils.isNotEmptyCollection(dataList)) {
                    // Requires the matches to sit right after the header as one block: the range
                    // notification starts at the first match's index, offset by headerLayoutCount,
                    // and spans dataList.size rows.
                    val index = data.indexOf(dataList!![0])
                    data.removeAll(dataList)
                    notifyItemRangeRemoved(index + headerLayoutCount, dataList.size)
                }
            }
        }

        open fun getMatchClick(): View.OnClickListener {
            return matchClick
        }

        /**
         * Opens the match screen for the match that convertMatch set as the row's tag.
         */
        private val matchClick = View.OnClickListener {
            val item = it.tag as JSONObject
            BKMatchInfoActivity.startActivity(activity, item.getLongValue("matchId"))
        }

        open fun getCollectClick(): View.OnClickListener {
            return collectClick
        }

        /**
         * Toggles the basketball match collect (type 2); the row changes when
         * ACTION_COLLECT_CHANGED comes back.
         */
        private val collectClick = View.OnClickListener {
            val item = it.tag as JSONObject
            // Builds a one-id array; collect or cancel is decided by the row's collected field at
            // the moment of the click.
            val ids = JSONArray(listOf(item.getLongValue("matchId")))
            if (item.getIntValue("collected") == 1) {
                CollectManager.cancelCollect(activity, 2, ids)
            } else {
                CollectManager.collect(activity, 2, ids)
            }
        }

        /**
         * Kick-off as HH:mm.
         */
        open fun convertMatchTime(helper: BaseViewHolder, item: JSONObject) {
            // A missing matchTimeInMillis reads as 0.
            helper.setText(R.id.matchTime, AppUtils.formatDateTime(java.util.Date(item.getLongValue("matchTimeInMillis")), "HH:mm"))
        }

        /**
         * The lottery number of the current filter; hidden when empty or turned off in settings.
         */
        open fun convertLotteryNumber(helper: BaseViewHolder, item: JSONObject) {
            // The JC number is also used for the all filter.
            val number = when (filterType) {
                FILTER_TYPE_BD -> item.getString("issueNumBD")
                FILTER_TYPE_14 -> item.getString("issueNumR14")
                else -> item.getString("issueNumJC")
            }
            helper.setText(R.id.jingSheng, number)
            // The number shows only when it is non-empty and isBKJingSheng is false.
            helper.setVisible(R.id.jingSheng, AppUtils.isNotEmptyString(number) && !SpHelper.isBKJingSheng(activity))
        }

        open fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            // The holder's own view type decides which layout ids are used, so they match the
            // views it was inflated with.
            val type2 = helper.itemViewType == TYPE_MATCH_2
            val itemMain = helper.getView<View>(R.id.itemMain)
            itemMain.tag = item
            itemMain.setOnClickListener(getMatchClick())

            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            collectIv.setImageResource(if (item.getIntValue("collected") == 1) R.mipmap.ic_collect_full else R.mipmap.ic_collect)
            collectIv.tag = item
            collectIv.setOnClickListener(getCollectClick())

            convertMatchTime(helper, item)
            convertLotteryNumber(helper, item)

            // Basketball shows the away team first: on top in the up-down layout and on the left
            // in the left-right one.
            val awayLogoId = if (type2) R.id.leftLogo else R.id.awayLogo
            val homeLogoId = if (type2) R.id.rightLogo else R.id.homeLogo
            val awayNameId = if (type2) R.id.leftName else R.id.awayName
            val homeNameId = if (type2) R.id.rightName else R.id.homeName
            val awayRankId = if (type2) R.id.leftRank else R.id.awayPaiMing
            val homeRankId = if (type2) R.id.rightRank else R.id.homePaiMing
            val awayScoreId = if (type2) R.id.leftScore else R.id.awayScore
            val homeScoreId = if (type2) R.id.rightScore else R.id.homeScore

            for (logo in arrayOf(awayLogoId to "awayLogo", homeLogoId to "homeLogo")) {
                val iv = helper.getView<ImageView>(logo.first)
                Glide.with(activity).load(item.getString(logo.second))
                    .placeholder(R.mipmap.bk_team_default).error(R.mipmap.bk_team_default)
                    .circleCrop().into(iv)
                // Logos still load but are hidden while isBKTeamLogo is true.
                iv.visibility = if (SpHelper.isBKTeamLogo(activity)) View.GONE else View.VISIBLE
            }

            helper.setText(awayNameId, teamName(item, "awayName"))
            helper.setText(homeNameId, teamName(item, "homeName"))
            // Names are reset on every bind, because the finished branch below may dim one or both
            // names and rows are recycled.
            helper.setTextColor(awayNameId, Color.BLACK)
            helper.setTextColor(homeNameId, Color.BLACK)

            // When isBKLianSaiPaiMing is true, the ranks are blank. Otherwise a rank of 3 shows as
            // [3] and an empty rank shows nothing.
            if (SpHelper.isBKLianSaiPaiMing(activity)) {
                helper.setText(awayRankId, "")
                helper.setText(homeRankId, "")
            } else {
                val awayRank = item.getString("awayRank")
                val homeRank = item.getString("homeRank")
                helper.setText(awayRankId, if (AppUtils.isNotEmptyString(awayRank)) "[$awayRank]" else "")
                helper.setText(homeRankId, if (AppUtils.isNotEmptyString(homeRank)) "[$homeRank]" else "")
            }

            convertMatchOdds(helper, item, type2)

            // The plan views are hidden and the collect icon shown before the status branch, which
            // may change them.
            helper.setGone(R.id.newPlanTv, false)
            helper.setGone(R.id.nbExpertPlan, false)
            helper.setVisible(R.id.collectIv, true)

            val status = item.getIntValue("status")
            val statusTv = helper.getView<TextView>(R.id.statusTv)
            val activeFlag = helper.getView<TextView>(R.id.activeFlag)
            // The live flag and scores are cleared so that a recycled row keeps no old values.
            activeFlag.visibility = View.GONE
            helper.setText(awayScoreId, "")
            helper.setText(homeScoreId, "")
            when (val localStatus = getLocalMatchStatus(status)) {
                LOCAL_STATUS_LIVE -> {
                    // The quarter and the time left in it, e.g. "Q2 05:32".
                    val remainTime = item.getString("remainTime")
                    statusTv.text = if (AppUtils.isNotEmptyString(remainTime)) {
                        getItemStatusText(activity, status) + " " + remainTime
                    } else {
                        getItemStatusText(activity, status)
                    }
                    statusTv.setTextColor(colorAccent)
                    activeFlag.visibility = View.VISIBLE
                    // The blinking animator is started once per view and kept in its tag; later
                    // binds of the same view reuse it instead of starting another.
                    if (activeFlag.tag == null) {
                        val animator = ObjectAnimator.ofFloat(activeFlag, "alpha", 1f, 0f)
                        animator.duration = 500
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.start()
                        activeFlag.tag = animator
                    }
                    // Both live scores use the accent colour.
                    convertMatchScore(helper, item, awayScoreId, homeScoreId, colorAccent, colorAccent)
                }
                LOCAL_STATUS_NO_START -> {
                    statusTv.text = getItemStatusText(activity, status)
                    statusTv.setTextColor(-0x666667)
                    // Plans are shown only for matches that have not started.
                    convertMatchPlan(helper, item)
                }
                else -> {
                    // Finished and other matches: the winner's score is black and the loser's
                    // grey; a match not played out greys both and keeps the collect icon only
                    // when collected.
                    if (item.getIntValue("collected") != 1) {
                        helper.setVisible(R.id.collectIv, false)
                    }
                    statusTv.text = getItemStatusText(activity, status)
                    // Statuses in the OTHER group, such as postponed or cancelled, get a colour of
                    // their own.
                    statusTv.setTextColor(if (localStatus == LOCAL_STATUS_OTHER) -0x1C7BC else -0x666667)
                    val total = totalScore(item)
                    // Example: a score of 98:101 gives awayWin false, so the home score is black
                    // and the away score and away name are dimmed. Equal totals also give awayWin
                    // false.
                    if (localStatus == LOCAL_STATUS_END && total != null) {
                        val awayWin = total.first > total.second
                        convertMatchScore(helper, item, awayScoreId, homeScoreId,
                            if (awayWin) Color.BLACK else -0x99999A, if (awayWin) -0x99999A else Color.BLACK)
                        helper.setTextColor(if (awayWin) homeNameId else awayNameId, -0x99999A)
                    } else {
                        // A match that has no readable total or is not finished dims both scores
                        // and both names.
                        convertMatchScore(helper, item, awayScoreId, homeScoreId, -0x99999A, -0x99999A)
                        helper.setTextColor(awayNameId, -0x666667)
                        helper.setTextColor(homeNameId, -0x666667)
                    }
                }
            }

            val matchHint = item.getString("desc")
            // The hint row shows only when desc is non-empty.
            helper.setGone(R.id.matchHint, !matchHint.isNullOrEmpty())
            helper.setText(R.id.matchHint, matchHint)
        }

        /**
         * The short name when the basketball name setting asks for it and the match has one.
         */
        private fun teamName(item: JSONObject, key: String): String? {
            // Setting 1 prefers the short name, for example awayNameShort for awayName; an empty
            // short name falls back to the full one.
            if (SpHelper.getBKTeamNameType(activity) == 1) {
                val short = item.getString(key + "Short")
                if (!short.isNullOrEmpty()) {
                    return short
                }
            }
            return item.getString(key)
        }

        /**
         * The full score is entry 5 of score, as "away:home"; null when missing or malformed.
         */
        private fun totalScore(item: JSONObject): Pair<Int, Int>? {
            return try {
                // Example: the entry 98:101 gives (98, 101). An array shorter than six entries, a
                // missing score, or text without a colon or with non-numbers throws and gives
                // null.
                val spt = item.getJSONArray("score").getString(5).split(":", limit = 2)
                Pair(spt[0].trim().toInt(), spt[1].trim().toInt())
            } catch (e: Exception) {
                null
            }
        }

        private fun convertMatchScore(helper: BaseViewHolder, item: JSONObject, awayId: Int, homeId: Int, awayC: Int, homeC: Int) {
            val total = totalScore(item)
            // Shows - for both sides when no total can be read.
            helper.setText(awayId, total?.first?.toString() ?: "-")
            helper.setText(homeId, total?.second?.toString() ?: "-")
            helper.setTextColor(awayId, awayC)
            helper.setTextColor(homeId, homeC)
        }

        /**
         * Before the match: the top expert's avatar, or the number of plans, when plans exist.
         */
        private fun convertMatchPlan(helper: BaseViewHolder, item: JSONObject) {
            val count = item.getIntValue("topExpertPlanCount")
            if (count <= 0) {
                return
            }
            // When topExpertPlan is set, the expert's avatar is shown instead of the plan count.
            if (item.getBooleanValue("topExpertPlan")) {
                helper.setGone(R.id.nbExpertPlan, true)
                Glide.with(activity).load(item.getString("topExpertLogo"))
                    .placeholder(R.mipmap.no_login_user_logo).error(R.mipmap.no_login_user_logo)
                    .circleCrop().into(helper.getView(R.id.nbExpertLogo))
            } else {
                helper.setGone(R.id.newPlanTv, true)
                helper.setText(R.id.newPlanTv, String.format(activity.getString(R.string.x_plan), count))
            }
        }

        /**
         * The odds of the mode chosen in the settings (0 handicap, 1 money line, 2 total), as
         * "left;line;right" fields compared with the previous values: a rise and a fall get the
         * colours of the up-down setting. Hidden by the odds setting or the review mode.
         */
        open fun convertMatchOdds(helper: BaseViewHolder, item: JSONObject, type2: Boolean) {
            // In the up-down layout, tv04 to tv06 hold the values and odds2 holds the caption set
            // below; in the left-right layout, odds1 to odds3 hold the values.
            val ids = if (type2) intArrayOf(R.id.odds1, R.id.odds2, R.id.odds3) else intArrayOf(R.id.tv04, R.id.tv05, R.id.tv06)
            val hidden = AnalysisConfig.isOddsHidden(activity) || SpHelper.isBKPeiLv(activity)
            if (type2) {
                for (id in ids) {
                    helper.setVisible(id, !hidden)
                }
            } else {
                // In the up-down layout, the whole areaOdds2 block is hidden instead of each
                // value.
                helper.setGone(R.id.areaOdds2, !hidden)
            }
            val mode = SpHelper.getZhiShuMode(activity)
            // Mode 1 reads oddsEurope, mode 2 reads bigsmall and any other mode reads oddsLet; the
            // same key with Last appended holds the previous values.
            val key = when (mode) {
                1 -> "oddsEurope"
                2 -> "bigsmall"
                else -> "oddsLet"
            }
            if (!type2) {
                helper.setText(R.id.odds2, activity.getString(when (mode) {
                    1 -> R.string.mid_1x2_bk
                    2 -> R.string.total
                    else -> R.string.asian_handicap_bk
                }))
            }
            // Example: 1.85;-3.5;1.95 splits into three fields, and only index 1 is passed to
            // formatShowOdds with the flag true.
            val odds = item.getString(key)?.split(";") ?: listOf()
            val last = item.getString(key + "Last")?.split(";") ?: listOf()
            for (i in ids.indices) {
                // Each field starts as - in the default colour. A field that is missing or not a
                // number stays that way, because the exception is caught separately for each
                // field.
                helper.setText(ids[i], "-")
                helper.setTextColor(ids[i], -0xCCCCCD)
                try {
                    val value = odds[i].toDouble()
                    helper.setText(ids[i], MainActivity.formatShowOdds(activity, value, mode, i == 1))
                    // A field is compared only when a previous value exists at the same index; an
                    // equal value keeps the default colour.
                    if (i < last.size) {
                        val lastValue = last[i].toDouble()
                        // With the up-down setting at 0, a rise gets the first colour and a fall
                        // the second; any other value swaps them.
                        val upGreen = SpHelper.getZhiShuUpDown(activity) == 0
                        if (value > lastValue) {
                            helper.setTextColor(ids[i], if (upGreen) -0xD851A0 else -0x1C7BC)
                        } else if (value < lastValue) {
                            helper.setTextColor(ids[i], if (upGreen) -0x1C7BC else -0xD851A0)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Adapter of this date page: league rows show a sideways arrow and no count, and tapping the
     * arrow opens the league page.
     */
    inner class DateMatchAdapter : MyAdapter(this@FragmentMainBasketballPage.activity) {
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            super.convertLeague(helper, item)
            // Overrides the rotation set by super.convertLeague, so the arrow stays sideways
            // whatever close holds.
            helper.getView<ImageView>(R.id.open).rotation = 90f
        }

        override fun onOpenClick(v: View) {
            // Leagues on this page never collapse, so close stays false and every match stays in
            // the list.
            onLeagueClick(v)
        }

        /**
         * Writes nothing, so the size text stays as the empty string set in convertLeague.
         */
        override fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {
        }
    }
}
