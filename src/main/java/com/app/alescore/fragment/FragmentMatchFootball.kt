/*
 * Shows the football league list for one day, or for in-progress matches only, with a three-slot
 * date strip, a live-count toggle and league and country filters. selectDate is the central entry
 * point: it sets currentDate, redraws the date strip, resets or restores the filter state, and
 * then runs checkLiveMatchCount and getAllNet. getAllNet fetches two things in parallel: the
 * league list from getLeagueListNet, which groups it into favourite, hot and other sections with
 * label rows, and the expert-plan league ids. It then hands the merged list to MyAdapter. Live
 * mode is held in dataBinding.liveView.tag: when it is non-null, the requests, the date highlight
 * and the count text all change. Filter choices come back through onActivityResult and, for today,
 * are saved in SpHelper so that selectDate can restore them later the same day.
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
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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
import com.app.alescore.BaseActivity
import com.app.alescore.FBLeagueMatchListActivity
import com.app.alescore.FBMatchListByDateActivity
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.MainActivity
import com.app.alescore.MatchMainCalendarActivity
import com.app.alescore.databinding.FragmentMatchFootballBinding
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Response
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.ArrayUtils
import unnamed.CollectionUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import java.util.Calendar
import java.util.Collections

class FragmentMatchFootball : DataBindingFragment<FragmentMatchFootballBinding>() {
    /**
     * The current country and league selections, sent as countryIdList and leagueIdList in
     * getLeagueListNet; null means no selection.
     */
    private var countrySelectedArray: JSONArray? = null
    private var leagueSelectedArray: JSONArray? = null
    /**
     * The filter options from the last league-list response, passed to
     * LeagueAndCountryFilterActivity when the filter broadcast arrives.
     */
    private var countryOpts: JSONArray? = null
    private var leagueOpts: JSONArray? = null
    private lateinit var adapter: MyAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * True when the last selectDate landed on today's date; onUserVisible then jumps to the
     * current time instead of keeping currentDate.
     */
    private var todayMode: Boolean = false
    var currentDate: Calendar = Calendar.getInstance()
    private val minDate: Calendar = Calendar.getInstance()
    private val maxDate: Calendar = Calendar.getInstance()
    /**
     * The live match count from checkLiveMatchCount; 0 disables the live toggle in initLiveView.
     */
    private var fbLiveSize: Int = 0
    private var filterType: Int = FILTER_TYPE_ALL
    /**
     * The page index returned by the filter screen; syncFilterType turns it into filterType, and
     * null means FILTER_TYPE_ALL.
     */
    private var filterPage: Int? = null
    /**
     * Read from the "itemId" argument in onCreate; onUserRefresh reacts only to data equal to this
     * value.
     */
    private var itemId: Long = -1


    /**
     * Scrolls so that the target snaps to the top of the list; when the scroll stops, the current
     * date is reloaded with its filters kept.
     */
    private val smoothScroller: LinearSmoothScroller by lazy {
        object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

            override fun onStop() {
                super.onStop()
                selectDate(currentDate, false, true)
            }
        }
    }

    companion object {
        /**
         * SpHelper keys for the saved filter state, which are written and read only for today's
         * list outside live mode.
         */
        private const val KEY_FILTER_TIME = "fbLeagueFilterTime"
        private const val KEY_LEAGUE_FILTER = "fbLeagueFilterLeague"
        private const val KEY_COUNTRY_FILTER = "fbLeagueFilterCountry"
        private const val KEY_FILTER_PAGE = "fbLeagueFilterPage"
        /**
         * Request code that ties the filter screen started from localReceiver to its handling in
         * onActivityResult.
         */
        private const val REQUEST_CODE_SHAI_XUAN = 1
        const val ACTION_ON_SHAI_XUAN_CLICK = "ACTION_ON_SHAI_XUAN_CLICK"

        /**
         * Values stored under "labelType" on list items; they group leagues into sections and
         * choose the sticky header text.
         */
        const val LABEL_TYPE_HOT = 1
        const val LABEL_TYPE_OTHER = 2
        const val LABEL_TYPE_COLLECT = 3

        /**
         * Values of filterType; they choose which per-league count fields (JC, BD or R14 suffix,
         * or none) are read.
         */
        const val FILTER_TYPE_ALL = 0
        const val FILTER_TYPE_JC = 3
        const val FILTER_TYPE_BD = 4
        const val FILTER_TYPE_14 = 5

        /**
         * Builds the fragment with itemId in its arguments; onCreate reads it back.
         */
        @JvmStatic
        fun newInstance(itemId: Long): FragmentMatchFootball {
            val fragment = FragmentMatchFootball()
            val bundle = Bundle()
            bundle.putLong("itemId", itemId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Broadcasts synchronously, so any registered receiver of this fragment opens the filter
         * screen before the call returns.
         */
        @JvmStatic
        fun onFilterClick(context: Context) {
            val intent = Intent(ACTION_ON_SHAI_XUAN_CLICK)
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }

        /** The name other screens use for getWeek. */
        @JvmStatic
        fun getWeekName(context: Context, calendar: Calendar): String = getWeek(context, calendar)

        /**
         * Maps the calendar's DAY_OF_WEEK to a localized short name; any value outside
         * SUNDAY..SATURDAY gives an empty string.
         */
        @JvmStatic
        fun getWeek(context: Context, calendar: Calendar): String {
            return when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> context.getString(R.string.sun_week)
                Calendar.MONDAY -> context.getString(R.string.mon_week)
                Calendar.TUESDAY -> context.getString(R.string.tue_week)
                Calendar.WEDNESDAY -> context.getString(R.string.wed_week)
                Calendar.THURSDAY -> context.getString(R.string.thu_week)
                Calendar.FRIDAY -> context.getString(R.string.fri_week)
                Calendar.SATURDAY -> context.getString(R.string.sat_week)
                else -> ""
            }
        }
    }

    /**
     * Time of the last completed getAllNet; -1 until the first load, so the ten-minute check in
     * onUserVisible passes at first.
     */
    private var lastRefreshTime = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = args.getLong("itemId")
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reloads the current date and clears all filters, because resetFilterType
        // defaults to true.
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            selectDate(currentDate)
        }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // No off-screen cached item views, so items scrolled back into view are bound again
        // through convert.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tells MainActivity, for tab 0, whether the list is scrolled past its first item;
                // this is sent both when scrolling settles and on each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    MainActivity.sendBottomRefresh(
                        activity,
                        0,
                        layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                MainActivity.sendBottomRefresh(
                    activity,
                    0,
                    layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                )

                // Keeps the sticky section header in sync with the first visible row on every
                // scroll step.
                adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
                adapter.convertBottomView(layoutManager.findLastVisibleItemPosition())
            }
        })
        // The league row tag holds the league JSONObject set in convertLeague; its id, logo and
        // name, plus the date and filterType, open that league's match list.
        adapter = MyAdapter(activity, View.OnClickListener {
            (it.tag as JSONObject).let { tag ->
                FBLeagueMatchListActivity.startActivity(
                    activity,
                    tag.getLongValue("id"),
                    tag.getString("logo"),
                    tag.getString("name"),
                    currentDate.timeInMillis, filterType
                )
            }
        })
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty view stays disabled until getAllNet first sets data, so an empty list is not
        // shown before the first load.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The list is not paged: any load-more request ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        adapter.bottomView = null
        // The sticky header starts hidden; convertTopView shows it for the hot and other sections.
        adapter.topView = findViewById(R.id.topView)
        adapter.topView?.visibility = View.GONE

        // Starts outside live mode, because a null tag means a day-based list.
        dataBinding.liveView.tag = null
        dataBinding.downIv.setColorFilter(0xFF7F8C8D.toInt())
        initCalendarUI()

        // The calendar range runs from the first day of last month to the last day of next month.
        // For example, on 15 March, minDate is 1 February, and maxDate is 15 May, then 1 May, then
        // 30 April.
        minDate.timeInMillis = System.currentTimeMillis()
        maxDate.timeInMillis = minDate.timeInMillis
        minDate.add(Calendar.MONTH, -1)
        minDate[Calendar.DAY_OF_MONTH] = 1
        maxDate.add(Calendar.MONTH, 2)
        maxDate[Calendar.DAY_OF_MONTH] = 1
        maxDate.add(Calendar.DAY_OF_YEAR, -1)

        // Opens the calendar picker tagged "fbMatch"; the chosen date returns as
        // ACTION_CALENDAR_SELECTED and is handled in localReceiver.
        dataBinding.dateView.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            MatchMainCalendarActivity.startActivity(
                activity,
                currentDate, minDate, maxDate, "fbMatch", null
            )
        }
        dataBinding.byTimeView.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            FBMatchListByDateActivity.startActivity(activity)
        }

        dataBinding.collectView.setOnClickListener {
            App.instance.openCollectCenter(activity, 0)
        }
        dataBinding.databaseView.setOnClickListener {
            App.instance.openLeagueDatabase(activity, 0)
        }

        // Listens for the filter-click broadcast from onFilterClick and for date picks from the
        // calendar screen.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_ON_SHAI_XUAN_CLICK)
        intentFilter.addAction("ACTION_CALENDAR_SELECTED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        // The receiver registered above is released when this fragment's view lifecycle reaches
        // DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_match_football
    }

    /**
     * Draws the live toggle from fbLiveSize and the live tag, and installs the click handler that
     * flips the mode and reloads.
     */
    @SuppressLint("SetTextI18n")
    private fun initLiveView() {
        if (fbLiveSize > 0) {
            dataBinding.liveViewTv.text = fbLiveSize.toString()
            // In live mode, tapping the toggle clears the tag and reloads currentDate with filters
            // reset.
            if (dataBinding.liveView.tag != null) {
                dataBinding.liveViewIv.setImageResource(R.mipmap.live_time_icon_selected)
                dataBinding.liveView.setBackgroundResource(R.drawable.shape_c_4_color_accent)
                dataBinding.liveViewTv.setTextColor(Color.WHITE)
                dataBinding.liveView.setOnClickListener {
                    dataBinding.liveView.tag = null
                    initLiveView()
                    selectDate(currentDate)
                }
            } else {
                // Outside live mode, tapping the toggle sets the tag and reloads using the current
                // time, so the live list is requested without a date.
                dataBinding.liveViewIv.setImageResource(R.mipmap.live_time_icon)
                dataBinding.liveView.setBackgroundResource(R.drawable.shape_c_4_line_eeeeee_bg_ffffff)
                dataBinding.liveViewTv.setTextColor(resources.getColor(R.color.colorAccent))
                dataBinding.liveView.setOnClickListener {
                    dataBinding.liveView.tag = true
                    initLiveView()
                    selectDate(Calendar.getInstance())
                }
            }
        } else {
            // With no live matches, the count is blanked and the toggle is drawn disabled.
            dataBinding.liveViewTv.text = ""
            dataBinding.liveViewIv.setImageResource(R.mipmap.live_time_icon_disable)
            dataBinding.liveView.setBackgroundResource(R.drawable.shape_c_4_line_eeeeee_bg_ffffff)
            dataBinding.liveView.isClickable = false
        }
    }

    /**
     * These two are independent: the live count updates only the toggle, and getAllNet replaces
     * the list.
     */
    private fun initNet() {
        checkLiveMatchCount()
        getAllNet()
    }

    /**
     * Called from the date strip, the refresh gesture, the live toggle, the calendar pick, the
     * filter result and visibility changes; doRefresh chooses whether initNet runs through
     * AppUtils.startRefreshWithCallback on the refresh layout or directly.
     */
    fun selectDate(
        currentCal: Calendar,
        resetFilterType: Boolean = true,
        doRefresh: Boolean = true
    ) {
        // currentDate is assigned by reference, so later in-place changes to currentCal (as
        // localReceiver makes) also change currentDate.
        currentDate = currentCal
        initCalendarUI()

        // Clearing page and selections here makes syncFilterType(null) set FILTER_TYPE_ALL.
        if (resetFilterType) {
            leagueSelectedArray = null
            countrySelectedArray = null
            filterPage = null
            syncFilterType(filterPage)
        }
        // Saved filters are restored only for today's list outside live mode, and only if they
        // were saved on the same calendar day. A filter saved yesterday is ignored today, and the
        // reset state from above is kept.
        if (AppUtils.compareCalendarDays(currentDate, Calendar.getInstance()) == 0) {
            todayMode = true
            if (dataBinding.liveView.tag == null) {
                if (AppUtils.compareCalendarDays(
                        Calendar.getInstance().apply {
                            timeInMillis = SpHelper.getLongValue(activity, KEY_FILTER_TIME)
                        },
                        Calendar.getInstance()
                    ) == 0
                ) {
                    // Parse failures are ignored and leave the selection as it was before this
                    // step.
                    try {
                        leagueSelectedArray =
                            JSON.parseArray(SpHelper.getStringValue(activity, KEY_LEAGUE_FILTER))
                    } catch (e: Exception) {
                    }
                    try {
                        countrySelectedArray =
                            JSON.parseArray(SpHelper.getStringValue(activity, KEY_COUNTRY_FILTER))
                    } catch (e: Exception) {
                    }
                    filterPage = SpHelper.getLongValue(activity, KEY_FILTER_PAGE).toInt()
                    syncFilterType(filterPage)
                }
            }
        } else {
            todayMode = false
        }

        if (doRefresh) {
            AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                initNet()
            }
        } else {
            initNet()
        }
    }

    /**
     * Maps a filter page to a filter type: 4 gives FILTER_TYPE_JC (3), 5 gives FILTER_TYPE_BD (4),
     * 6 gives FILTER_TYPE_14 (5), and any other value, null included, gives FILTER_TYPE_ALL. The
     * adapter gets the same value so rows read matching counts.
     */
    private fun syncFilterType(integer: Int?) {
        var fType = 0
        when (integer) {
            4 -> {
                fType = FILTER_TYPE_JC
            }
            5 -> {
                fType = FILTER_TYPE_BD
            }
            6 -> {
                fType = FILTER_TYPE_14
            }
        }
        filterType = fType
        adapter.filterType = filterType
    }

    /**
     * Fills the three date slots: today in the middle, and yesterday and tomorrow on the sides. A
     * side slot shows currentDate instead when currentDate lies beyond it; for example, with today
     * on the 10th and currentDate on the 3rd, the left slot shows the 3rd and is highlighted.
     */
    private fun initCalendarUI() {
        // Tapping a slot leaves live mode and loads that slot's Calendar with filters reset.
        val clickListener = View.OnClickListener {
            dataBinding.liveView.tag = null
            initLiveView()
            val calTag = it.tag as Calendar
            selectDate(calTag)
        }

        val todayCal = Calendar.getInstance()
        dataBinding.day03.text = getStringSafe(R.string.today_calendar)
        dataBinding.week03.text = getWeek(activity, todayCal)
        dataBinding.dateView03.tag = todayCal
        dataBinding.dateView03.setOnClickListener(clickListener)
        // No slot is highlighted in live mode, because the list is then not tied to a date.
        if (AppUtils.compareCalendarDays(currentDate, todayCal) == 0
            && dataBinding.liveView.tag == null
        ) {
            dataBinding.day03.isSelected = true
            dataBinding.week03.isSelected = true
            dataBinding.line03.visibility = View.VISIBLE
        } else {
            dataBinding.day03.isSelected = false
            dataBinding.week03.isSelected = false
            dataBinding.line03.visibility = View.INVISIBLE
        }

        var yesterdayCal: Calendar
        // Each side slot starts from a copy of today so that adding a day does not move todayCal,
        // which is the middle slot's tag.
        try {
            yesterdayCal = todayCal.clone() as Calendar
        } catch (e: Exception) {
            yesterdayCal = Calendar.getInstance()
        }
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)
        // When currentDate is earlier than yesterday, the slot tag becomes currentDate itself, the
        // same object and not a copy.
        if (AppUtils.compareCalendarDays(currentDate, yesterdayCal) < 0) {
            yesterdayCal = currentDate
        }
        dataBinding.day01.text = AppUtils.formatDateTime(
            yesterdayCal.time,
            getStringSafe(R.string.date_format_3)
        )
        dataBinding.week01.text = getWeek(activity, yesterdayCal)
        dataBinding.dateView01.tag = yesterdayCal
        dataBinding.dateView01.setOnClickListener(clickListener)
        if (AppUtils.compareCalendarDays(currentDate, yesterdayCal) == 0
            && dataBinding.liveView.tag == null
        ) {
            dataBinding.day01.isSelected = true
            dataBinding.week01.isSelected = true
            dataBinding.line01.visibility = View.VISIBLE
        } else {
            dataBinding.day01.isSelected = false
            dataBinding.week01.isSelected = false
            dataBinding.line01.visibility = View.INVISIBLE
        }

        var tomorrowCal: Calendar
        try {
            tomorrowCal = todayCal.clone() as Calendar
        } catch (e: Exception) {
            tomorrowCal = Calendar.getInstance()
        }
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 1)
        // When currentDate is later than tomorrow, the right slot shows and selects currentDate.
        if (AppUtils.compareCalendarDays(currentDate, tomorrowCal) > 0) {
            tomorrowCal = currentDate
        }
        dataBinding.day05.text = AppUtils.formatDateTime(
            tomorrowCal.time,
            getStringSafe(R.string.date_format_3)
        )
        dataBinding.week05.text = getWeek(activity, tomorrowCal)
        dataBinding.dateView05.tag = tomorrowCal
        dataBinding.dateView05.setOnClickListener(clickListener)
        if (AppUtils.compareCalendarDays(currentDate, tomorrowCal) == 0
            && dataBinding.liveView.tag == null
        ) {
            dataBinding.day05.isSelected = true
            dataBinding.week05.isSelected = true
            dataBinding.line05.visibility = View.VISIBLE
        } else {
            dataBinding.day05.isSelected = false
            dataBinding.week05.isSelected = false
            dataBinding.line05.visibility = View.INVISIBLE
        }
    }

    /**
     * Requests "matchLiveCount" on the IO dispatcher and updates fbLiveSize and the toggle on the
     * main side; on any failure the block returns null and the toggle is left as it was.
     */
    private fun checkLiveMatchCount() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Kept outside the async block so the completion handler below can cancel the
            // in-flight HTTP call.
            var httpCall: HttpCall? = null
            val job = async(Dispatchers.IO) {
                val param: JSONObject =
                    MainActivity.createCommonParams(activity, "matchLiveCount")
                try {
                    httpCall =
                        HttpClient.post().url(ApiUrls.API_URL).content(param.toJSONString()).build()
                    val response: Response =
                        httpCall!!.execute()
                    val string: String? = response.body!!.string()
                    return@async JSON.parseObject(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
            // Cancel the pending request when the coroutine is cancelled
            job.invokeOnCompletion {
                if (job.isCancelled) {
                    httpCall?.cancel()
                }
            }
            val result = job.await()
            if (result != null) {
                // A missing "data" object or "fbLiveSize" field gives 0, which disables the
                // toggle.
                fbLiveSize = result.getJSONObject("data")?.getIntValue("fbLiveSize") ?: 0
                initLiveView()
            }
        }
    }

    /**
     * Runs the league-list request and the expert-plan request at the same time and waits for
     * both, then marks each league with expertPlan and shows the list. Either request may come
     * back null; the list is then empty or unmarked.
     */
    private fun getAllNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val leagueDeferred = async(Dispatchers.IO) {
                getLeagueListNet()
            }
            val planDeferred = async(Dispatchers.IO) {
                val param: JSONObject =
                    MainActivity.createCommonParams(activity, "getExpertPlanRcordMatchId")
                // In live mode, date is sent as null, matching the league-list request.
                param["sportType"] = 1
                param["date"] = if (dataBinding.liveView.tag == null) {
                    AppUtils.formatDateTime(currentDate.time, "yyyy-MM-dd")
                } else {
                    null
                }
                try {
                    val response: Response = HttpClient.post().url(ApiUrls.API_URL)
                        .content(param.toJSONString()).build().execute()
                    val string: String? = response.body?.string()
                    return@async JSON.parseObject(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }

            val result = leagueDeferred.await()

            val planResult = planDeferred.await()

            // The league list here is the processed array from getLeagueListNet, with label rows
            // already inserted.
            val leagueArray = result?.getJSONArray("data")
            val planLeagueArray = planResult?.getJSONObject("data")?.getJSONArray("leagueIdList")

            // Mark leagues that have expert plans
            val bindDeferred = async(Dispatchers.IO) {
                // Each league's id is checked against every plan id. Leagues are marked only when
                // both arrays are non-empty; otherwise no expertPlan key is set, and convertLeague
                // reads it as false.
                if (!leagueArray.isNullOrEmpty() && !planLeagueArray.isNullOrEmpty()) {
                    for (leagueObj in leagueArray) {
                        leagueObj as JSONObject
                        var expert = false
                        for (i in 0 until planLeagueArray.size) {
                            if (leagueObj.getLongValue("id") == planLeagueArray.getLongValue(i)) {
                                expert = true
                                break
                            }
                        }
                        leagueObj["expertPlan"] = expert
                    }
                }
                true
            }
            bindDeferred.await()
            // UI updates run after both awaits, on the lifecycleScope dispatcher that launched
            // this coroutine.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(leagueArray?.toJavaList(JSONObject::class.java))
            // In live mode the rows show only the in-progress count instead of live/total or
            // not-started/total.
            adapter.showAllCount = dataBinding.liveView.tag == null
            adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
            adapter.convertBottomView(layoutManager.findLastVisibleItemPosition())
            lastRefreshTime = System.currentTimeMillis()
            // The match-count badge in FragmentMainMatch is set only while a league or country
            // filter is active; otherwise it is reset to 0.
            if (AppUtils.isNotEmptyArray(leagueSelectedArray) || AppUtils.isNotEmptyArray(countrySelectedArray)) {
                FragmentMainMatch.setFilterMatchCount(activity, 0, result?.getIntValue("matchCount") ?: 0)
            } else {
                FragmentMainMatch.setFilterMatchCount(activity, 0, 0)
            }
        }
    }

    /**
     * Posts "getLeagueListByDate" synchronously, so it must run off the main thread, as it does
     * inside getAllNet. It returns the parsed response with "data" replaced by the sectioned
     * league array and "matchCount" set to the filtered total. It returns null on any exception.
     */
    @SuppressLint("SetTextI18n")
    fun getLeagueListNet(): JSONObject? {
        val param: JSONObject = MainActivity.createCommonParams(activity, "getLeagueListByDate")
        param["filter"] = 0
        // dataType is 1 and date is null in live mode, 0 and the formatted currentDate otherwise.
        param["dataType"] = if (dataBinding.liveView.tag == null) 0 else 1
        param["date"] = if (dataBinding.liveView.tag == null) {
            AppUtils.formatDateTime(currentDate.time, "yyyy-MM-dd")
        } else {
            null
        }
        param["countryIdList"] = countrySelectedArray
        param["leagueIdList"] = leagueSelectedArray
        param["attentionLeagueIdList"] = null
        try {
            val response: Response = HttpClient.post().url(ApiUrls.API_URL)
                .content(param.toJSONString()).build().execute()
            val result = JSON.parseObject(
                response.body!!.string()
            )
            val dataO = result.getJSONObject("data")
            if (dataO != null) {
                val finalLeagueArray = dataO.getJSONArray("leagueList")
                // The filter options are updated on every successful response, even when
                // leagueList is missing.
                leagueOpts = dataO.getJSONArray("filterLeagueList")
                countryOpts = dataO.getJSONArray("countryList")
                var totalMatchCount = 0
                if (finalLeagueArray != null) {
                    // In live mode, leagues with no in-progress matches for the current filterType
                    // are dropped before sorting.
                    if (dataBinding.liveView.tag != null) {
                        // 过滤联赛 当前只显示比赛中
                        CollectionUtils.removeIf(
                            finalLeagueArray
                        ) { getMatchIngCountByFilterType(it as JSONObject) <= 0 }
                    }
                    // After this sort, favourites come first, then "simple" leagues, then the
                    // rest, using the same tests as the labelType loop below. Collections.sort is
                    // stable, so the server order is kept within each group.
                    if (finalLeagueArray.size > 1) {
                        Collections.sort(
                            finalLeagueArray,
                            LeagueOrderComparator()
                        )
                    }

                    // The first index of each group in the sorted array, or -1 when the group is
                    // empty.
                    var collectPos = -1
                    var rmPos = -1
                    var otherPos = -1
                    for (i in 0 until finalLeagueArray.size) {
                        val leagueObj = finalLeagueArray.getJSONObject(i)
                        if (CollectManager.instance.containsCollectId(
                                LABEL_TYPE_COLLECT,
                                leagueObj.getLongValue("id")
                            )
                        ) {
                            leagueObj["labelType"] = LABEL_TYPE_COLLECT
                            if (collectPos == -1) collectPos = i
                        } else {
                            if (leagueObj.getBooleanValue("simple")) {
                                leagueObj["labelType"] = LABEL_TYPE_HOT
                                if (rmPos == -1) rmPos = i
                            } else {
                                leagueObj["labelType"] = LABEL_TYPE_OTHER
                                if (otherPos == -1) otherPos = i
                            }
                        }
                        leagueObj["itemType"] = 1
                        // The total sums the count field that matches filterType, so the badge
                        // agrees with the chosen filter page.
                        totalMatchCount += getMatchCountByFilterType(leagueObj)
                    }

                    // Labels are inserted from the highest index down (other, then hot, then
                    // favourites), so the earlier saved indices stay valid. For example, with [C,
                    // H, H, O], the positions are 0, 1 and 3. Inserting at 3, then at 1, then at 0
                    // gives [Lc, C, Lh, H, H, Lo, O].
                    if (otherPos != -1) {
                        val other = JSONObject()
                        other["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                        other["labelType"] = LABEL_TYPE_OTHER
                        other["name"] = getStringSafe(R.string.other_a_z)
                        finalLeagueArray.add(otherPos, other)
                    }

                    if (rmPos != -1) {
                        val rm = JSONObject()
                        rm["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                        rm["labelType"] = LABEL_TYPE_HOT
                        rm["name"] = getStringSafe(R.string.popular_league)
                        finalLeagueArray.add(rmPos, rm)
                    }

                    if (collectPos != -1) {
                        val collect = JSONObject()
                        collect["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                        collect["labelType"] = LABEL_TYPE_COLLECT
                        collect["name"] = getStringSafe(R.string.favorite_leagues)
                        finalLeagueArray.add(collectPos, collect)
                    } else {
                        // With no favourites, an add row goes to index 0 and then the favourites
                        // label is put in front of it, so the list starts with the label followed
                        // by the add row.
                        val myAdd = JSONObject()
                        myAdd["itemType"] = MyAdapter.TYPE_LEAGUE_ADD
                        myAdd["labelType"] = LABEL_TYPE_COLLECT
                        finalLeagueArray.add(0, myAdd)

                        val collect = JSONObject()
                        collect["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                        collect["labelType"] = LABEL_TYPE_COLLECT
                        collect["name"] = getStringSafe(R.string.favorite_leagues)
                        finalLeagueArray.add(0, collect)
                    }

                }
                // Setting this even when leagueList is null makes "data" null, which getAllNet
                // treats as an empty list.
                result["data"] = finalLeagueArray
                result["matchCount"] = totalMatchCount
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the league's total match count for the current filterType; a missing field reads as
     * 0.
     */
    private fun getMatchCountByFilterType(leagueObj: JSONObject): Int {
        return when (filterType) {
            FILTER_TYPE_JC -> {
                leagueObj.getIntValue("matchCountJC")
            }
            FILTER_TYPE_BD -> {
                leagueObj.getIntValue("matchCountBD")
            }
            FILTER_TYPE_14 -> {
                leagueObj.getIntValue("matchCountR14")
            }
            else -> {
                leagueObj.getIntValue("matchCount")
            }
        }
    }

    /**
     * Returns the in-progress count for the current filterType; the live-mode removal step keeps
     * only leagues where this is above 0.
     */
    private fun getMatchIngCountByFilterType(leagueObj: JSONObject): Int {
        return when (filterType) {
            FILTER_TYPE_JC -> {
                leagueObj.getIntValue("matchIngCountJC")
            }
            FILTER_TYPE_BD -> {
                leagueObj.getIntValue("matchIngCountBD")
            }
            FILTER_TYPE_14 -> {
                leagueObj.getIntValue("matchIngCountR14")
            }
            else -> {
                leagueObj.getIntValue("matchIngCount")
            }
        }
    }

    private fun refreshVisibleItemSilent() {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()

        for (pos in start..end) {
            val headerCount = adapter.headerLayoutCount
            val dataCount = adapter.data.size
            val total = headerCount + dataCount

            if (pos >= headerCount && pos < total) {
                val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(pos) as BaseViewHolder?
                val jumpRealPos = pos - adapter.headerLayoutCount
                val item: JSONObject? = adapter.getItem(jumpRealPos) as JSONObject?
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder, item)
                }
            }
        }
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }

    /**
     * Reloads without resetting filters and without the refresh indicator. When the last load was
     * on today's date, or more than ten minutes (600,000 ms) ago, it moves to the current time;
     * otherwise it keeps currentDate.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        var c = currentDate
        if (todayMode || System.currentTimeMillis() - lastRefreshTime > 10 * 60 * 1000) {
            c = Calendar.getInstance()
        }
        selectDate(c, false, false)
    }

    /**
     * Reacts only when the refresh targets this fragment's itemId.
     */
    override fun onUserRefresh(data: Any?) {
        if (data is Long && itemId == data) {
            // On long lists, the view first jumps to item 20 when it is scrolled further down, so
            // the smooth scroll to the top stays short. For example, with 30 items and the first
            // fully visible item at 50, it jumps to 20 and then scrolls up. The scroller's onStop
            // then reloads the date.
            val i = if (adapter.data.size > 10) 20 else 0
            if (i < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                layoutManager.scrollToPositionWithOffset(i, 0)
            }
            // Posting delays the smooth scroll until after the jump above has been laid out.
            activity.window.decorView.post {
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is accepted only for this fragment's filter request, with RESULT_OK and
        // non-null data.
        if (data != null && requestCode == REQUEST_CODE_SHAI_XUAN && resultCode == Activity.RESULT_OK) {
            val isAll = data.getBooleanExtra("isAll", false)
            filterPage = data.getIntExtra("selectedPage", 0)
            syncFilterType(filterPage)
            var country = data.getStringExtra("countryJsonArray")
            var league = data.getStringExtra("leagueJsonArray")
            // "All" chosen on page 0 or 3 clears every selection, and the saved strings are
            // cleared too. Any other result parses the returned JSON strings into the selections.
            if (ArrayUtils.contains(arrayOf(0, 3), filterPage) && isAll) {
                country = null
                league = null
                countrySelectedArray = null
                leagueSelectedArray = null
            } else {
                countrySelectedArray = JSON.parseArray(country)
                leagueSelectedArray = JSON.parseArray(league)
            }
            // The choice is saved only for today's list outside live mode, the same condition
            // under which selectDate restores it.
            if (AppUtils.compareCalendarDays(
                    currentDate,
                    Calendar.getInstance()
                ) == 0 && dataBinding.liveView.tag == null
            ) {
                SpHelper.setLongValue(activity, KEY_FILTER_TIME, currentDate.timeInMillis)
                SpHelper.setStringValue(activity, KEY_LEAGUE_FILTER, league)
                SpHelper.setStringValue(activity, KEY_COUNTRY_FILTER, country)
                SpHelper.setLongValue(activity, KEY_FILTER_PAGE, filterPage?.toLong() ?: 0)
            }
            // Reloads with the just-chosen filters kept, since resetting would discard them.
            selectDate(currentDate, false, true)
        }
    }

    /**
     * Handles the broadcasts registered in onViewCreated; unregistering on view destruction is
     * covered above.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_CALENDAR_SELECTED" -> {
                    // Only picks tagged "fbMatch", the flag this fragment passes to
                    // MatchMainCalendarActivity, are handled.
                    when (intent.getStringExtra("flag")) {
                        "fbMatch" -> {
                            // currentDate is changed in place; a missing extra keeps its current
                            // time.
                            currentDate.timeInMillis =
                                intent.getLongExtra("calendar", currentDate.timeInMillis)
                            dataBinding.liveView.tag = null
                            initLiveView()
                            selectDate(currentDate, doRefresh = true)
                        }
                    }
                }
                ACTION_ON_SHAI_XUAN_CLICK -> {
                    // The filter screen opens only after a league-list response has supplied at
                    // least one option list.
                    if (AppUtils.isNotEmptyArray(leagueOpts) || AppUtils.isNotEmptyArray(countryOpts)) {
                        LeagueAndCountryFilterActivity.startActivityForResult(
                            this@FragmentMatchFootball,
                            leagueOpts ?: JSONArray(),
                            leagueSelectedArray,
                            countryOpts ?: JSONArray(),
                            countrySelectedArray,
                            filterPage, 0, REQUEST_CODE_SHAI_XUAN
                        )
                    }
                }
            }
        }
    }

    /**
     * Extends FragmentMainFootballPage.MyAdapter with label rows and an add-favourites row, its
     * own league row binding, and a sticky header for the hot and other sections.
     */
    open class MyAdapter(activity: BaseActivity, private val leagueClick: View.OnClickListener) :
        FragmentMainFootballPage.MyAdapter(activity) {

        /**
         * Item types stored under "itemType"; league rows use 1, set in getLeagueListNet.
         */
        companion object {
            const val TYPE_LEAGUE_LABEL = 4
            const val TYPE_LEAGUE_ADD = 5
        }

        /**
         * The add row opens the favourites center, passing 0 and 2.
         */
        private val addClick = View.OnClickListener {
            App.instance.openCollectCenter(activity, 0, 2)
        }

        private val colorAccent = activity.resources.getColor(R.color.colorAccent)

        /**
         * True for day lists and false in live mode; getAllNet sets it after each load.
         */
        var showAllCount = true

        /**
         * Links each item type to its row layout.
         */
        init {
            multiTypeDelegate
                .registerItemType(TYPE_LEAGUE_LABEL, R.layout.item_league_label)
                .registerItemType(1, R.layout.item_football_league_main)
                .registerItemType(TYPE_LEAGUE_ADD, R.layout.layout_my_league_add)
        }

        override fun getLeagueClick(): View.OnClickListener {
            return leagueClick
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Label and add rows are handled here; league rows go to the parent's convert.
            when (helper.itemViewType) {
                TYPE_LEAGUE_LABEL -> {
                    helper.setText(R.id.textView, item.getString("name"))
                }
                TYPE_LEAGUE_ADD -> {
                    helper.getView<View>(R.id.itemMain).setOnClickListener(addClick)
                }
                else -> {
                    super.convert(helper, item)
                }
            }
        }

        /**
         * Binds a league row: country logo, names, the expert-plan badge and a count chosen by
         * filterType and showAllCount.
         */
        @SuppressLint("SetTextI18n")
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            val logIv = helper.getView<ImageView>(R.id.countryLogo)
            val countryLogo = item.getString("countryLogo")
            // A non-empty logo URL is loaded with Glide, using a fallback icon on error; otherwise
            // FragmentDataFootballPage.setAreaLogo picks an icon from countryId.
            if (AppUtils.isNotEmptyString(countryLogo)) {
                Glide.with(activity).load(countryLogo).error(R.mipmap.fb_icon_country).into(logIv)
            } else {
                FragmentDataFootballPage.setAreaLogo(
                    activity, logIv, item.getIntValue("countryId"),
                    item.getString("countryLogo")
                )
            }


            // Line breaks are removed from the country name and it is trimmed; a missing name
            // shows the text "null".
            helper.setText(
                R.id.countryName,
                "${item.getString("country")?.replace(
                    "\n",
                    ""
                )?.trim() ?: "null"}: "
            )
            helper.setText(R.id.leagueName, item.getString("name"))
            // The badge is shown only when getAllNet marked this league with expertPlan true.
            helper.setGone(R.id.yuCeTv, item.getBooleanValue("expertPlan"))

            // Cleared first so a recycled row shows no stale count when totalCount is 0.
            helper.setText(R.id.size, "")
            var liveCount = item.getIntValue("matchIngCount")
            var unStartCount = item.getIntValue("matchNotCount")
            var totalCount = item.getIntValue("matchCount")
            // Each filter type has its own set of live, not-started and total fields;
            // FILTER_TYPE_ALL keeps the plain ones read above.
            when (filterType) {
                FILTER_TYPE_JC -> {
                    liveCount = item.getIntValue("matchIngCountJC")
                    unStartCount = item.getIntValue("matchNotCountJC")
                    totalCount = item.getIntValue("matchCountJC")
                }
                FILTER_TYPE_BD -> {
                    liveCount = item.getIntValue("matchIngCountBD")
                    unStartCount = item.getIntValue("matchNotCountBD")
                    totalCount = item.getIntValue("matchCountBD")
                }
                FILTER_TYPE_14 -> {
                    liveCount = item.getIntValue("matchIngCountR14")
                    unStartCount = item.getIntValue("matchNotCountR14")
                    totalCount = item.getIntValue("matchCountR14")
                }
            }
            if (totalCount > 0) {
                // For day lists, the text is live/total when any match is in progress,
                // not-started/total when any match is pending, and the plain total otherwise. The
                // leading number is colored; for example, 2 live out of 7 gives "2/7" with only
                // "2" in the accent color.
                if (showAllCount) {
                    if (liveCount > 0) {
                        val txt = "$liveCount/$totalCount"
                        val cTxt = SpannableString(txt)
                        cTxt.setSpan(
                            ForegroundColorSpan(colorAccent),
                            0, liveCount.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        helper.setText(R.id.size, cTxt)
                    } else {
                        if (unStartCount > 0) {
                            val txt = "$unStartCount/$totalCount"
                            val cTxt = SpannableString(txt)
                            cTxt.setSpan(
                                ForegroundColorSpan(Color.BLACK),
                                0, unStartCount.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            helper.setText(R.id.size, cTxt)
                        } else {
                            helper.setText(R.id.size, totalCount.toString())
                        }
                    }
                } else {
                    // In live mode, only the in-progress count is shown, all in the accent color.
                    val cTxt = SpannableString(liveCount.toString())
                    cTxt.setSpan(
                        ForegroundColorSpan(colorAccent),
                        0, liveCount.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.setText(R.id.size, cTxt)
                }
            }
            helper.setVisible(R.id.size, true)


            // The row's click target carries the league object that the fragment's leagueClick
            // reads.
            helper.getView<View>(R.id.openView).tag = item
            helper.getView<View>(R.id.openView).setOnClickListener(getLeagueClick())
        }

        /**
         * Updates the sticky header from the first visible row, whose position is used directly as
         * a data index. The header is hidden when there is no header view, when its tag is set,
         * for favourite rows and for out-of-range positions.
         */
        override fun convertTopView(firstVisiblePos: Int) {
            val topView: View? = topView ?: return
            topView!!.visibility = View.GONE
            if (topView.tag != null) return

            if (firstVisiblePos >= 0 && firstVisiblePos < data.size) {
                val firItem = getItem(firstVisiblePos)
                if (firItem != null) {
                    val labelType = firItem.getIntValue("labelType")
                    // The header shows only for the hot and other groups; favourites and
                    // unlabelled items leave it hidden.
                    when (labelType) {
                        LABEL_TYPE_HOT -> {
                            topView.visibility = View.VISIBLE
                            topView.translationY = 0.0f
                            AppUtils.setViewText(
                                topView,
                                R.id.textView,
                                activity.getString(R.string.popular_league)
                            )
                        }
                        LABEL_TYPE_OTHER -> {
                            topView.visibility = View.VISIBLE
                            topView.translationY = 0.0f
                            AppUtils.setViewText(
                                topView,
                                R.id.textView,
                                activity.getString(R.string.other_a_z)
                            )
                        }
                    }

                    val secondPos = firstVisiblePos + 1
                    if (secondPos < data.size) {
                        val secondItem = getItem(secondPos)
                        if (secondItem != null) {
                            // When the next row starts another group, the header is pushed up by
                            // how far the first child's bottom has moved above the header's
                            // height. For example, with child top -30, height 80 and header height
                            // 60, dealY is -10 and the header moves up 10 px.
                            if (secondItem.getIntValue("labelType") != firItem.getIntValue("labelType")) {
                                val touchView = recyclerView.getChildAt(0)
                                if (touchView != null) {
                                    val dealY = touchView.height + touchView.top - topView.height
                                    topView.translationY = if (dealY <= 0) dealY.toFloat() else 0F
                                }
                            } else {
                                topView.translationY = 0.0f
                            }
                        }
                    }
                }
            }
        }
    }
}
