/*
 * Shows one day's football matches grouped under league header rows, with paging, league and
 * country filters, live score polling and sliding goal popups. getMainNet fetches one page for
 * selectedDate and turns the flat match list into league and match JSONObjects, and initNet hands
 * those rows to the adapter. mainMap points at the same match objects by id, so broadcasts and
 * polling results can change them in place. After the first page-1 load, startAutoRefresh re-posts
 * itself every 3 seconds, and refreshVisibleItemSilent rebinds only the on-screen rows after a
 * change. MyAdapter binds rows in one of two match layouts chosen by a setting, and
 * DateMatchAdapter turns the league header's toggle into a link to the league screen.
 */
package com.app.alescore.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.LeagueAndCountryFilterActivity
import com.app.alescore.MainActivity
import com.app.alescore.MatchMainCalendarActivity
import com.app.alescore.MatchSettingActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutMainFootballDatePageBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.app.alescore.widget.MatchSimpleChartView
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Response

import unnamed.AppUtils
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.DebugLog2
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ItemTypeDelegate
import unnamed.SpHelper

class FragmentMainFootballPage : DataBindingFragment<LayoutMainFootballDatePageBinding>() {
    companion object {
        /**
         * Preference keys for a filter chosen while today is shown. KEY_FILTER_TIME stores when
         * the filter was saved, so selectDate can ignore a filter that was saved on an earlier
         * day.
         */
        private const val KEY_LEAGUE_FILTER = "fbMatchFilterLeague"
        private const val KEY_COUNTRY_FILTER = "fbMatchFilterCountry"
        private const val KEY_FILTER_TIME = "fbMatchFilterTime"
        private const val KEY_FILTER_PAGE = "fbMatchFilterPage"

        @JvmStatic
        fun newInstance() = FragmentMainFootballPage()

        const val KEY_CLOSE_LOGIN_BEFORE_COLLECT = "closeLoginBeforeCollectTimeMillis"
        /**
         * 1000 * 60 * 60 * 24 gives 86,400,000 milliseconds, which is one day.
         */
        const val CLOSE_LOGIN_BEFORE_COLLECT_TIME_LONG = 1000 * 60 * 60 * 24

        /**
         * Request code that onActivityResult matches to recognise the answer from
         * LeagueAndCountryFilterActivity, which onShaiXuanClick starts.
         */
        private const val REQUEST_CODE_SHAI_XUAN = 1

        /**
         * Maps a raw match status to the label shown on rows that are not live. Statuses 3 and 7
         * share one string, as do 5 and 6. Any status without a case, including the live ones,
         * gives an empty string.
         */
        @JvmStatic
        fun getItemStatusText(context: Context, status: Int): String {
            val statusStr: String = when (status) {
                0 -> {
                    context.getString(R.string.will_status)
                }
                2 -> {
                    context.getString(R.string.finish_s)
                }
                3 -> {
                    context.getString(R.string.abandonment)
                }
                4 -> {
                    context.getString(R.string.cancel_status)
                }
                5 -> {
                    context.getString(R.string.pending_status)
                }
                6 -> {
                    context.getString(R.string.pending_status)
                }
                7 -> {
                    context.getString(R.string.abandonment)
                }
                8 -> {
                    context.getString(R.string.postponed_status)
                }
                else -> {
                    ""
                }
            }
            return statusStr
        }

        /**
         * The four groups that getLocalMatchStatus sorts raw statuses into. They decide which tab
         * is highlighted, where the list scrolls and which branch binds a match row.
         */
        const val LOCAL_STATUS_LIVE = 0
        const val LOCAL_STATUS_NO_START = 1
        const val LOCAL_STATUS_END = 2
        const val LOCAL_STATUS_OTHER = 3

        /**
         * Collapses a raw status into a local group. The values 1, 9, 11, 12, 13 and 14 count as
         * live, 0 as not started and 2 as ended; anything else, null included, falls into other.
         * For example, 9 gives LOCAL_STATUS_LIVE and 3 gives LOCAL_STATUS_OTHER.
         */
        @JvmStatic
        fun getLocalMatchStatus(integer: Int?): Int {
            if (integer == 1 || integer == 9 || integer == 11 || integer == 12 || integer == 13 || integer == 14) {
                return LOCAL_STATUS_LIVE
            }
            if (integer == 0) {
                return LOCAL_STATUS_NO_START
            }
            if (integer == 2) {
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
        fun getStatusGroup(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun statusGroup(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getMatchStatusType(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getMatchStatusGroup(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun matchStatusGroup(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getMatchState(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getStatusCode(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getStatusCategory(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun getMatchClass(status: Int?) = getLocalMatchStatus(status)

        @JvmStatic
        fun checkStatus(status: Int?) = getLocalMatchStatus(status)

        /**
         * Takes a raw status, not a local group, because it forwards straight to
         * getItemStatusText.
         */
        @JvmStatic
        fun getStatusText(context: Context, status: Int) = getItemStatusText(context, status)

        /**
         * Labels a local group rather than a raw status, so callers must pass a value that came
         * from getLocalMatchStatus. Any other value gives an empty string.
         */
        @JvmStatic
        fun getLocalMatchStatusText(activity: BaseActivity, status: Int): String {
            val statusStr: String = when (status) {
                LOCAL_STATUS_LIVE -> {
                    activity.getString(R.string.live_status)
                }
                LOCAL_STATUS_NO_START -> {
                    activity.getString(R.string.will)
                }
                LOCAL_STATUS_END -> {
                    activity.getString(R.string.finish_status)
                }
                LOCAL_STATUS_OTHER -> {
                    activity.getString(R.string.other)
                }
                else -> {
                    ""
                }
            }
            return statusStr
        }
    }

    /**
     * Every match loaded for the selected date, keyed by its matchId as a string. The values are
     * the same objects the adapter holds, so a put here changes what the next bind shows.
     * getMainNet clears the map only when page 1 loads, so later pages add to it.
     */
    val mainMap: MutableMap<String, JSONObject> = mutableMapOf()
    /**
     * Raw page value from the filter screen. syncFilterType translates it into the adapter's
     * filterType, which is the value sent with each request.
     */
    private var filterPage: Int? = null
    /**
     * The Opts arrays are the choice lists from the latest response and are passed to the filter
     * screen. The Selected arrays are the chosen ids, sent as countryIdList and leagueIdList; null
     * means no restriction.
     */
    private var countryOpts: JSONArray? = null
    private var countrySelectedArray: JSONArray? = null
    private var leagueOpts: JSONArray? = null
    private var leagueSelectedArray: JSONArray? = null
    /**
     * Replaced by selectDate and also changed in place by the calendar broadcast; getMainNet reads
     * it both when building a request and when checking the response.
     */
    private var selectedDate: Calendar = Calendar.getInstance()
    /**
     * Stays true until the first page-1 load finishes, so the 3-second polling loop is started
     * only once, however often the list reloads.
     */
    private var needStartAutoRefresh = true

    override fun getLayoutResId() = R.layout.layout_main_football_date_page

    lateinit var adapter: MyAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Last page that loaded successfully; load-more asks for currentPage + 1.
     */
    private var currentPage = 0
    /**
     * Bounds handed to the calendar screen. onViewCreated moves them to the first day of the
     * previous month and the last day of the next month.
     */
    private val minDate: Calendar = Calendar.getInstance()
    private val maxDate: Calendar = Calendar.getInstance()
    /**
     * Length in milliseconds of each goal-popup slide, move and scale animation.
     */
    private val animTime = 500L

    /**
     * Applies the filter screen's result and reloads the current date. The selections become null
     * when the raw page is FILTER_TYPE_ALL or FILTER_TYPE_JC and the user chose everything, so no
     * id list is sent. The choice is saved to preferences only while today is shown, which lets
     * selectDate restore it later the same day. For other dates it lives only in these fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == REQUEST_CODE_SHAI_XUAN && resultCode == Activity.RESULT_OK) {
                val isAll = data.getBooleanExtra("isAll", false)
                val selectedPage = data.getIntExtra("selectedPage", 0)
                this.filterPage = selectedPage
                // Example: a selectedPage of 4 sets filterType to FILTER_TYPE_JC, which is 3.
                adapter.syncFilterType(filterPage)

                var countryJsonArray = data.getStringExtra("countryJsonArray")
                var leagueJsonArray = data.getStringExtra("leagueJsonArray")
                // This tests the raw page, before translation, against the adapter constants 0 and
                // 3.
                if (arrayOf(
                        MyAdapter.FILTER_TYPE_ALL,
                        MyAdapter.FILTER_TYPE_JC
                    ).contains(selectedPage) && isAll
                ) {
                    countrySelectedArray = null
                    leagueSelectedArray = null
                    countryJsonArray = null
                    leagueJsonArray = null
                } else {
                    countrySelectedArray = JSON.parseArray(countryJsonArray)
                    leagueSelectedArray = JSON.parseArray(leagueJsonArray)
                }
                if (AppUtils.compareCalendarDays(
                        selectedDate,
                        Calendar.getInstance()
                    ) == 0
                ) {
                    // The save time is stored next to the arrays so that selectDate can tell a
                    // same-day filter from an old one.
                    SpHelper.setLongValue(
                        activity,
                        KEY_FILTER_TIME,
                        selectedDate.timeInMillis
                    )
                    SpHelper.setStringValue(
                        activity,
                        KEY_LEAGUE_FILTER,
                        leagueJsonArray
                    )
                    SpHelper.setStringValue(
                        activity,
                        KEY_COUNTRY_FILTER,
                        countryJsonArray
                    )
                    // A null filterPage is stored as 0.
                    SpHelper.setLongValue(
                        activity,
                        KEY_FILTER_PAGE,
                        (filterPage ?: 0).toLong()
                    )
                }
                // clearFilter is false, so the selections just applied survive. For today,
                // selectDate then restores the values that were just written, so both paths agree.
                AppUtils.startRefreshWithCallback(refreshLayout) {
                    selectDate(
                        selectedDate, false
                    )
                }
            }
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // The first time the page is shown it loads today. clearFilter is true, but selectDate
        // still restores a filter saved earlier today.
        selectDate(Calendar.getInstance(), true)
    }

    /**
     * Set to false while the fragment is hidden. startAutoRefresh checks it, so the loop keeps
     * re-posting but sends no requests while hidden.
     */
    private var active: Boolean = true
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        active = !hidden
    }

    override fun onResume() {
        super.onResume()

        // Rebinds the visible rows so that changes made while paused, such as settings or
        // collections, show without a reload.
        refreshVisibleItemSilent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.backIv.setOnClickListener {
            activity.onBackPressed()
        }

        dataBinding.titleTv.text = getStringSafe(R.string.match)

        dataBinding.subTitleTv.text = getStringSafe(R.string.sort_by_time_match)

        dataBinding.filterIv.setOnClickListener {
            onShaiXuanClick()
        }
        dataBinding.setIv.setOnClickListener {
            MatchSettingActivity.startActivity(
                activity,
                0
            )
        }

        // The status tab strip starts hidden; initStatusView shows it only while today's date is
        // selected.
        dataBinding.statusView.visibility = View.GONE
        dataBinding.liveTv.setTextColor(-0x807373)
        dataBinding.noStartTv.setTextColor(-0x807373)
        dataBinding.endTv.setTextColor(-0x807373)

        dataBinding.liveTv.setOnClickListener {
            doScrollFirstByLocalStatus(LOCAL_STATUS_LIVE)
        }
        dataBinding.noStartTv.setOnClickListener {
            doScrollFirstByLocalStatus(LOCAL_STATUS_NO_START)
        }
        dataBinding.endTv.setOnClickListener {
            doScrollFirstByLocalStatus(LOCAL_STATUS_END)
        }

        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Pull-to-refresh reloads page 1 with clearFilter true. This drops the current selections,
        // unless selectDate restores a filter saved today.
        refreshLayout.setOnRefreshListener {
            selectDate(this.selectedDate, true, false)
        }

        // layoutManager is also used by refreshVisibleItemSilent, initStatusView and
        // doScrollFirstByLocalStatus to read and set positions.
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        dataBinding.recyclerView.setItemViewCacheSize(0)
        // Every scroll step re-runs initStatusView so that the highlighted tab follows the first
        // visible row.
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                initStatusView()
            }
        })


        // Example: on 15 March, minDate becomes 1 February. maxDate moves to 15 May, then to 1
        // May, then back one day to 30 April.
        minDate.add(Calendar.MONTH, -1)
        minDate.set(Calendar.DAY_OF_MONTH, 1)
        maxDate.add(Calendar.MONTH, 2)
        maxDate.set(Calendar.DAY_OF_MONTH, 1)
        maxDate.add(Calendar.DAY_OF_YEAR, -1)

        adapter = DateMatchAdapter()
        // Binding makes the adapter own this RecyclerView, which refreshVisibleItemSilent and
        // doCollect then search for holders and child views.
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view is suppressed until the first response arrives, so no empty screen shows
        // while loading; initNet switches it on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // With one row or none there is nothing to continue from, so paging ends at once.
        // Otherwise the page after currentPage is requested.
        adapter.setOnLoadMoreListener({
            if (adapter.data.size > 1) {
                initNet(currentPage + 1)
            } else {
                adapter.loadMoreEnd(true)
            }
        }, dataBinding.recyclerView)

        dataBinding.dateView.setOnClickListener {
            // The flag ties the calendar's answer to this fragment instance. The receiver reacts
            // only to an ACTION_CALENDAR_SELECTED broadcast that carries the same hash.
            MatchMainCalendarActivity.startActivity(
                activity,
                selectedDate,
                minDate,
                maxDate,
                "fb:${hashCode()}",
                null
            )
        }

        // The filter badge starts invisible; initNet shows it only when a league or country
        // selection produced a non-zero totalCount.
        dataBinding.filterCount.visibility = View.INVISIBLE

        // One receiver handles four actions. They are registered here and removed when the
        // lifecycle heads to DESTROYED.
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED").apply {
            addAction("ACTION_CALENDAR_SELECTED")
            addAction("ACTION_FB_TREND_MAP_SETTING_CHANGED")
            addAction("ACTION_SETTING_CHANGED")
        }
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, intentFilter)
        // Unregistering as the fragment's lifecycle reaches DESTROYED pairs with the registration
        // above, so the LocalBroadcastManager does not keep delivering to a finished fragment.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
                }
            }
        })
    }

    /**
     * Dispatches local broadcasts. Collection changes update the stored flags and icons, a
     * calendar pick from this instance reloads that date, and setting changes rebind the visible
     * rows.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }

                "ACTION_CALENDAR_SELECTED" -> {
                    val flag = intent.getStringExtra("flag")
                    if (flag != null && flag == "fb:${this@FragmentMainFootballPage.hashCode()}") {
                        // The selectedDate Calendar is changed in place. The current time is the
                        // fallback when the intent has no calendar extra.
                        selectedDate.timeInMillis = intent.getLongExtra(
                            "calendar",
                            this@FragmentMainFootballPage.selectedDate.timeInMillis
                        )
                        // clearFilter is true, so picking a new date drops the selections. Today
                        // still gets its saved same-day filter back inside selectDate.
                        AppUtils.startRefreshWithCallback(refreshLayout) {
                            this@FragmentMainFootballPage.selectDate(
                                this@FragmentMainFootballPage.selectedDate,
                                true
                            )
                        }
                    }
                }

                "ACTION_SETTING_CHANGED", "ACTION_FB_TREND_MAP_SETTING_CHANGED" -> {
                    refreshVisibleItemSilent()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Handles only type 1 broadcasts. It writes the new collected flag into each listed match
     * found in mainMap and swaps the star icon on any visible row bound to that object, with a
     * scale animation. Ids not loaded for this date are skipped, and a null result from parsing
     * ids leaves nothing to do.
     */
    private fun doCollect(intent: Intent) {
        val type: Int = intent.getIntExtra("type", -1)
        if (type == 1) {
            val collected: Int = intent.getIntExtra("collected", -1)
            val ids: JSONArray? = JSON.parseArray(intent.getStringExtra("ids"))
            if (ids != null) {
                for (i in 0 until ids.size) {
                    val id = ids.getString(i)
                    // The same object sits in the adapter's data, so the put below also changes
                    // what later binds show.
                    val item: JSONObject? = mainMap[id]
                    if (item != null) {
                        item.put("collected", collected)

                        val recyclerView = dataBinding.recyclerView
                        for (childIndex in 0 until recyclerView.childCount) {
                            val child = recyclerView.getChildAt(childIndex)
                            if (child != null) {
                                // Match rows tag both itemMain and collectIv with their match
                                // object, so a search by that object finds the row currently
                                // showing this match.
                                val itemView = child.findViewWithTag<View>(item)
                                if (itemView != null) {
                                    val collectIv = itemView.findViewById<ImageView>(R.id.collectIv)
                                    if (collectIv != null) {
                                        if (collected == 1) {
                                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        } else {
                                            collectIv.setImageResource(R.mipmap.ic_collect)
                                        }
                                        try {
                                            // Animation errors are swallowed; the icon has already
                                            // been swapped by then.
                                            val animator = AppUtils.startScaleLoop(collectIv)
                                            animator.start()
                                        } catch (e: Exception) {

                                        }
                                    }
                                    // Runs once for each row found, after the icon swap, so that
                                    // collection-dependent parts such as the trend map also
                                    // update.
                                    refreshVisibleItemSilent()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A popup may start leaving only once. A missing tag counts as allowed, and both out
     * animations set the tag to false, so a second timer or swipe does nothing.
     */
    private fun canOut(view: View) = (view.tag ?: true) as Boolean

    /**
     * Tick counters for startAutoRefresh. The score and odds counters are at least 1 after each
     * increment, so those requests go out on every eligible tick. The event counter is reset to 0
     * by getMatchTrendAndEventNet, so after a reset it reaches 5 on the fifth tick.
     */
    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1
    private var eventCheckTimes = 5

    /**
     * One polling tick. Counters rise on every tick, but requests go out only when there is data
     * and the fragment is added, resumed, visible, user-visible, not hidden and active. The tick
     * then posts itself again after 3000 ms on refreshLayout, so the loop continues by re-posting.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++
        eventCheckTimes++

        val data = adapter.data
        if (data.isNotEmpty() && isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
            if (scoreCheckTimes >= 1) {
                getMatchListLiveScoreNet()
                scoreCheckTimes = 0
            }
            if (oddsCheckTimes >= 1) {
                getMatchChangeOddsNet()
                oddsCheckTimes = 0
            }
            // Example: after a reset to 0, ticks raise the counter to 1, 2, 3, 4 and 5. The fifth
            // tick, about 15 seconds on, fetches trends and events and resets it again.
            if (eventCheckTimes >= 5) {
                getMatchTrendAndEventNet(null)
            }
        }

        refreshLayout.postDelayed({
            startAutoRefresh()
        }, 3000)
    }

    @SuppressLint("SetTextI18n")
    private fun selectDate(selectedDate: Calendar, clearFilter: Boolean, reload: Boolean = true) {
        this.selectedDate = selectedDate
        dataBinding.currentDate.text =
            MainActivity.formatMatchDate(activity, this.selectedDate.timeInMillis)
        initStatusView()
        if (clearFilter) {
            leagueSelectedArray = null
            countrySelectedArray = null
            filterPage = 0
            adapter.syncFilterType(filterPage)
        }
        // Restore the filter saved today when today is shown
        if (AppUtils.compareCalendarDays(this.selectedDate, Calendar.getInstance()) == 0) {
            val filterTime = SpHelper.getLongValue(activity, KEY_FILTER_TIME)
            val filterCalendar = Calendar.getInstance()
            filterCalendar.timeInMillis = filterTime
            if (AppUtils.compareCalendarDays(filterCalendar, Calendar.getInstance()) == 0) {
                try {
                    // Parse errors are swallowed, which leaves the selections as they were before
                    // this call.
                    leagueSelectedArray = JSON.parseArray(SpHelper.getStringValue(activity, KEY_LEAGUE_FILTER))
                } catch (e: Exception) {
                }
                try {
                    countrySelectedArray = JSON.parseArray(SpHelper.getStringValue(activity, KEY_COUNTRY_FILTER))
                } catch (e: Exception) {
                }
                // The stored page goes through syncFilterType again so that the request filter
                // matches the restored page.
                filterPage = SpHelper.getLongValue(activity, KEY_FILTER_PAGE).toInt()
                adapter.syncFilterType(filterPage)
            }
        }
        initNet(1)
    }

    /**
     * Blocking request for one page of the selected date. OkHttp's execute waits for the response,
     * so this must run off the main thread. It returns code, msg, totalPage, liveSize, totalCount
     * and data, where data holds the rows to append. Null means the request or parsing failed, or
     * the selected date changed while the call ran.
     */
    fun getMainNet(pageNo: Int, planList: JSONArray?): JSONObject? {
        val param = MainActivity.createRequestParams(activity, "getMatchListByDate")
        param.put("pageNo", pageNo)
        // Up to 200 matches per page.
        param.put("pageSize", 200)
        param.put("filter", adapter.filterType)
        param.put("dataType", 0)
        // The same formatted date goes in the body and, through ApiUrls.encodeDate, in the date
        // header.
        param.put("date", AppUtils.formatDateTime(selectedDate.time, "yyyy-MM-dd"))
        param.put("countryIdList", countrySelectedArray)
        param.put("leagueIdList", leagueSelectedArray)
        param.put("matchIdList", null)
        param.put("orderBy", "matchTime")
        try {
            val response: Response = HttpClient.request()
                .url(ApiUrls.API_URL)
                .addHeader("date", ApiUrls.encodeDate(param.getString("date")))
                .jsonBody(param.toJSONString())
                .post()
                .execute()
            // response.request is the request OkHttp actually sent, so this header belongs to the
            // call being answered, not to the current state.
            val requestDate = response.request.header("date")
            // Drop the result when the selected date changed while loading
            if (AppUtils.formatDateTime(selectedDate.time, "yyyy-MM-dd") != requestDate) {
                DebugLog2.log("\u65e5\u671f\u5df2\u53d8\u52a8\uff0c\u4e22\u5f03\u6570\u636e\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01")
                return null
            }
            // The body is read once here; a missing body throws, and the catch below returns null.
            val json = JSON.parseObject(response.body!!.string())
            val result = JSONObject()
            val list = JSONArray()
            if (pageNo == 1) {
                // Clearing happens only after the date check passes, so a discarded stale page
                // never empties the map for the new date.
                mainMap.clear()
            }
            result.put("code", json.getString("code"))
            result.put("msg", json.getString("msg"))
            val data = json.getJSONObject("data")
            if (data != null) {
                result.put("totalPage", data.getIntValue("totalPage"))
                result.put("liveSize", data.getLongValue("liveSize"))
                result.put("totalCount", data.getIntValue("totalCount"))
                // Each page replaces the league and country choice lists that the filter screen
                // offers.
                leagueOpts = data.getJSONArray("leagueList")
                countryOpts = data.getJSONArray("countryList")
                val matchList = data.getJSONArray("matchList")
                if (matchList != null) {
                    val matches = matchList.toJavaList(JSONObject::class.java)
                    // Continue the last league group of the previous page
                    var league: JSONObject? = null
                    // Later pages start from the last league header already in the adapter.
                    // Matches of that league that spill across a page boundary then join it
                    // instead of creating a duplicate row, and are appended to that header's data
                    // array in place.
                    if (pageNo > 1 && adapter.data.size > 0) {
                        for (i in adapter.data.size - 1 downTo 0) {
                            if (adapter.getItemViewType(i) == MyAdapter.TYPE_LEAGUE) {
                                league = adapter.data[i]
                                break
                            }
                        }
                    }
                    // Consecutive matches with the same leagueId share one header, and a new
                    // header starts whenever the leagueId differs from the previous match.
                    // Example: leagues L1, L1, L2, L1 give [L1 header, m1, m2, L2 header, m3, L1
                    // header, m4], so a league appears twice when its matches are not next to each
                    // other.
                    for (match in matches) {
                        val matchId = match.getLongValue("matchId")
                        mainMap[matchId.toString()] = match

                        var planCount = 0
                        var topExpertPlan = false
                        var nickName: String? = null
                        var logo: String? = null
                        // The first plan entry with the same matchId supplies the values. A match
                        // without one gets 0, false and nulls, which the not-started branch of the
                        // bind reads as "no badge".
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
                        match.put("topExpertPlanCount", planCount)
                        match.put("topExpertPlan", topExpertPlan)
                        match.put("topExpertNickName", nickName)
                        match.put("topExpertLogo", logo)
                        // The collected state comes from CollectManager's category 1 at load time.
                        // After that, doCollect keeps it current.
                        match.put("collected", if (CollectManager.instance.containsCollectId(1, matchId)) 1 else 0)

                        val status = match.getIntValue("status")
                        val leagueId = match.getLongValue("leagueId")
                        if (league != null && leagueId != league.getLongValue("leagueId")) {
                            league = null
                        }
                        if (league == null) {
                            league = JSONObject()
                            league.put("itemType", MyAdapter.TYPE_LEAGUE)
                            league.put("leagueId", leagueId)
                            league.put("leagueName", match.getString("leagueName"))
                            league.put("countryName", match.getString("countryName"))
                            league.put("countryLogo", match.getString("countryLogo"))
                            league.put("areaCode", match.getIntValue("areaCode"))
                            // The header copies the first match's status and time. Status lookups
                            // such as doScrollFirstByLocalStatus and initStatusView therefore
                            // treat the header like that match, and a scroll lands on the header
                            // rather than below it.
                            league.put("status", status)
                            league.put("data", JSONArray())
                            league.put("matchDate", match.getLongValue("matchTimeInMillis"))
                            league.put("matchTimeInMillis", match.getLongValue("matchTimeInMillis"))
                            league.put("close", false)
                            list.add(league)
                        }
                        match.put("itemType", MyAdapter.TYPE_MATCH)
                        // Every match goes into its header's data array, which onOpenClick uses to
                        // re-insert rows. A match reaches the visible list only while its header
                        // is not closed.
                        val leagueMatches = league.getJSONArray("data")
                        // Stamps the load time. tryAddGoal treats a score change as a goal only
                        // within 6000 ms after this stamp.
                        match.put("updateTime", System.currentTimeMillis())
                        leagueMatches.add(match)
                        if (!league.getBooleanValue("close")) {
                            list.add(match)
                        }
                    }
                }
            }
            result.put("data", list)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Loads one page. The plan request finishes before the main request starts, because its result
     * is the planObj argument of the second. Both run on Dispatchers.IO, and the results are
     * applied in lifecycleScope, which is cancelled with the fragment's lifecycle.
     */
    private fun initNet(pageNo: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val planNet = async(Dispatchers.IO) {
                initNetPlanNet(this@FragmentMainFootballPage)
            }
            val planObj = planNet.await()
            val mainNet = async(Dispatchers.IO) {
                initNetMainNet(this@FragmentMainFootballPage, pageNo, planObj)
            }
            val obj = mainNet.await()

            // The spinner stops and the empty view is enabled on both success and failure.
            AppUtils.stopRefresh(refreshLayout)
            adapter.isUseEmpty(true)

            // A page-1 failure, including a result dropped because the date changed, clears the
            // list and shows the empty view; a later page only marks the load-more as failed.
            if (obj == null) {
                if (pageNo != 1) {
                    adapter.loadMoreFail()
                } else {
                    adapter.setNewData(null)
                }
                return@launch
            }

            // A missing data array becomes an empty list, so the code below never sees null rows
            // from it.
            val list = obj.getJSONArray("data") ?: JSONArray()
            val dataList = list.toJavaList(JSONObject::class.java)

            // Later pages append rows, and paging stays open while totalPage >= pageNo. Example:
            // with totalPage 3, page 3 completes normally, and the request for page 4 then ends
            // paging.
            if (pageNo != 1) {
                if (dataList != null) {
                    adapter.addData(dataList)
                }
                if (obj.getIntValue("totalPage") >= pageNo) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
                // currentPage advances only on success, so a failed load-more retries the same
                // page.
                currentPage = pageNo
                return@launch
            }

            // The trend and event request starts with the fresh rows before they are shown;
            // setNewData runs 300 ms after it is launched.
            getMatchTrendAndEventNet(dataList)
            delay(300)

            adapter.setNewData(dataList)
            // Scrolls to the first live row, otherwise the first not-started row, otherwise the
            // first ended row. If only other-status rows exist, the list stays at its position.
            if (!doScrollFirstByLocalStatus(LOCAL_STATUS_LIVE)) {
                if (!doScrollFirstByLocalStatus(LOCAL_STATUS_NO_START)) {
                    doScrollFirstByLocalStatus(LOCAL_STATUS_END)
                }
            }

            currentPage = pageNo

            // The badge shows totalCount only while a league or country selection exists. No
            // selection or a count of 0 hides it.
            var count = 0
            if (AppUtils.isNotEmptyArray(leagueSelectedArray) ||
                AppUtils.isNotEmptyArray(countrySelectedArray)
            ) {
                count = obj.getIntValue("totalCount")
            }

            if (count > 0) {
                dataBinding.filterCount.visibility = View.VISIBLE
                dataBinding.filterCount.text = count.toString()
            } else {
                dataBinding.filterCount.visibility = View.INVISIBLE
            }

            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                // The first tick runs 3 seconds after the first page-1 load; from then on
                // startAutoRefresh schedules itself.
                refreshLayout.postDelayed({
                    startAutoRefresh()
                }, 3000)
            }
        }
    }

    /**
     * Resets the event counter when the request is launched, not when it succeeds, so a failed
     * request still waits five ticks before the next try.
     */
    private fun getMatchTrendAndEventNet(data: List<JSONObject>? = null) {
        eventCheckTimes = 0

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getMatchTrendAndEventNetBody(
                data, this@FragmentMainFootballPage
            )
        }
    }

    /**
     * Runs the odds fetch on IO and gives the same Ref holder to both the fetch and the completion
     * handler. When the fetch returns true, the visible rows are rebound.
     */
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val httpRequest = Ref.ObjectRef<HttpCall?>()
            val oddsNet = async(Dispatchers.IO) {
                fetchMatchChangeOdds(httpRequest)
            }
            oddsNet.invokeOnCompletion {
                OddsCallCanceller(oddsNet, httpRequest)(it)
            }

            if (oddsNet.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Matches queued by tryAddGoal that still need a popup. The live-score coroutine empties it
     * after each poll.
     */
    private val goalMatchList: MutableList<JSONObject> = mutableListOf()
    private fun getMatchListLiveScoreNet() {
        // Polls live scores and then turns the queued goals into popups. Entries whose goal time
        // is more than 10 seconds old are skipped. goalCount0 counts fresh goals whether or not
        // popups are switched off, so the sound depends only on its own setting. Visible rows are
        // rebound at the end.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val httpRequest = Ref.ObjectRef<HttpCall?>()
            val liveScoreNet = async(Dispatchers.IO) {
                fetchMatchLiveScore(httpRequest)
            }
            liveScoreNet.invokeOnCompletion {
                LiveScoreCallCanceller(liveScoreNet, httpRequest)(it)
            }
            if (liveScoreNet.await()) {
                val goalCount0 = Ref.IntRef()

                while (goalMatchList.isNotEmpty()) {
                    val remove = goalMatchList.removeAt(0)

                    val goalRootView = dataBinding.goalRootView
                    // Example: a goal stamped 12 seconds ago fails the 10,000 ms test and is
                    // dropped with no popup and no sound. An entry with neither flag set passes
                    // through and is counted.
                    if (remove.getBooleanValue("goalHome")) {
                        val goalHomeTime = remove.getLongValue("goalHomeTime")
                        if (System.currentTimeMillis() - goalHomeTime > 1000 * 10) {
                            continue
                        }
                    } else if (remove.getBooleanValue("goalAway")) {
                        val goalAwayTime = remove.getLongValue("goalAwayTime")
                        if (System.currentTimeMillis() - goalAwayTime > 1000 * 10) {
                            continue
                        }
                    }
                    goalCount0.element++

                    if (!SpHelper.isCloseGoalPopup(activity)) {
                        // Each goal gets its own two-page ViewPager. Page 0 is an empty View and
                        // page 1 is the card, so swiping the card aside selects page 0 and removes
                        // it.
                        val goalVp = LayoutInflater.from(activity).inflate(
                            R.layout.layout_goal_popup_view_pager,
                            goalRootView, false
                        )
                        val viewPager = goalVp.findViewById<ViewPager>(R.id.viewPager)
                        val goalView =
                            LayoutInflater.from(activity).inflate(
                                R.layout.layout_goal_popup, viewPager, false
                            )
                        val playTimeTv = goalView.findViewById<TextView>(R.id.playTime)
                        playTimeTv.text = remove.getString("elapsedTime")
                        val itemMain = goalView.findViewById<View>(R.id.itemMain)
                        // tag_001 carries the match so the click opens that match's info screen.
                        itemMain.setTag(R.id.tag_001, remove)
                        itemMain.setOnClickListener { view: View ->
                            val tag1 = view.getTag(R.id.tag_001) as JSONObject
                            FBMatchInfoActivity.openMatchInfo(
                                activity, tag1.getLongValue("matchId")
                            )
                        }
                        // The animView blinks by fading between alpha 1 and 0 every 500 ms,
                        // reversing without end.
                        val objectAnimator = ObjectAnimator.ofFloat(
                            goalView.findViewById<TextView>(R.id.animView),
                            "alpha",
                            1f, 0f
                        )
                        objectAnimator.duration = 500
                        objectAnimator.repeatMode = ValueAnimator.REVERSE
                        objectAnimator.repeatCount = ValueAnimator.INFINITE
                        objectAnimator.start()
                        UI.runWhileAttached(objectAnimator, goalView)

                        val goalHomeIv = goalView.findViewById<ImageView>(R.id.homeGoalIv)
                        val goalAwayIv = goalView.findViewById<ImageView>(R.id.awayGoalIv)
                        // Both goal icons start hidden, and names and scores start dimmed; the
                        // branch below highlights only the side that scored.
                        goalHomeIv.visibility = View.INVISIBLE
                        goalAwayIv.visibility = View.INVISIBLE

                        val homeScoreTv = goalView.findViewById<TextView>(R.id.homeScore)
                        val awayScoreTv = goalView.findViewById<TextView>(R.id.awayScore)
                        homeScoreTv.setTextColor(-0x65000001)
                        awayScoreTv.setTextColor(-0x65000001)
                        try {
                            // score[1] holds the full-time score as "home:away". Split with limit
                            // 2, "3:1" shows 3 and 1. A missing array or part leaves both score
                            // texts unchanged.
                            val scoreStr: String =
                                remove.getJSONArray("score").getString(1)
                            try {
                                val spt0: String =
                                    scoreStr.split(Regex(":"), limit = 2)[0]
                                val spt1: String =
                                    scoreStr.split(Regex(":"), limit = 2)[1]
                                homeScoreTv.text = spt0
                                awayScoreTv.text = spt1
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }

                        val homeTeamTv = goalView.findViewById<TextView>(R.id.homeName)
                        val awayTeamTv = goalView.findViewById<TextView>(R.id.awayName)
                        homeTeamTv.text = remove.getString("homeName")
                        awayTeamTv.text = remove.getString("awayName")
                        homeTeamTv.setTextColor(-0x65000001)
                        awayTeamTv.setTextColor(-0x65000001)

                        val goalTeamLogoIv = goalView.findViewById<ImageView>(R.id.goalTeamLogo)
                        // The scoring side's icon, score and name are highlighted and its logo URL
                        // is used. If neither flag is set, the logo string is empty.
                        val logo: String? = if (remove.getBooleanValue("goalHome")) {
                            goalHomeIv.visibility = View.VISIBLE
                            homeScoreTv.setTextColor(-0x3400)
                            homeTeamTv.setTextColor(Color.WHITE)
                            homeTeamTv.paint.isFakeBoldText = true

                            remove.getString("homeLogo")
                        } else if (remove.getBooleanValue("goalAway")) {
                            goalAwayIv.visibility = View.VISIBLE
                            awayScoreTv.setTextColor(-0x3400)
                            awayTeamTv.setTextColor(Color.WHITE)
                            awayTeamTv.paint.isFakeBoldText = true

                            remove.getString("awayLogo")
                        } else {
                            ""
                        }
                        Glide.with(goalView)
                            .load(logo)
                            .error(R.mipmap.fb_team_default)
                            .transition(
                                DrawableTransitionOptions.with(
                                    MyApp.crossFadeFactory
                                )
                            )
                            .into(goalTeamLogoIv)

                        // Fixed two-page adapter. Page 1 always returns the same goalView
                        // instance, and destroyItem removes whichever view it is given from the
                        // container.
                        viewPager.adapter = object : PagerAdapter() {
                            override fun getCount(): Int {
                                return 2
                            }

                            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                                return view === `object`
                            }

                            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                                return if (position == 1) {
                                    container.addView(goalView)
                                    goalView
                                } else {
                                    View(activity).also {
                                        container.addView(it)
                                    }
                                }
                            }

                            override fun destroyItem(
                                container: ViewGroup,
                                position: Int,
                                `object`: Any
                            ) {
                                container.removeView(`object` as View)
                            }

                            override fun getItemPosition(`object`: Any): Int {
                                // POSITION_NONE makes the ViewPager recreate its pages whenever
                                // the adapter reports a data change.
                                return POSITION_NONE
                            }
                        }
                        // Starting on page 1 shows the card with the blank page to its left.
                        viewPager.currentItem = 1
                        viewPager.addOnPageChangeListener(
                            object : ViewPager.OnPageChangeListener {
                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                                ) {
                                }

                                @SuppressLint("SwitchIntDef")
                                override fun onPageSelected(position: Int) {
                                    when (position) {
                                        0 -> {
                                            this@FragmentMainFootballPage.startScaleYOut(
                                                goalVp, remove
                                            )
                                        }

                                        1 -> {}
                                        2 -> {
                                            this@FragmentMainFootballPage.startScaleYOut(
                                                goalVp, remove
                                            )
                                        }
                                    }
                                }

                                override fun onPageScrollStateChanged(state: Int) {
                                }
                            })

                        // Stacks the pager into goalRootView, then showGoalPopup is called with
                        // that root.
                        showGoalItem(goalRootView, goalVp, remove)

                        MainActivity.showGoalPopup(
                            activity,
                            goalRootView
                        ) { }
                    }
                }

                // One sound per poll, however many goals were shown. Errors from playback are
                // swallowed.
                if (goalCount0.element > 0 && !SpHelper.isCloseSound(activity)) {
                    try {
                        MainActivity.playGoalSound(activity, null)
                    } catch (e: Exception) {
                    }
                }
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Rebinds on-screen rows in place through silentRefresh instead of notifying the adapter, so
     * rows update without change animations. Adapter positions include header views, so the data
     * index is the position minus headerLayoutCount, and positions past the data, such as the
     * load-more footer, are skipped. With nothing laid out, both positions are -1 and the bounds
     * check rejects them.
     */
    fun refreshVisibleItemSilent() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (position in first..last) {
            if (position < adapter.data.size + adapter.headerLayoutCount && adapter.headerLayoutCount <= position) {
                val holder =
                    dataBinding.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder, item)
                }
            }
        }
    }

    /**
     * Adds a new goal popup at the bottom of goalRootView and pushes older ones up. With one popup
     * already there, it moves to slot 1; with two, they go to slots 2 and 1. With more, the two
     * newest go to slots 2 and 1 and every older one is scaled out, so only three keep their
     * places. The new card slides in and, after 10 s, slides out.
     */
    fun showGoalItem(
        goalRootView: FrameLayout,
        goalVp: View,
        remove: JSONObject
    ) {
        when (goalRootView.childCount) {
            0 -> {

            }

            1 -> {
                startMoveIndex(goalRootView.getChildAt(0), 1)
            }

            2 -> {
                startMoveIndex(goalRootView.getChildAt(0), 2)
                startMoveIndex(goalRootView.getChildAt(1), 1)
            }

            else -> {
                // The newest children are last because popups are appended; with three children,
                // child 1 goes to slot 2, child 2 to slot 1, and child 0 is scaled out.
                startMoveIndex(
                    goalRootView.getChildAt(
                        goalRootView.childCount - 2
                    ), 2
                )
                startMoveIndex(
                    goalRootView.getChildAt(
                        goalRootView.childCount - 1
                    ), 1
                )

                var i = 0
                val m = goalRootView.childCount - 2
                while (i < m) {
                    val ch = goalRootView.getChildAt(i)
                    this@FragmentMainFootballPage.startScaleYOut(ch, remove)
                    i++
                }
            }
        }
        // Appending keeps the newest popup as the last child, which the slot logic above relies on
        // next time.
        goalRootView.addView(goalVp)
        try {
            startLeftIn(goalVp)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The match's goal flags are cleared as soon as its popup is placed; the out animations
        // clear them again only if they have been set since.
        remove.put("goalHome", false)
        remove.put("goalAway", false)

        // This timer does nothing if a swipe already started removing the popup, because canOut is
        // then false.
        goalRootView.postDelayed({
            try {
                startLeftOut(goalVp, remove)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1000 * 10)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftIn(goalView: View) {
        val width = dataBinding.goalRootView.width
        val animator = ValueAnimator.ofInt(0, 1)
        animator.duration = animTime
        animator.addUpdateListener {
            goalView.translationX = -width + width * it.animatedFraction
        }
        animator.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftOut(goalView: View, match: JSONObject) {
        if (canOut(goalView)) {
            goalView.tag = false
            val width = dataBinding.goalRootView.width
            val startX = goalView.translationX
            val endX = -width.toFloat()
            if (startX != endX) {
                val animator = ValueAnimator.ofInt(0, 1)
                animator.duration = animTime
                animator.addUpdateListener {
                    goalView.translationX = startX + (endX - startX) * it.animatedFraction
                    goalView.alpha = 1f - it.animatedFraction
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dataBinding.goalRootView.removeView(goalView)
                        if (match.getBooleanValue("goalHome")) {
                            match.put("goalHome", false)
                        } else if (match.getBooleanValue("goalAway")) {
                            match.put("goalAway", false)
                        }
                    }
                })
                animator.start()
            } else {
                dataBinding.goalRootView.removeView(goalView)
                if (match.getBooleanValue("goalHome")) {
                    match.put("goalHome", false)
                } else if (match.getBooleanValue("goalAway")) {
                    match.put("goalAway", false)
                }
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startMoveIndex(goalView: View, index: Int) {
        val itemHeight = AppUtils.dpToPx(activity, 73f)
        val params = goalView.layoutParams as? ViewGroup.MarginLayoutParams
        val start: Float = (params?.bottomMargin ?: 0).toFloat()
        val end: Float = itemHeight.toFloat() * index
        if (start != end) {
            val animator = ValueAnimator.ofInt(0, 1)
            animator.duration = animTime
            animator.addUpdateListener {
                (goalView.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                    (start + (end - start) * it.animatedFraction).toInt()
                dataBinding.goalRootView.requestLayout()
            }
            animator.start()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startScaleYOut(goalView: View, match: JSONObject) {
        if (canOut(goalView)) {
            goalView.tag = false
            goalView.pivotY = 0f
            val startScale = goalView.scaleY
            if (startScale != 0f) {
                val animator = ValueAnimator.ofInt(0, 1)
                animator.duration = animTime
                animator.addUpdateListener {
                    goalView.scaleY = startScale + (0f - startScale) * it.animatedFraction
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            dataBinding.goalRootView.removeView(goalView)
                            if (match.getBooleanValue("goalHome")) {
                                match.put("goalHome", false)
                            } else if (match.getBooleanValue("goalAway")) {
                                match.put("goalAway", false)
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
                animator.start()
            } else {
                dataBinding.goalRootView.removeView(goalView)
                if (match.getBooleanValue("goalHome")) {
                    match.put("goalHome", false)
                } else if (match.getBooleanValue("goalAway")) {
                    match.put("goalAway", false)
                }
            }
        }
    }

    internal fun tryAddGoal(
        t: JSONObject,
        status: Int,
        oldScore: JSONArray?,
        goalAdd: Boolean,
    ): Boolean {
        var goalAdd1 = goalAdd
        val data = adapter.data
        if (data.isNotEmpty()) {
            if (getLocalMatchStatus(
                    status
                ) == LOCAL_STATUS_LIVE
            ) {
                val updateTime = t.getLongValue("updateTime")
                // Example: an updateTime 4 s ago passes; one 7 s ago, or one in the future, fails
                // and nothing is checked.
                if (System.currentTimeMillis() > updateTime && System.currentTimeMillis() - updateTime <= 6000) {
                    try {
                        val scoreStr: String =
                            t.getJSONArray("score").getString(1)
                        val spt: List<String> = scoreStr.split(Regex(":"), limit = 2)
                        val scoreHome = spt[0].toInt()
                        val scoreAway = spt[1].toInt()

                        // With no old score, the old counts equal the new ones, so no goal is
                        // found. Example: old "1:1" and new "2:1" set goalHome and goalHomeTime,
                        // while new "1:1" changes nothing. Parse errors are swallowed and count as
                        // no goal.
                        var oldScoreHome = scoreHome
                        var oldScoreAway = scoreAway
                        if (oldScore != null) {
                            val oldScoreStr: String = oldScore.getString(1)
                            val oldSpt: List<String> = oldScoreStr.split(
                                Regex(":"),
                                limit = 2
                            )
                            oldScoreHome = oldSpt[0].toInt()
                            oldScoreAway = oldSpt[1].toInt()
                        }

                        if (scoreHome > oldScoreHome) {
                            t.put("goalHome", true)
                            t.put("goalAway", false)
                            t.put("goalHomeTime", System.currentTimeMillis())
                            if (!goalAdd1) {
                                goalMatchList.add(t)

                                goalAdd1 = true
                            }
                        } else if (scoreAway > oldScoreAway) {
                            t.put("goalHome", false)
                            t.put("goalAway", true)
                            t.put("goalAwayTime", System.currentTimeMillis())
                            if (!goalAdd1) {
                                goalMatchList.add(t)

                                goalAdd1 = true
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return goalAdd1
    }

    /**
     * Scrolls the first row whose status falls in the given group to the top and refreshes the
     * tabs; returns false when no row matches. League headers carry their first match's status, so
     * the target is usually a header.
     */
    private fun doScrollFirstByLocalStatus(localStatus: Int): Boolean {
        for (i in 0 until adapter.data.size) {
            val m: JSONObject? = adapter.data[i]
            if (getLocalMatchStatus(m!!.getIntValue("status")) == localStatus) {
                layoutManager.scrollToPositionWithOffset(i, 0)

                initStatusView()
                return true
            }
        }
        return false
    }

    /**
     * The tab strip is for today only. All three tabs are reset to the normal colour and
     * background, then the one matching the first visible row's group is highlighted. A row in
     * LOCAL_STATUS_OTHER highlights none.
     */
    private fun initStatusView() {
        if (AppUtils.compareCalendarDays(
                selectedDate,
                Calendar.getInstance()
            ) == 0
        ) {
            dataBinding.statusView.visibility = View.VISIBLE

            dataBinding.liveTv.setTextColor(-0x807373)
            dataBinding.liveTv.setBackgroundResource(R.drawable.selector_data_shai_xuan)
            dataBinding.noStartTv.setTextColor(-0x807373)
            dataBinding.noStartTv.setBackgroundResource(R.drawable.selector_data_shai_xuan)
            dataBinding.endTv.setTextColor(-0x807373)
            dataBinding.endTv.setBackgroundResource(R.drawable.selector_data_shai_xuan)

            // The position comes straight from the layout manager and is checked only against the
            // data size before indexing the data.
            val firstItemPos = layoutManager.findFirstVisibleItemPosition()
            val isValidPosition = 0 <= firstItemPos &&
                    firstItemPos < adapter.data.size
            if (isValidPosition) {
                val m: JSONObject? = adapter.data[firstItemPos]
                if (m != null) {
                    val localStatus = getLocalMatchStatus(m.getIntValue("status"))
                    when (localStatus) {
                        LOCAL_STATUS_LIVE -> {
                            dataBinding.liveTv.setTextColor(Color.WHITE)
                            dataBinding.liveTv.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
                        }

                        LOCAL_STATUS_NO_START -> {
                            dataBinding.noStartTv.setTextColor(Color.WHITE)
                            dataBinding.noStartTv.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
                        }

                        LOCAL_STATUS_END -> {
                            dataBinding.endTv.setTextColor(Color.WHITE)
                            dataBinding.endTv.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
                        }
                    }
                }
            }
        } else {
            dataBinding.statusView.visibility = View.GONE
        }
    }

    /**
     * Opens the filter screen only when the last response supplied league or country options;
     * otherwise the tap does nothing. The current selections and page go along so the screen can
     * preselect them.
     */
    private fun onShaiXuanClick() {
        if (AppUtils.isNotEmptyArray(leagueOpts) || AppUtils.isNotEmptyArray(countryOpts)) {
            LeagueAndCountryFilterActivity.startActivityForResult(
                this,
                leagueOpts ?: JSONArray(),
                leagueSelectedArray,
                countryOpts ?: JSONArray(),
                countrySelectedArray,
                filterPage,
                0,
                REQUEST_CODE_SHAI_XUAN
            )
        }
    }

    /**
     * Base adapter that binds league headers and matches from JSONObjects. It has open hooks that
     * subclasses such as DateMatchAdapter override. Each bind resets every view it touches,
     * because row views are recycled between matches.
     */
    open class MyAdapter(val activity: BaseActivity) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        companion object {
            /**
             * Values sent as the request's filter field; see syncFilterType for how a raw page
             * maps onto them.
             */
            const val FILTER_TYPE_ALL = 0
            const val FILTER_TYPE_JC = 3
            const val FILTER_TYPE_BD = 4
            const val FILTER_TYPE_14 = 5

            /**
             * itemType values stored in the row objects. getMainNet never stores TYPE_MATCH_2; the
             * type delegate chooses it at bind time.
             */
            const val TYPE_MATCH = 0
            const val TYPE_LEAGUE = 1
            const val TYPE_MATCH_2 = 1000
        }

        var filterType = 0
        /**
         * Example: 6 gives FILTER_TYPE_14 (5), 4 gives FILTER_TYPE_JC (3) and 5 gives
         * FILTER_TYPE_BD (4). Any other value, null included, gives 0.
         */
        open fun syncFilterType(integer: Int?) {
            filterType = when (integer) {
                6 -> {
                    FILTER_TYPE_14
                }
                4 -> {
                    FILTER_TYPE_JC
                }
                5 -> {
                    FILTER_TYPE_BD
                }
                else -> {
                    0
                }
            }
        }

        /**
         * Chooses the binder from the holder's view type, which the delegate has already adjusted
         * for the layout setting.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_MATCH_2 -> {
                    convertMatchType1(helper, item)
                }

                TYPE_MATCH -> {
                    convertMatch(helper, item)
                }

                TYPE_LEAGUE -> {
                    convertLeague(helper, item)
                }
            }
        }

        /**
         * Hooks with no behaviour in this class; subclasses may fill them.
         */
        var topView: View? = null
        var bottomView: View? = null

        open fun convertTopView(type: Int) {

        }

        open fun convertBottomView(type: Int) {

        }

        init {
            // The delegate swaps between the two match layouts according to getFBMatchLayoutType
            // each time a type is asked for. A setting change therefore shows on the next bind
            // without touching the stored data, and league rows keep TYPE_LEAGUE.
            setMultiTypeDelegate(object : ItemTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    var t0 = t.getIntValue("itemType")
                    if (t0 == TYPE_MATCH && SpHelper.getFBMatchLayoutType(activity) == 1) {
                        t0 = TYPE_MATCH_2
                    } else if (t0 == TYPE_MATCH_2 && SpHelper.getFBMatchLayoutType(
                            activity
                        ) == 0
                    ) {
                        t0 = TYPE_MATCH
                    }
                    return t0
                }
            })

            multiTypeDelegate
                .registerItemType(TYPE_MATCH, R.layout.item_football_match_collect)
                .registerItemType(TYPE_LEAGUE, R.layout.item_football_league)
                .registerItemType(TYPE_MATCH_2, R.layout.item_football_match_collect_2)
        }

        /**
         * Read once at construction; convertLeagueSize uses it to colour the live count.
         */
        private val colorAccent = activity.resources.getColor(R.color.colorAccent)

        private val remarkClick: View.OnClickListener = View.OnClickListener { v: View -> onRemarkClick(v) }

        open fun onRemarkClick(v: View) {

        }

        /**
         * The remark area shows only when showRemark returns true, which it never does in this
         * class. With text, the content view shows; without, the add prompt shows.
         */
        open fun convertRemark(helper: BaseViewHolder, t: JSONObject) {
            val show = showRemark(helper, t)
            helper.setGone(R.id.remarkView, show)
            if (show) {
                val remark = t.getString("remark")
                if (AppUtils.isNotEmptyString(remark)) {
                    helper.setGone(R.id.addRemarkView, false)
                    helper.setGone(R.id.remarkContentView, true)
                    helper.setText(R.id.remarkContent, remark)
                } else {
                    helper.setGone(R.id.addRemarkView, true)
                    helper.setGone(R.id.remarkContentView, false)
                }

                // The row's item rides on the view so that onRemarkClick can tell which match was
                // tapped.
                helper.getView<View>(R.id.remarkView).tag = t
                helper.getView<View>(R.id.remarkView).setOnClickListener(remarkClick)
            }
        }

        open fun showRemark(helper: BaseViewHolder, t: JSONObject): Boolean {
            return false
        }

        /**
         * Uses the league logo when getLeagueLogo returns a non-empty string (here the countryLogo
         * field); otherwise it falls back to FragmentDataFootballPage.setAreaLogo with areaCode.
         * Both clickable parts carry the item and the holder so that their listeners can read
         * them.
         */
        open fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            convertLeagueLabelView(helper, item)

            val countryLogo = helper.getView<ImageView>(R.id.countryLogo)
            val leagueLogo = getLeagueLogo(item)
            if (AppUtils.isNotEmptyString(leagueLogo)) {
                Glide.with(activity)
                    .load(leagueLogo)
                    .error(R.mipmap.fb_icon_country)
                    .into(countryLogo)
            } else {
                FragmentDataFootballPage.setAreaLogo(
                    activity, countryLogo,
                    item.getIntValue("areaCode"),
                    item.getString("countryLogo")
                )
            }

            helper.setText(R.id.countryName, getCountryName(item) + ":")
            helper.setText(R.id.leagueName, item.getString("leagueName"))

            // The arrow points one way when open and is rotated 180° when closed; DateMatchAdapter
            // then sets 90° after this.
            helper.getView<ImageView>(R.id.open).run {
                if (item.getBooleanValue("close")) {
                    rotation = 180f
                } else {
                    rotation = 0f
                }
            }

            // Cleared first so a recycled holder never keeps another league's count.
            helper.setText(R.id.size, "")
            convertLeagueSize(helper, item)

            helper.getView<View>(R.id.leagueView).tag = item
            helper.getView<View>(R.id.leagueView).setTag(R.id.tag_001, helper)
            helper.getView<View>(R.id.leagueView).setOnClickListener(getLeagueClick())

            helper.getView<View>(R.id.openView).tag = item
            helper.getView<View>(R.id.openView).setTag(R.id.tag_001, helper)
            helper.getView<View>(R.id.openView).setOnClickListener(openClick)
        }

        /**
         * Counts the matches in the league's data and how many of them are live. With any live, it
         * shows "live/total" with the live part in colorAccent; otherwise it shows the total.
         * Example: 2 live of 7 gives "2/7" with "2" coloured. A league with no matches leaves the
         * text empty.
         */
        open fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {
            val data = item.getJSONArray("data")
            if (data != null) {
                var size0 = 0
                var size1 = 0
                for (i in 0 until data.size) {
                    val m = data.getJSONObject(i)

                    if (m.getIntValue("itemType") == TYPE_MATCH) {
                        size0++
                        if (getLocalMatchStatus(
                                m.getIntValue("status")
                            ) == LOCAL_STATUS_LIVE
                        ) {
                            size1++
                        }
                    }
                }
                if (size0 > 0) {
                    if (size1 > 0) {
                        val sp = SpannableString("$size1/$size0")
                        sp.setSpan(
                            ForegroundColorSpan(colorAccent),
                            0,
                            size1.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        helper.setText(R.id.size, sp)
                    } else {
                        helper.setText(R.id.size, size0.toString())
                    }
                }
            }
        }

        open fun convertLeagueLabelView(helper: BaseViewHolder, item: JSONObject) {
            helper.setGone(R.id.labelView, false)
        }

        open fun getCountryName(item: JSONObject): String? {
            return item.getString("countryName")
        }

        open fun getLeagueLogo(item: JSONObject): String? {
            return item.getString("countryLogo")
        }

        open fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            convertMatchType0(helper, item)
        }

        /**
         * Binds the standard match row: click targets, star, time, issue number, badges, logos,
         * names, ranks and odds, then a branch per status group, then trend map, remark and hint.
         */
        open fun convertMatchType0(helper: BaseViewHolder, item: JSONObject) {
            val itemMain = helper.getView<CardView>(R.id.itemMain)

            // Both itemMain and collectIv carry the item; doCollect relies on this to find the row
            // by its match object.
            itemMain.tag = item
            itemMain.setOnClickListener(getMatchClick())

            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            val collected = item.getIntValue("collected")
            if (collected == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.tag = item
            collectIv.setOnClickListener(getCollectClick())

            convertMatchTime(helper, item)

            convertLotteryNumber(helper, item)

            // The single tag shows only when isFBJingZuDanGuan is false and matchSingle is true.
            helper.setVisible(R.id.singleTv, false)
            if (!SpHelper.isFBJingZuDanGuan(activity)) {
                val m = item.getBooleanValue("matchSingle")
                if (m) {
                    helper.setVisible(R.id.singleTv, true)
                }
            }

            helper.setGone(R.id.newGenTv, false)

            val activeFlag = helper.getView<TextView>(R.id.activeFlag)
            activeFlag.visibility = View.GONE

            val homeLogo = helper.getView<ImageView>(R.id.homeLogo)
            Glide.with(activity)
                .load(item.getString("homeLogo"))
                .placeholder(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .error(R.mipmap.fb_team_default)
                .circleCrop()
                .into(homeLogo)
            val awayLogo = helper.getView<ImageView>(R.id.awayLogo)
            Glide.with(activity).load(item.getString("awayLogo"))
                .placeholder(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .error(R.mipmap.fb_team_default)
                .circleCrop()
                .into(awayLogo)
            homeLogo.visibility = View.VISIBLE
            awayLogo.visibility = View.VISIBLE
            // When isFBTeamLogoOn returns true, both logos are hidden.
            if (SpHelper.isFBTeamLogoOn(activity)) {
                homeLogo.visibility = View.GONE
                awayLogo.visibility = View.GONE
            }

            val homeName = helper.getView<TextView>(R.id.homeName)
            val awayName = helper.getView<TextView>(R.id.awayName)

            // Bold style is reapplied on every bind, because the end branch may recolour these
            // views.
            homeName.setTextAppearance(activity, R.style.boldText)
            awayName.setTextAppearance(activity, R.style.boldText)

            helper.setTextColor(R.id.homeName, Color.BLACK)
            helper.setTextColor(R.id.awayName, Color.BLACK)

            homeName.text = item.getString("homeName")
            // The short name replaces the full one when getFBTeamNameType is 1 and a short name
            // exists.
            if (SpHelper.getFBTeamNameType(activity) == 1) {
                val homeNameShort = item.getString("homeNameShort")
                if (!homeNameShort.isNullOrEmpty()) {
                    homeName.text = homeNameShort
                }
            }

            // The name is shown in colorAccent for 10 s after a goal. Without goalHomeTime the
            // value is 0, the difference is large and the name stays black.
            val goalHome = item.getLongValue("goalHomeTime")
            if (System.currentTimeMillis() - goalHome < 1000 * 10) {
                homeName.setTextColor(activity.resources.getColor(R.color.colorAccent))
            } else {
                homeName.setTextColor(Color.BLACK)
            }

            awayName.text = item.getString("awayName")
            if (SpHelper.getFBTeamNameType(activity) == 1) {
                val awayNameShort = item.getString("awayNameShort")
                if (!awayNameShort.isNullOrEmpty()) {
                    awayName.text = awayNameShort
                }
            }

            val goalAway = item.getLongValue("goalAwayTime")
            if (System.currentTimeMillis() - goalAway < 1000 * 10) {
                awayName.setTextColor(activity.resources.getColor(R.color.colorAccent))
            } else {
                awayName.setTextColor(Color.BLACK)
            }

            // When isFBLianSaiPaiMing returns true, ranks are hidden; otherwise a rank of 5 shows
            // as "[5]".
            if (SpHelper.isFBLianSaiPaiMing(activity)) {
                helper.setText(R.id.awayPaiMing, "")
                helper.setText(R.id.homePaiMing, "")
            } else {
                val homeRank = item.getString("homeRank")
                if (AppUtils.isNotEmptyString(homeRank)) {
                    helper.setText(R.id.homePaiMing, "[$homeRank]")
                } else {
                    helper.setText(R.id.homePaiMing, "")
                }

                val awayRank = item.getString("awayRank")
                if (AppUtils.isNotEmptyString(awayRank)) {
                    helper.setText(R.id.awayPaiMing, "[$awayRank]")
                } else {
                    helper.setText(R.id.awayPaiMing, "")
                }
            }
            // The odds cells are reset to "-" with no arrow background before the mode branch
            // fills them.
            helper.setTextColor(R.id.tv04, -0xCCCCCD)
            helper.setTextColor(R.id.tv05, -0xCCCCCD)
            helper.setTextColor(R.id.tv06, -0xCCCCCD)
            helper.setBackgroundRes(R.id.tv04, 0)
            helper.setBackgroundRes(R.id.tv05, 0)
            helper.setBackgroundRes(R.id.tv06, 0)
            helper.setTextColor(R.id.homeBanChangFen, -0x666667)
            helper.setTextColor(R.id.awayBanChangFen, -0x666667)
            helper.setText(R.id.tv04, "-")
            helper.setText(R.id.tv05, "-")
            helper.setText(R.id.tv06, "-")
            // The setting picks the odds source: 0 reads oddsAsia, 1 oddsEurope and 2 bigsmall,
            // each with its Last value for the arrows. Any other value leaves the cells as dashes.
            when (SpHelper.getFBZhiShuMode(activity)) {
                0 -> {
                    helper.setText(R.id.odds2, activity.getString(R.string.mid_hdp))

                    convertMatchZhiShu2(
                        helper, item,
                        item.getString("oddsAsia"),
                        item.getString("oddsAsiaLast"),
                        0
                    )
                }

                1 -> {
                    helper.setText(
                        R.id.odds2,
                        activity.getString(R.string.mid_1x2)
                    )

                    convertMatchZhiShu2(
                        helper, item,
                        item.getString("oddsEurope"),
                        item.getString("oddsEuropeLast"),
                        1
                    )
                }

                2 -> {
                    helper.setText(R.id.odds2, activity.getString(R.string.mid_ou))
                    convertMatchZhiShu2(
                        helper, item,
                        item.getString("bigsmall"),
                        item.getString("bigsmallLast"),
                        2
                    )
                }
            }
            // The odds area shows only when neither AnalysisConfig.isOddsHidden nor isFBPeiLvOn
            // returns true.
            helper.setGone(
                R.id.areaOdds2,
                !AnalysisConfig.isOddsHidden(activity) &&
                        !SpHelper.isFBPeiLvOn(activity)
            )

            helper.setVisible(R.id.collectIv, true)
            helper.setVisible(R.id.collectLine, true)

            helper.setGone(R.id.newPlanTv, false)
            helper.setGone(R.id.nbExpertPlan, false)

            val localStatus = getLocalMatchStatus(
                item.getIntValue("status")
            )
            when (localStatus) {
                LOCAL_STATUS_LIVE -> {
                    helper.setTextColor(
                        R.id.activeTime,
                        activity.resources.getColor(R.color.colorAccent)
                    )
                    // Raw status 9, one of the live statuses, shows the penalty string instead of
                    // elapsedTime.
                    if (item.getIntValue("status") == 9) {
                        helper.setText(
                            R.id.activeTime,
                            activity.getString(R.string.penalty)
                        )
                    } else {
                        helper.setText(R.id.activeTime, item.getString("elapsedTime"))
                    }

                    activeFlag.visibility = View.VISIBLE
                    // The blink animator is created once and kept in the tag, so a recycled row
                    // does not start a second one. It keeps running if the row is later bound to a
                    // match that is not live; only the flag's visibility changes.
                    if (activeFlag.tag == null) {
                        val objectAnimator = ObjectAnimator.ofFloat(
                            activeFlag, "alpha", 1f, 0f
                        )
                        objectAnimator.duration = 500
                        objectAnimator.repeatMode = ValueAnimator.REVERSE
                        objectAnimator.repeatCount = ValueAnimator.INFINITE
                        objectAnimator.start()
                        activeFlag.tag = objectAnimator
                    }

                    helper.setGone(R.id.jiaoQiu, !SpHelper.isFBJiaoQiuDeFen(activity))
                    helper.setText(R.id.jiaoQiuScore, item.getString("corner"))

                    convertMatchHongHuangPai(helper, item)

                    convertMatchScore(
                        helper,
                        item,
                        activity.resources.getColor(R.color.colorAccent),
                        activity.resources.getColor(R.color.colorAccent)
                    )
                }

                LOCAL_STATUS_NO_START -> {
                    helper.setTextColor(R.id.activeTime, -0x666667)
                    helper.setText(R.id.activeTime, "")
                    helper.setGone(R.id.jiaoQiu, false)
                    // The plan badge needs showMatchPlan and a topExpertPlanCount above 0. A top
                    // expert shows their logo; otherwise the count fills x_plan, so 3 plans format
                    // as x_plan with 3.
                    if (FragmentMatchSettingFB.showMatchPlan(activity)) {
                        val topExpertPlanCount = item.getIntValue("topExpertPlanCount")
                        val topExpertPlan = item.getBooleanValue("topExpertPlan")
                        val topExpertLogo = item.getString("topExpertLogo")
                        if (topExpertPlanCount > 0) {
                            if (topExpertPlan) {
                                helper.setGone(R.id.nbExpertPlan, true)

                                val nbExpertLogo = helper.getView<ImageView>(R.id.nbExpertLogo)
                                Glide.with(activity)
                                    .load(topExpertLogo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .error(R.mipmap.no_login_user_logo)
                                    .circleCrop()
                                    .into(nbExpertLogo)
                            } else {
                                helper.setGone(R.id.newPlanTv, true)
                                val xPlan = activity.getString(R.string.x_plan)
                                val newPlanStr = String.format(xPlan, topExpertPlanCount)
                                helper.setText(R.id.newPlanTv, newPlanStr)
                            }
                        }
                    }
                    // matchOnlyNews takes priority over matchNews; with neither, newGenTv stays
                    // gone from the reset above.
                    if (FragmentMatchSettingFB.showMatchGen(activity)) {
                        val matchOnlyNews = item.getBooleanValue("matchOnlyNews")
                        if (matchOnlyNews) {
                            helper.setGone(R.id.newGenTv, true)
                            helper.setText(
                                R.id.newGenTv,
                                activity.getString(R.string.exclusive_gen_s)
                            )
                            helper.setTextColor(R.id.newGenTv, -0x1C7BC)
                            helper.setBackgroundRes(R.id.newGenTv, R.drawable.shape_c_2_ffe4e6)
                        } else {
                            val matchNews = item.getBooleanValue("matchNews")
                            if (matchNews) {
                                helper.setGone(R.id.newGenTv, true)
                                helper.setText(R.id.newGenTv, activity.getString(R.string.intelligence))
                                helper.setTextColor(R.id.newGenTv, -0xFF7D20)
                                helper.setBackgroundRes(
                                    R.id.newGenTv,
                                    R.drawable.shape_c_2_e1f3ff
                                )
                            }
                        }
                    }

                    // Cards and scores are cleared, because a not-started match has none to show.
                    helper.setGone(R.id.homeHuangPai, false)
                    helper.setGone(R.id.homeHongPai, false)
                    helper.setGone(R.id.awayHuangPai, false)
                    helper.setGone(R.id.awayHongPai, false)
                    helper.setText(R.id.homeBanChangFen, "")
                    helper.setText(R.id.awayBanChangFen, "")
                    helper.setGone(R.id.homeQuanChangFen, false)
                    helper.setGone(R.id.awayQuanChangFen, false)
                }

                LOCAL_STATUS_END, LOCAL_STATUS_OTHER -> {
                    // Ended and other matches hide the star unless they are already collected, so
                    // a collected match can still be removed.
                    if (item.getIntValue("collected") != 1) {
                        helper.setVisible(R.id.collectIv, false)
                        helper.setVisible(R.id.collectLine, false)
                    }

                    helper.setTextColor(R.id.activeTime, -0x666667)
                    helper.setText(
                        R.id.activeTime,
                        getItemStatusText(
                            activity,
                            item.getIntValue("status")
                        )
                    )

                    helper.setGone(R.id.jiaoQiu, !SpHelper.isFBJiaoQiuDeFen(activity))
                    helper.setText(R.id.jiaoQiuScore, item.getString("corner"))

                    convertMatchHongHuangPai(helper, item)

                    // The full score decides the colours. Example: "2:1" makes the home score
                    // black and the away score and name grey; "1:1" greys both. An unparsable
                    // score greys both.
                    try {
                        val scoreStr0: String =
                            item.getJSONArray("score").getString(1)
                        val spt0: String =
                            scoreStr0.split(Regex(":"), limit = 2)[0]
                        val spt1: String =
                            scoreStr0.split(Regex(":"), limit = 2)[1]
                        if (spt0.toInt() > spt1.toInt()) {
                            convertMatchScore(helper, item, Color.BLACK, -0x99999A)

                            awayName.setTextColor(-0x99999A)
                        } else if (spt0.toInt() < spt1.toInt()) {
                            convertMatchScore(helper, item, -0x99999A, Color.BLACK)
                            homeName.setTextColor(-0x99999A)
                        } else {
                            convertMatchScore(helper, item, -0x99999A, -0x99999A)

                            homeName.setTextColor(-0x99999A)
                            awayName.setTextColor(-0x99999A)
                        }
                    } catch (e: Exception) {
                        convertMatchScore(helper, item, -0x99999A, -0x99999A)

                        homeName.setTextColor(-0x99999A)
                        awayName.setTextColor(-0x99999A)
                    }

                    // 3 equals LOCAL_STATUS_OTHER here, so those rows get greyed names, scores and
                    // odds over the colouring above.
                    if (localStatus == 3) {
                        helper.setTextColor(R.id.homeName, -0x666667)
                        helper.setTextColor(R.id.awayName, -0x666667)

                        helper.setTextColor(R.id.homeQuanChangFen, -0x666667)
                        helper.setTextColor(R.id.awayQuanChangFen, -0x666667)

                        helper.setTextColor(R.id.tv04, -0x666667)
                        helper.setTextColor(R.id.tv05, -0x666667)
                        helper.setTextColor(R.id.tv06, -0x666667)
                    }
                }
            }

            convertTrendMap(helper, item)

            convertRemark(helper, item)

            // desc is an optional hint line, hidden when null or empty.
            val matchHint = item.getString("desc")
            if (matchHint.isNullOrEmpty()) {
                helper.setGone(R.id.matchHint, false)
            } else {
                helper.setGone(R.id.matchHint, true)
                helper.setText(R.id.matchHint, matchHint)
            }
        }

        open fun getLeagueClick(): View.OnClickListener {
            return leagueClick
        }

        private val leagueClick: View.OnClickListener =
            View.OnClickListener { onLeagueClick(it) }

        /**
         * The header object carries leagueId and leagueName from getMainNet, and both are passed
         * on with the league logo field to the league screen.
         */
        open fun onLeagueClick(view: View) {
            val tag = view.tag as JSONObject
            FootballLeagueInfoActivity.startActivity(
                activity,
                tag.getLongValue("leagueId"),
                tag.getString("leagueLogo"),
                tag.getString("leagueName"),
                1
            )
        }

        private val openClick: View.OnClickListener = View.OnClickListener { view: View ->
            onOpenClick(view)
        }

        /**
         * Toggles a league between open and closed. Opening inserts its stored matches right after
         * the header; closing removes them. Example: a header at data index 4 with 3 matches
         * removes indexes 5 to 7 and notifies from 5 + headerLayoutCount. This depends on those
         * matches lying right below the header.
         */
        open fun onOpenClick(v: View) {
            val item = v.tag as JSONObject
            val helper = v.getTag(R.id.tag_001) as BaseViewHolder

            val dataList = item.getJSONArray("data")?.toJavaList(JSONObject::class.java)

            if (item.getBooleanValue("close")) {
                item.put("close", false)
                val openView = helper.getView<ImageView>(R.id.open)
                try {
                    AppUtils.animateRotation(openView, 0f, 100, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The insert index comes from the header's current position, so it still holds
                // after earlier leagues were collapsed.
                if (AppUtils.isNotEmptyCollection(dataList)) {
                    val index = data.indexOf(item)
                    addData(index + 1, dataList!!)
                }
            } else {
                item.put("close", true)
                val openView = helper.getView<ImageView>(R.id.open)
                try {
                    AppUtils.animateRotation(openView, 180f, 100, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (AppUtils.isNotEmptyCollection(dataList)) {
                    val data = data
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
         * Re-runs convert on an existing holder, using the view type it was created with, and
         * touches no adapter notifications; refreshVisibleItemSilent depends on this.
         */
        fun silentRefresh(helper: BaseViewHolder, item: JSONObject) {
            val itemViewType = helper.itemViewType
            convert(helper, item)
        }

        private val matchClick: View.OnClickListener = View.OnClickListener { view: View ->
            val item = view.tag as JSONObject
            FBMatchInfoActivity.openMatchInfo(
                activity,
                item.getLongValue("matchId")
            )
        }

        /**
         * The trend map is only for collected matches that have both events and trend data. Then
         * the SP_FB_TREND_MAP setting decides, defaulting to true.
         */
        open fun showTrendMap(helper: BaseViewHolder, item: JSONObject): Boolean {
            val gradientBar =
                item.getJSONObject("trendData")
            val eventList = item.getJSONArray("eventList")
            val clicks = gradientBar?.getJSONArray("data")
            if (AppUtils.isNotEmptyArray(eventList) && AppUtils.isNotEmptyArray(clicks)) {
                val collected = item.getIntValue("collected")
                if (collected == 1) {
                    return SpHelper.getBooleanValueOrDefault(
                        activity,
                        ApiUrls.SP_FB_TREND_MAP, true
                    )
                }
            }
            return false
        }

        /**
         * showTrendMap returning true implies trendData exists, which the non-null assertion below
         * relies on.
         */
        open fun convertTrendMap(helper: BaseViewHolder, item: JSONObject) {
            val showTrendMap = showTrendMap(helper, item)
            helper.setGone(R.id.chartView, showTrendMap)
            if (showTrendMap) {
                val gradientBar = item.getJSONObject("trendData")
                val eventList = item.getJSONArray("eventList")

                val clicks = gradientBar?.getJSONArray("data")

                val homeLogo2 = helper.getView<ImageView>(R.id.homeLogo2)
                Glide.with(activity)
                    .load(item.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .circleCrop()
                    .into(homeLogo2)
                val awayLogo2 = helper.getView<ImageView>(R.id.awayLogo2)
                Glide.with(activity)
                    .load(item.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .circleCrop()
                    .into(awayLogo2)

                val simpleChartView =
                    helper.getView<MatchSimpleChartView>(R.id.simpleChartView)
                // Labels every 5 columns, with an event strip 17 sp high converted to pixels.
                simpleChartView.labelStep = 5
                simpleChartView.eventAreaHeight = AppUtils.spToPx(activity, 17f).toFloat()
                simpleChartView.minColumns =
                    gradientBar!!.getIntValue("minColumns")
                simpleChartView.middle = gradientBar.getIntValue("middle")

                // Trend values are read as doubles; a missing array gives an empty chart series.
                val dataList = clicks?.toJavaList(Double::class.java) ?: mutableListOf()
                simpleChartView.setDataList(dataList)

                simpleChartView.setEventList(
                    eventList?.toJavaList(JSONObject::class.java) ?: mutableListOf()
                )
            }
        }

        /**
         * Picks the issue-number field by filterType; unknown types fall back to the JC field. The
         * layout is visible only when the value is non-empty.
         */
        open fun convertLotteryNumber(helper: BaseViewHolder, item: JSONObject) {
            when (filterType) {
                FILTER_TYPE_JC -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumJC"))
                    helper.setVisible(
                        R.id.lotteryNumberLayout,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumJC")
                        )
                    )
                }

                FILTER_TYPE_BD -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumBD"))
                    helper.setVisible(
                        R.id.lotteryNumberLayout,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumBD")
                        )
                    )
                }

                FILTER_TYPE_14 -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumR14"))
                    helper.setVisible(
                        R.id.lotteryNumberLayout,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumR14")
                        )
                    )
                }

                else -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumJC"))
                    helper.setVisible(
                        R.id.lotteryNumberLayout,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumJC")
                        )
                    )
                }
            }
        }

        /**
         * Same field choice for the second layout, but it toggles the number view's own gone state
         * instead of a surrounding layout.
         */
        open fun convertLotteryNumber1(helper: BaseViewHolder, item: JSONObject) {
            when (filterType) {
                FILTER_TYPE_JC -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumJC"))
                    helper.setGone(
                        R.id.lotteryNumber,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumJC")
                        )
                    )
                }

                FILTER_TYPE_BD -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumBD"))
                    helper.setGone(
                        R.id.lotteryNumber,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumBD")
                        )
                    )
                }

                FILTER_TYPE_14 -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumR14"))
                    helper.setGone(
                        R.id.lotteryNumber,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumR14")
                        )
                    )
                }

                else -> {
                    helper.setText(R.id.lotteryNumber, item.getString("issueNumJC"))
                    helper.setGone(
                        R.id.lotteryNumber,
                        AppUtils.isNotEmptyString(
                            item.getString("issueNumJC")
                        )
                    )
                }
            }

        }

        /**
         * A missing matchTimeInMillis reads as 0 and is still formatted; the catch covers
         * formatting errors.
         */
        open fun convertMatchTime(helper: BaseViewHolder, item: JSONObject) {
            try {
                val matchTimeInMillis = item.getLongValue("matchTimeInMillis")
                val format = AppUtils.formatDateTime(Date(matchTimeInMillis), "HH:mm")
                helper.setText(R.id.matchTime, format)
            } catch (e: Exception) {
                helper.setText(R.id.matchTime, "")
            }
        }

        /**
         * card[0] and card[1] hold each team's cards as "red-yellow". "1-2" shows red 1 and yellow
         * 2. A count of "0", an empty string, a string without a dash, or the matching setting
         * being on keeps that card hidden.
         */
        private fun convertMatchHongHuangPai(helper: BaseViewHolder, item: JSONObject) {
            helper.setGone(R.id.homeHuangPai, false)
            helper.setGone(R.id.homeHongPai, false)
            helper.setGone(R.id.awayHuangPai, false)
            helper.setGone(R.id.awayHongPai, false)
            val card = item.getJSONArray("card")
            if (AppUtils.isNotEmptyArray(card)) {
                val homeCard = card.getString(0)
                val awayCard = card.getString(1)
                if (AppUtils.isNotEmptyString(homeCard)) {
                    try {
                        val red: String
                        val yellow: String
                        val homeCardList: List<String> = homeCard.split(Regex("-"), limit = 2)
                        red = homeCardList[0]
                        yellow = homeCardList[1]

                        if (AppUtils.isNotEmptyString(yellow) && "0" != yellow && !SpHelper.isFBHuangPai(activity)
                        ) {
                            helper.setGone(R.id.homeHuangPai, true)
                            helper.setText(R.id.homeHuangPai, yellow)
                        }
                        if (AppUtils.isNotEmptyString(red) && "0" != red && !SpHelper.isFBHongPai(activity)) {
                            helper.setGone(R.id.homeHongPai, true)
                            helper.setText(R.id.homeHongPai, red)
                        }
                    } catch (e: Exception) {
                    }
                }
                if (AppUtils.isNotEmptyString(awayCard)) {
                    try {
                        val red: String
                        val yellow: String
                        val awayCardList: List<String> = awayCard.split(Regex("-"), limit = 2)
                        red = awayCardList[0]
                        yellow = awayCardList[1]

                        if (AppUtils.isNotEmptyString(yellow) && "0" != yellow && !SpHelper.isFBHuangPai(activity)
                        ) {
                            helper.setGone(R.id.awayHuangPai, true)
                            helper.setText(R.id.awayHuangPai, yellow)
                        }
                        if (AppUtils.isNotEmptyString(red) && "0" != red && !SpHelper.isFBHongPai(activity)) {
                            helper.setGone(R.id.awayHongPai, true)
                            helper.setText(R.id.awayHongPai, red)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Same card parsing as convertMatchHongHuangPai, written to the second layout's left and
         * right views.
         */
        private fun convertMatchHongHuangPaiType1(helper: BaseViewHolder, item: JSONObject) {
            helper.setGone(R.id.leftRedCard, false)
            helper.setGone(R.id.leftYellowCard, false)
            helper.setGone(R.id.rightRedCard, false)
            helper.setGone(R.id.rightYellowCard, false)
            val card = item.getJSONArray("card")
            if (AppUtils.isNotEmptyArray(card)) {
                val homeCard = card.getString(0)
                val awayCard = card.getString(1)
                if (AppUtils.isNotEmptyString(homeCard)) {
                    try {
                        val red: String
                        val yellow: String
                        val homeCardList: List<String> = homeCard.split(Regex("-"), limit = 2)
                        red = homeCardList[0]
                        yellow = homeCardList[1]

                        if (AppUtils.isNotEmptyString(yellow) && "0" != yellow && !SpHelper.isFBHuangPai(activity)
                        ) {
                            helper.setGone(R.id.leftYellowCard, true)
                            helper.setText(R.id.leftYellowCard, yellow)
                        }
                        if (AppUtils.isNotEmptyString(red) && "0" != red && !SpHelper.isFBHongPai(activity)) {
                            helper.setGone(R.id.leftRedCard, true)
                            helper.setText(R.id.leftRedCard, red)
                        }
                    } catch (e: Exception) {
                    }
                }
                if (AppUtils.isNotEmptyString(awayCard)) {
                    try {
                        val red: String
                        val yellow: String
                        val awayCardList: List<String> = awayCard.split(Regex("-"), limit = 2)
                        red = awayCardList[0]
                        yellow = awayCardList[1]

                        if (AppUtils.isNotEmptyString(yellow) && "0" != yellow && !SpHelper.isFBHuangPai(activity)
                        ) {
                            helper.setGone(R.id.rightYellowCard, true)
                            helper.setText(R.id.rightYellowCard, yellow)
                        }
                        if (AppUtils.isNotEmptyString(red) && "0" != red && !SpHelper.isFBHongPai(activity)) {
                            helper.setGone(R.id.rightRedCard, true)
                            helper.setText(R.id.rightRedCard, red)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Sets dashes first, then fills from score: score[0] is half time and score[1] full time,
         * both "home:away". When isFBBanChangBiFen returns true, half time is blanked. The colours
         * apply to full time only, and only once it parses.
         */
        private fun convertMatchScore(
            helper: BaseViewHolder,
            item: JSONObject,
            homeC: Int,
            awayC: Int
        ) {
            helper.setText(R.id.homeBanChangFen, "-")
            helper.setText(R.id.awayBanChangFen, "-")
            helper.setGone(R.id.homeQuanChangFen, true)
            helper.setGone(R.id.awayQuanChangFen, true)
            helper.setText(R.id.homeQuanChangFen, "-")
            helper.setText(R.id.awayQuanChangFen, "-")
            try {
                val score = item.getJSONArray("score")
                if (SpHelper.isFBBanChangBiFen(
                        activity
                    )
                ) {
                    helper.setText(R.id.homeBanChangFen, "")
                    helper.setText(R.id.awayBanChangFen, "")
                } else {
                    val homeBanChangFen = score.getString(0)
                    val spt: List<String> = homeBanChangFen.split(Regex(":"), limit = 2)
                    val bhScore = spt[0]
                    val baScore = spt[1]

                    helper.setText(R.id.homeBanChangFen, bhScore)
                    helper.setText(R.id.awayBanChangFen, baScore)
                }

                val homeQuanChangFen = score.getString(1)
                val spt: List<String> = homeQuanChangFen.split(Regex(":"), limit = 2)
                val qhScore = spt[0]
                val qaScore = spt[1]

                helper.setText(R.id.homeQuanChangFen, qhScore)
                helper.setText(R.id.awayQuanChangFen, qaScore)

                helper.setTextColor(R.id.homeQuanChangFen, homeC)
                helper.setTextColor(R.id.awayQuanChangFen, awayC)
            } catch (e: Exception) {
            }
        }

        /**
         * For the second layout, half time goes into one view as "h-a", so "1:0" becomes "1-0".
         */
        private fun convertMatchScoreType1(
            helper: BaseViewHolder,
            item: JSONObject,
            homeC: Int,
            awayC: Int
        ) {
            helper.setText(R.id.halfScore, "")
            helper.setText(R.id.leftScore, "-")
            helper.setText(R.id.rightScore, "-")
            try {
                val score = item.getJSONArray("score")
                if (SpHelper.isFBBanChangBiFen(
                        activity
                    )
                ) {
                    helper.setText(R.id.halfScore, "")
                } else {
                    val homeBanChangFen = score.getString(0)
                    val spt: List<String> = homeBanChangFen.split(Regex(":"), limit = 2)
                    val bhScore = spt[0]
                    val baScore = spt[1]

                    helper.setText(R.id.halfScore, "$bhScore-$baScore")
                }

                val homeQuanChangFen = score.getString(1)
                val spt: List<String> = homeQuanChangFen.split(Regex(":"), limit = 2)
                val qhScore = spt[0]
                val qaScore = spt[1]

                helper.setText(R.id.leftScore, qhScore)
                helper.setText(R.id.rightScore, qaScore)

                helper.setTextColor(R.id.leftScore, homeC)
                helper.setTextColor(R.id.rightScore, awayC)
            } catch (e: Exception) {
            }
        }

        /**
         * Fills the three odds cells from a ';'-separated string and marks each one that moved
         * against the Last string. A higher value gets an up background and a lower one a down
         * background. getFBZhiShuUpDown 0 means green up and red down; other values swap them.
         * Example: "0.95;0.5;0.90" against "0.90;0.5;0.95" marks tv04 up, leaves tv05 and marks
         * tv06 down. A part that fails to parse skips the rest of its cell.
         */
        open fun convertMatchZhiShu2(
            helper: BaseViewHolder, item: JSONObject,
            oddsAsia: String?, oddsAsiaLast: String?,
            type: Int
        ) {
            // True only in the europe mode (type 1), where the middle cell gets the darker colour.
            val beautifulOdds = type == 1
            if (oddsAsia != null) {
                val zhiShus = oddsAsia.split(";")
                val zhiShusLast =
                    oddsAsiaLast?.split(";") ?: listOf()
                if (zhiShus.isNotEmpty()) {
                    try {
                        val odds = zhiShus[0].toDouble()
                        helper.setText(
                            R.id.tv04,
                            MainActivity.formatShowOdds(
                                activity, odds, type
                            )
                        )
                        if (zhiShusLast.isNotEmpty()) {
                            val oddsLast =
                                zhiShusLast[0].toDouble()
                            if (odds > oddsLast) {
                                helper.setTextColor(R.id.tv04, Color.WHITE)
                                if (SpHelper.getFBZhiShuUpDown(
                                        activity
                                    ) == 0
                                ) {
                                    helper.setBackgroundRes(R.id.tv04, R.mipmap.green_up)
                                } else {
                                    helper.setBackgroundRes(R.id.tv04, R.mipmap.red_up)
                                }
                            } else if (odds < oddsLast) {
                                helper.setTextColor(R.id.tv04, Color.WHITE)
                                if (SpHelper.getFBZhiShuUpDown(
                                        activity
                                    ) == 0
                                ) {
                                    helper.setBackgroundRes(R.id.tv04, R.mipmap.red_down)
                                } else {
                                    helper.setBackgroundRes(R.id.tv04, R.mipmap.green_down)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    if (zhiShus.size > 1) {
                        try {
                            val odds = zhiShus[1].toDouble()
                            helper.setText(
                                R.id.tv05,
                                MainActivity.formatShowOdds(activity, odds, type, true)
                            )

                            if (beautifulOdds) {
                                helper.setTextColor(R.id.tv05, -0xCCCCCD)
                            } else {
                                helper.setTextColor(R.id.tv05, -0x666667)
                            }

                            if (zhiShusLast.isNotEmpty()) {
                                val oddsLast =
                                    zhiShusLast[1].toDouble()
                                if (odds > oddsLast) {
                                    helper.setTextColor(R.id.tv05, Color.WHITE)
                                    if (SpHelper.getFBZhiShuUpDown(
                                            activity
                                        ) == 0
                                    ) {
                                        helper.setBackgroundRes(R.id.tv05, R.mipmap.green_up)
                                    } else {
                                        helper.setBackgroundRes(R.id.tv05, R.mipmap.red_up)
                                    }
                                } else if (odds < oddsLast) {
                                    helper.setTextColor(R.id.tv05, Color.WHITE)
                                    if (SpHelper.getFBZhiShuUpDown(
                                            activity
                                        ) == 0
                                    ) {
                                        helper.setBackgroundRes(R.id.tv05, R.mipmap.red_down)
                                    } else {
                                        helper.setBackgroundRes(R.id.tv05, R.mipmap.green_down)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }

                        if (zhiShus.size > 2) {
                            try {
                                val odds = zhiShus[2].toDouble()
                                helper.setText(
                                    R.id.tv06,
                                    MainActivity.formatShowOdds(activity, odds, type)
                                )
                                // The third cell compares only when the Last string also has a
                                // third part.
                                if (zhiShusLast.size > 2) {
                                    val oddsLast = zhiShusLast[2].toDouble()
                                    if (odds > oddsLast) {
                                        helper.setTextColor(R.id.tv06, Color.WHITE)
                                        if (SpHelper.getFBZhiShuUpDown(
                                                activity
                                            ) == 0
                                        ) {
                                            helper.setBackgroundRes(R.id.tv06, R.mipmap.green_up)
                                        } else {
                                            helper.setBackgroundRes(R.id.tv06, R.mipmap.red_up)
                                        }
                                    } else if (odds < oddsLast) {
                                        helper.setTextColor(R.id.tv06, Color.WHITE)
                                        if (SpHelper.getFBZhiShuUpDown(
                                                activity
                                            ) == 0
                                        ) {
                                            helper.setBackgroundRes(R.id.tv06, R.mipmap.red_down)
                                        } else {
                                            helper.setBackgroundRes(R.id.tv06, R.mipmap.green_down)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }

        /**
         * Second-layout odds: each movement is shown only by text colour, using the same swap on
         * getFBZhiShuUpDown, and no background is set.
         */
        open fun convertMatchZhiShu2Type1(
            helper: BaseViewHolder, item: JSONObject,
            oddsAsia: String?, oddsAsiaLast: String?,
            type: Int
        ) {
            if (oddsAsia != null) {
                val zhiShus = oddsAsia.split(";")
                val zhiShusLast =
                    oddsAsiaLast?.split(";") ?: listOf()
                if (zhiShus.isNotEmpty()) {
                    try {
                        val odds = zhiShus[0].toDouble()
                        helper.setText(
                            R.id.odds1,
                            MainActivity.formatShowOdds(
                                activity, odds, type
                            )
                        )
                        if (zhiShusLast.isNotEmpty()) {
                            val oddsLast =
                                zhiShusLast[0].toDouble()
                            if (odds > oddsLast) {
                                if (SpHelper.getFBZhiShuUpDown(
                                        activity
                                    ) == 0
                                ) {
                                    helper.setTextColor(R.id.odds1, -0xD851A0)
                                } else {
                                    helper.setTextColor(R.id.odds1, -0x1C7BC)
                                }
                            } else if (odds < oddsLast) {
                                if (SpHelper.getFBZhiShuUpDown(
                                        activity
                                    ) == 0
                                ) {
                                    helper.setTextColor(R.id.odds1, -0x1C7BC)
                                } else {
                                    helper.setTextColor(R.id.odds1, -0xD851A0)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    if (zhiShus.size > 1) {
                        try {
                            val odds = zhiShus[1].toDouble()
                            helper.setText(
                                R.id.odds2,
                                MainActivity.formatShowOdds(activity, odds, type, true)
                            )
                            if (zhiShusLast.isNotEmpty()) {
                                val oddsLast =
                                    zhiShusLast[1].toDouble()
                                if (odds > oddsLast) {
                                    if (SpHelper.getFBZhiShuUpDown(
                                            activity
                                        ) == 0
                                    ) {
                                        helper.setTextColor(R.id.odds2, -0xD851A0)
                                    } else {
                                        helper.setTextColor(R.id.odds2, -0x1C7BC)
                                    }
                                } else if (odds < oddsLast) {
                                    if (SpHelper.getFBZhiShuUpDown(
                                            activity
                                        ) == 0
                                    ) {
                                        helper.setTextColor(R.id.odds2, -0x1C7BC)
                                    } else {
                                        helper.setTextColor(R.id.odds2, -0xD851A0)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }

                        if (zhiShus.size > 2) {
                            try {
                                val odds = zhiShus[2].toDouble()
                                helper.setText(
                                    R.id.odds3,
                                    MainActivity.formatShowOdds(activity, odds, type)
                                )
                                if (zhiShusLast.size > 2) {
                                    val oddsLast = zhiShusLast[2].toDouble()
                                    if (odds > oddsLast) {
                                        if (SpHelper.getFBZhiShuUpDown(
                                                activity
                                            ) == 0
                                        ) {
                                            helper.setTextColor(R.id.odds3, -0xD851A0)
                                        } else {
                                            helper.setTextColor(R.id.odds3, -0x1C7BC)
                                        }
                                    } else if (odds < oddsLast) {
                                        if (SpHelper.getFBZhiShuUpDown(
                                                activity
                                            ) == 0
                                        ) {
                                            helper.setTextColor(R.id.odds3, -0x1C7BC)
                                        } else {
                                            helper.setTextColor(R.id.odds3, -0xD851A0)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }

        /**
         * Binds the second match layout with the same flow as convertMatchType0 but different view
         * ids. It shows "VS" before kickoff and "-" otherwise, and the half-time score sits in one
         * view.
         */
        open fun convertMatchType1(helper: BaseViewHolder, item: JSONObject) {
            val itemMain = helper.getView<CardView>(R.id.itemMain)

            itemMain.tag = item
            itemMain.setOnClickListener(getMatchClick())

            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            val collected = item.getIntValue("collected")
            if (collected == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.tag = item
            collectIv.setOnClickListener(getCollectClick())

            convertMatchTime(helper, item)

            convertLotteryNumber1(helper, item)

            helper.setGone(R.id.singleTv, false)
            if (!SpHelper.isFBJingZuDanGuan(activity)) {
                val matchSingle = item.getBooleanValue("matchSingle")
                if (matchSingle) {
                    helper.setGone(R.id.singleTv, true)
                }
            }

            helper.setGone(R.id.newGenTv, false)

            val activeFlag = helper.getView<TextView>(R.id.activeFlag)
            activeFlag.visibility = View.GONE

            val homeLogo = helper.getView<ImageView>(R.id.leftLogo)
            Glide.with(activity)
                .load(item.getString("homeLogo"))
                .placeholder(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .error(R.mipmap.fb_team_default)
                .circleCrop()
                .into(homeLogo)
            val awayLogo = helper.getView<ImageView>(R.id.rightLogo)
            Glide.with(activity).load(item.getString("awayLogo"))
                .placeholder(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .error(R.mipmap.fb_team_default)
                .circleCrop()
                .into(awayLogo)
            homeLogo.visibility = View.VISIBLE
            awayLogo.visibility = View.VISIBLE
            if (SpHelper.isFBTeamLogoOn(activity)) {
                homeLogo.visibility = View.GONE
                awayLogo.visibility = View.GONE
            }
            val homeName = helper.getView<TextView>(R.id.leftName)
            val awayName = helper.getView<TextView>(R.id.rightName)

            helper.setTextColor(R.id.leftName, Color.BLACK)
            helper.setTextColor(R.id.rightName, Color.BLACK)

            homeName.text = item.getString("homeName")
            if (SpHelper.getFBTeamNameType(activity) == 1) {
                val homeNameShort = item.getString("homeNameShort")
                if (!homeNameShort.isNullOrEmpty()) {
                    homeName.text = homeNameShort
                }
            }

            val goalHome = item.getLongValue("goalHomeTime")
            if (System.currentTimeMillis() - goalHome < 1000 * 10) {
                homeName.setTextColor(activity.resources.getColor(R.color.colorAccent))
            } else {
                homeName.setTextColor(Color.BLACK)
            }

            awayName.text = item.getString("awayName")
            if (SpHelper.getFBTeamNameType(activity) == 1) {
                val awayNameShort = item.getString("awayNameShort")
                if (!awayNameShort.isNullOrEmpty()) {
                    awayName.text = awayNameShort
                }
            }

            val goalAway = item.getLongValue("goalAwayTime")
            if (System.currentTimeMillis() - goalAway < 1000 * 10) {
                awayName.setTextColor(activity.resources.getColor(R.color.colorAccent))
            } else {
                awayName.setTextColor(Color.BLACK)
            }

            helper.setText(R.id.leftRank, "")
            helper.setText(R.id.rightRank, "")
            if (!SpHelper.isFBLianSaiPaiMing(activity)) {
                val homeRank = item.getString("homeRank")
                if (AppUtils.isNotEmptyString(homeRank)) {
                    helper.setText(R.id.leftRank, "[$homeRank]")
                }

                val awayRank = item.getString("awayRank")
                if (AppUtils.isNotEmptyString(awayRank)) {
                    helper.setText(R.id.rightRank, "[$awayRank]")
                }
            }

            // The odds are reset to empty grey text, and they stay empty when odds are hidden or
            // isFBPeiLvOn is true.
            helper.setTextColor(R.id.odds1, -0x666667)
            helper.setTextColor(R.id.odds2, -0x666667)
            helper.setTextColor(R.id.odds3, -0x666667)
            helper.setText(R.id.odds1, "")
            helper.setText(R.id.odds2, "")
            helper.setText(R.id.odds3, "")

            if (AnalysisConfig.isOddsHidden(activity) ||
                SpHelper.isFBPeiLvOn(activity)
            ) {
                // no odds
            } else {
                when (SpHelper.getFBZhiShuMode(activity)) {
                    0 -> {
                        convertMatchZhiShu2Type1(
                            helper, item,
                            item.getString("oddsAsia"),
                            item.getString("oddsAsiaLast"),
                            0
                        )
                    }

                    1 -> {
                        convertMatchZhiShu2Type1(
                            helper, item,
                            item.getString("oddsEurope"),
                            item.getString("oddsEuropeLast"),
                            1
                        )
                    }

                    2 -> {
                        convertMatchZhiShu2Type1(
                            helper, item,
                            item.getString("bigsmall"),
                            item.getString("bigsmallLast"),
                            2
                        )
                    }
                }
            }

            helper.setGone(R.id.collectIv, true)

            helper.setGone(R.id.newPlanTv, false)
            helper.setGone(R.id.nbExpertPlan, false)

            val localStatus = getLocalMatchStatus(
                item.getIntValue("status")
            )
            when (localStatus) {
                LOCAL_STATUS_LIVE -> {
                    // Live rows use a fixed colour value here rather than colorAccent as in the
                    // first layout.
                    helper.setTextColor(R.id.activeTime, -0x1C7BC)
                    if (item.getIntValue("status") == 9) {
                        helper.setText(
                            R.id.activeTime,
                            activity.getString(R.string.penalty)
                        )
                    } else {
                        helper.setText(R.id.activeTime, item.getString("elapsedTime"))
                    }

                    activeFlag.visibility = View.VISIBLE
                    if (activeFlag.tag == null) {
                        val objectAnimator =
                            ObjectAnimator.ofFloat(
                                activeFlag,
                                "alpha",
                                1f, 0f
                            )
                        objectAnimator.duration = 500
                        objectAnimator.repeatMode = ValueAnimator.REVERSE
                        objectAnimator.repeatCount = ValueAnimator.INFINITE
                        objectAnimator.start()
                        activeFlag.tag = objectAnimator
                    }

                    helper.setGone(R.id.jiaoQiu, !SpHelper.isFBJiaoQiuDeFen(activity))
                    helper.setText(R.id.jiaoQiuScore, item.getString("corner"))

                    convertMatchHongHuangPaiType1(helper, item)
                    // The separator takes the live colour while a match runs.
                    helper.setText(R.id.vs, "-")
                    helper.setTextColor(R.id.vs, -0x1C7BC)

                    convertMatchScoreType1(
                        helper,
                        item,
                        -0x1C7BC,
                        -0x1C7BC
                    )
                }

                LOCAL_STATUS_NO_START -> {
                    helper.setTextColor(R.id.activeTime, -0x666667)
                    helper.setText(
                        R.id.activeTime,
                        activity.getString(R.string.will_s)
                    )
                    helper.setGone(R.id.jiaoQiu, false)

                    if (FragmentMatchSettingFB.showMatchPlan(activity)) {
                        val topExpertPlanCount = item.getIntValue("topExpertPlanCount")
                        val topExpertPlan = item.getBooleanValue("topExpertPlan")
                        val topExpertLogo = item.getString("topExpertLogo")
                        if (topExpertPlanCount > 0) {
                            if (topExpertPlan) {
                                helper.setGone(R.id.nbExpertPlan, true)

                                val nbExpertLogo = helper.getView<ImageView>(R.id.nbExpertLogo)
                                Glide.with(activity)
                                    .load(topExpertLogo)
                                    .placeholder(R.mipmap.no_login_user_logo)
                                    .error(R.mipmap.no_login_user_logo)
                                    .circleCrop()
                                    .into(nbExpertLogo)
                            } else {
                                helper.setGone(R.id.newPlanTv, true)
                                val xPlan = activity.getString(R.string.x_plan)
                                val newPlanStr = String.format(xPlan, topExpertPlanCount)
                                helper.setText(R.id.newPlanTv, newPlanStr)
                            }
                        }
                    }
                    if (FragmentMatchSettingFB.showMatchGen(activity)) {
                        val matchOnlyNews = item.getBooleanValue("matchOnlyNews")
                        if (matchOnlyNews) {
                            helper.setGone(R.id.newGenTv, true)
                            helper.setText(
                                R.id.newGenTv,
                                activity.getString(R.string.exclusive_gen_s)
                            )
                            helper.setTextColor(R.id.newGenTv, -0x1C7BC)
                            helper.setBackgroundRes(
                                R.id.newGenTv,
                                R.drawable.shape_c_2_ffe4e6
                            )
                        } else {
                            val matchNews = item.getBooleanValue("matchNews")
                            if (matchNews) {
                                helper.setGone(R.id.newGenTv, true)
                                helper.setText(
                                    R.id.newGenTv,
                                    activity.getString(R.string.intelligence)
                                )
                                helper.setTextColor(R.id.newGenTv, -0xFF7D20)
                                helper.setBackgroundRes(
                                    R.id.newGenTv,
                                    R.drawable.shape_c_2_e1f3ff
                                )
                            }
                        }
                    }
                    helper.setGone(R.id.leftRedCard, false)
                    helper.setGone(R.id.leftYellowCard, false)
                    helper.setGone(R.id.rightRedCard, false)
                    helper.setGone(R.id.rightYellowCard, false)
                    // Not-started rows show "VS" in grey and clear every score and card view.
                    helper.setText(R.id.vs, "VS")
                    helper.setTextColor(R.id.vs, -0x666667)
                    helper.setText(R.id.leftScore, "")
                    helper.setText(R.id.rightScore, "")
                    helper.setText(R.id.halfScore, "")
                }

                LOCAL_STATUS_END, LOCAL_STATUS_OTHER -> {
                    if (item.getIntValue("collected") != 1) {
                        helper.setGone(R.id.collectIv, false)
                    }

                    helper.setTextColor(R.id.activeTime, -0x666667)

                    helper.setText(
                        R.id.activeTime,
                        getItemStatusText(
                            activity,
                            item.getIntValue("status")
                        )
                    )

                    helper.setGone(R.id.jiaoQiu, !SpHelper.isFBJiaoQiuDeFen(activity))
                    helper.setText(R.id.jiaoQiuScore, item.getString("corner"))

                    convertMatchHongHuangPaiType1(helper, item)
                    helper.setText(R.id.vs, "-")
                    helper.setTextColor(R.id.vs, -0x99999A)

                    try {
                        val scoreStr0: String =
                            item.getJSONArray("score").getString(1)
                        val spt0: String =
                            scoreStr0.split(Regex(":"), limit = 2)[0]
                        val spt1: String =
                            scoreStr0.split(Regex(":"), limit = 2)[1]
                        // Example: "2:1" makes the home score black and the away score and name
                        // grey, and turns the separator black; a draw greys both sides and leaves
                        // the separator grey.
                        if (spt0.toInt() > spt1.toInt()) {
                            convertMatchScoreType1(
                                helper,
                                item,
                                Color.BLACK,
                                -0x99999A
                            )
                            awayName.setTextColor(-0x99999A)

                            helper.setTextColor(R.id.vs, Color.BLACK)
                        } else if (spt0.toInt() < spt1.toInt()) {
                            convertMatchScoreType1(
                                helper,
                                item,
                                -0x99999A,
                                Color.BLACK
                            )
                            homeName.setTextColor(-0x99999A)

                            helper.setTextColor(R.id.vs, Color.BLACK)
                        } else {
                            convertMatchScoreType1(
                                helper,
                                item,
                                -0x99999A,
                                -0x99999A
                            )

                            homeName.setTextColor(-0x99999A)
                            awayName.setTextColor(-0x99999A)
                        }
                    } catch (e: Exception) {
                        convertMatchScoreType1(
                            helper,
                            item,
                            -0x99999A,
                            -0x99999A
                        )

                        homeName.setTextColor(-0x99999A)
                        awayName.setTextColor(-0x99999A)
                    }

                    // 3 is LOCAL_STATUS_OTHER, so those rows grey out names, scores and the
                    // separator.
                    if (localStatus == 3) {
                        homeName.setTextColor(-0x666667)
                        awayName.setTextColor(-0x666667)
                        helper.setTextColor(R.id.leftScore, -0x666667)
                        helper.setTextColor(R.id.rightScore, -0x666667)
                        helper.setTextColor(R.id.vs, -0x666667)
                    }
                }
            }
            convertTrendMap(helper, item)

            convertRemark(helper, item)

            val matchHint = item.getString("desc")
            if (matchHint.isNullOrEmpty()) {
                helper.setGone(R.id.matchHint, false)
            } else {
                helper.setGone(R.id.matchHint, true)
                helper.setText(R.id.matchHint, matchHint)
            }
        }

        open fun getCollectClick(): View.OnClickListener {
            return collectClick
        }

        /**
         * Toggles collection of this match in category 1 through CollectManager. The icon is not
         * changed here; doCollect updates it when a type 1 ACTION_COLLECT_CHANGED broadcast
         * arrives.
         */
        private val collectClick: View.OnClickListener = View.OnClickListener {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")
            val matchId = item.getLongValue("matchId")
            if (collected == 1) {
                CollectManager.instance.cancelCollect(
                    activity,
                    1,
                    JSONArray(listOf(matchId))
                )
            } else {
                CollectManager.instance.collect(
                    activity,
                    1, JSONArray(
                        listOf(matchId)
                    )
                )
            }
        }
    }

    /**
     * The adapter this page uses. Headers get a fixed 90° arrow, tapping the toggle opens the
     * league screen instead of collapsing the league, and the count stays empty because
     * convertLeague clears it and this override writes nothing.
     */
    inner class DateMatchAdapter : MyAdapter(this@FragmentMainFootballPage.activity) {
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            super.convertLeague(helper, item)
            helper.getView<ImageView>(R.id.open).rotation = 90f
        }

        override fun onOpenClick(v: View) {
            // Routing to onLeagueClick means a league's matches are never removed from the list on
            // this page.
            onLeagueClick(v)
        }

        override fun convertLeagueSize(helper: BaseViewHolder, item: JSONObject) {

        }
    }
}
