/*
 * Lists the basketball leagues that have matches on a chosen day, or those with matches in
 * progress when live mode is on. The date strip, the live button, pull-to-refresh and the filter
 * screen all funnel into selectDate. selectDate stores the date, redraws the strip, clears or
 * restores the league and country filter, and calls initNet. initNet starts two independent
 * coroutines: one fetches the live-match count that styles the live button, the other fetches the
 * league list and expert-plan league ids in parallel, then hands the decorated rows to MyAdapter.
 * A non-null liveView tag marks live mode and is read by nearly every method here.
 */
package com.app.alescore.fragment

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
import com.app.alescore.BKLeagueMatchListActivity
import com.app.alescore.BKMatchListByDateActivity
import com.app.alescore.BaseActivity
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
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import java.util.Calendar

/**
 * Bound to the football match layout and binding; its date strip, live button and list are filled
 * with basketball data here.
 */
class FragmentMatchBasketball : DataBindingFragment<FragmentMatchFootballBinding>() {

    companion object {
        /**
         * Broadcast action that opens the filter screen; localReceiver handles it only between its
         * registration in onViewCreated and the view's destruction.
         */
        const val ACTION_ON_SHAI_XUAN_CLICK_BK = "ACTION_ON_SHAI_XUAN_CLICK_BK"

        /**
         * onActivityResult acts on this request code alone, so results that arrive under any other
         * code are dropped.
         */
        private const val REQUEST_CODE_SHAI_XUAN = 1

        /**
         * These four preference keys hold the filter last chosen while viewing today in date mode;
         * selectDate reloads them only when the saved time falls on the current day, so a saved
         * filter lapses once the day changes.
         */
        private const val KEY_LEAGUE_FILTER = "bkLeagueFilterLeague"
        private const val KEY_COUNTRY_FILTER = "bkLeagueFilterCountry"
        private const val KEY_FILTER_TIME = "bkLeagueFilterTime"
        private const val KEY_FILTER_PAGE = "bkLeagueFilterPage"

        /**
         * The itemId stored here is read back in onCreate and later compared with the flag passed
         * to onUserRefresh.
         */
        @JvmStatic
        fun newInstance(itemId: Long): FragmentMatchBasketball {
            val fragment = FragmentMatchBasketball()
            val args = Bundle()
            args.putLong("itemId", itemId)
            fragment.arguments = args
            return fragment
        }

        /**
         * sendBroadcastSync delivers on the calling thread before returning, so the filter screen
         * is launched within this call when the fragment's receiver is registered and options are
         * loaded.
         */
        @JvmStatic
        fun onFilterClick(context: Context) {
            val intent = Intent(ACTION_ON_SHAI_XUAN_CLICK_BK)
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }
    }

    /**
     * Chooses which count fields are read from each league: 0 reads the plain counts, and 3, 4 and
     * 5 read the JC, BD and R14 variants; it is set only through syncFilterType.
     */
    private var filterType = 0

    private lateinit var adapter: MyAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * True when the last selectDate targeted today; onUserVisible then reloads with a fresh today
     * instead of the stored date.
     */
    private var todayMode = false

    /**
     * Selected ids sent as leagueIdList and countryIdList; null means no filter, and both are
     * reset whenever selectDate is called with clearFilter.
     */
    private var leagueSelectedArray: JSONArray? = null
    private var countrySelectedArray: JSONArray? = null
    private var filterPage: Int? = null
    /**
     * Filter options taken from the latest league list response; the filter screen opens only when
     * at least one of them is non-empty.
     */
    private var leagueOpts: JSONArray? = null
    private var countryOpts: JSONArray? = null

    private var itemId = -1L

    /**
     * Reassigned by reference in selectDate, while the calendar receiver changes its time in
     * place.
     */
    var currentDate: Calendar = Calendar.getInstance() as Calendar
    /**
     * Bounds handed to the calendar screen; onViewCreated sets them to the first day of last month
     * and the last day of next month.
     */
    private val minDate: Calendar = Calendar.getInstance()
    private val maxDate: Calendar = Calendar.getInstance()

    /**
     * Starts at -1, so the first onUserVisible always finds more than ten minutes elapsed and
     * loads today.
     */
    private var lastRefreshTime = -1L
    /**
     * Live-match count from the last successful matchLiveCount response; zero disables the live
     * button.
     */
    private var bkLiveSize = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_match_football
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = args.getLong("itemId")
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }

    /**
     * Scrolls this page back to the top when the refresh flag is a Long equal to itemId, and
     * leaves it alone for any other flag. With 50 rows and the first fully visible row at 40, it
     * first jumps to row 20 and then smooth-scrolls to 0; when the first fully visible row is 5,
     * only the smooth scroll runs. The smooth scroller reloads the list when it stops.
     */
    override fun onUserRefresh(refreshFlag: Any?) {
        val selectedItemId = itemId
        if (refreshFlag is Long) {
            if (selectedItemId == refreshFlag) {
                var position = 0
                // Lists longer than ten rows jump to row 20 first, which shortens the animated
                // distance; shorter lists target row 0.
                if (adapter.data.size > 10) {
                    position = 20
                }
                if (position < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
                // Posted so the jump has been laid out before the smooth scroll measures from it.
                activity.window.decorView.post {
                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }
    }

    /**
     * 10 * 60 * 1000 is 600000 ms, so after ten idle minutes, or whenever today was shown, the
     * page returns to today. It keeps the current filter and skips the refresh spinner.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        var calendar: Calendar = this.currentDate
        if (todayMode || System.currentTimeMillis() - lastRefreshTime > 10 * 60 * 1000) {
            calendar = Calendar.getInstance()
        }
        selectDate(calendar!!, false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh reloads the current date with the default clearFilter, so pulling drops
        // any active league or country filter.
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent));
        dataBinding.refreshLayout.setOnRefreshListener { selectDate(currentDate) }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.setLayoutManager(layoutManager);

        // With no item view cache, scrolled-off rows are rebound on return and show the latest
        // counts and labels.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tells MainActivity whether the list has scrolled past its first row, both when
                // scrolling settles and on each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visible = layoutManager.findFirstVisibleItemPosition() > 0
                    MainActivity.sendBottomRefresh(activity, 0, visible);
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var visible = layoutManager.findFirstVisibleItemPosition() > 0
                MainActivity.sendBottomRefresh(activity, 0, visible);

                // The sticky header is recomputed on every scroll step from the first and last
                // visible positions.
                adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
                adapter.convertBottomView(layoutManager.findLastVisibleItemPosition())
            }
        })

        // The clicked view's tag is the league JSON that convertLeague stores on openView; the
        // current date and filterType are passed on with it.
        var onLeagueClick = View.OnClickListener {
            var item = it.tag as JSONObject
            BKLeagueMatchListActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name"),
                currentDate.timeInMillis,
                filterType
            )
        }

        // The adapter must exist before the first scroll callback, since the scroll listener calls
        // into it.
        adapter = MyAdapter(activity, onLeagueClick)
        adapter.bindToRecyclerView(dataBinding.recyclerView);
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until getAllNet finishes its first load, so no empty state
        // flashes before the data arrives.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list comes in one response, so a load-more request is ended at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView);

        // Only the top sticky header is used; there is no bottom one, and the header starts
        // hidden.
        adapter.bottomView = null
        adapter.topView = findViewById(R.id.topView)
        adapter.topView?.visibility = View.GONE

        // A null tag puts the page in date mode at start.
        dataBinding.liveView.tag = null
        dataBinding.downIv.setColorFilter(0xFF7F8C8D.toInt())

        initCalendarUI()

        // Both bounds start at now and keep its time of day. On the 15th of March, minDate goes to
        // February 15 and then February 1, and maxDate goes to May 15, then May 1, then April 30.
        minDate.timeInMillis = System.currentTimeMillis()
        maxDate.timeInMillis = System.currentTimeMillis()
        minDate.add(Calendar.MONTH, -1)
        minDate.set(Calendar.DAY_OF_MONTH, 1)
        maxDate.add(Calendar.MONTH, 2)
        maxDate.set(Calendar.DAY_OF_MONTH, 1)
        maxDate.add(Calendar.DAY_OF_YEAR, -1)

        // The calendar screen is opened with the flag bkMatch; localReceiver acts on
        // ACTION_CALENDAR_SELECTED broadcasts only when they carry that same flag.
        dataBinding.dateView.setOnClickListener {
            MatchMainCalendarActivity.startActivity(activity, currentDate, minDate, maxDate, "bkMatch", null)
        }
        dataBinding.byTimeView.setOnClickListener {
            // Skips the launch when AppUtils.isFastClick reports a repeated tap, so a double tap
            // does not open two screens.
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            BKMatchListByDateActivity.startActivity(activity)
        }
        dataBinding.collectView.setOnClickListener {
            App.openCollectCenter(activity, 1)
        }
        dataBinding.databaseView.setOnClickListener {
            App.openLeagueDatabase(activity, 1)
        }

        // The receiver is registered each time the view is created, and the observer below
        // unregisters it.
        val filter = IntentFilter()
        filter.addAction(ACTION_ON_SHAI_XUAN_CLICK_BK)
        filter.addAction("ACTION_CALENDAR_SELECTED")

        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)

        // The receiver registered in onViewCreated is unregistered when the view lifecycle reaches
        // DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }

    /**
     * Handles the two local actions registered in onViewCreated; both run on the main thread and
     * touch the binding directly.
     */
    private var localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var action = intent.getAction()
            when (action) {
                // The filter screen receives the last options, each replaced by an empty array
                // when null, together with the current selections and filterPage.
                ACTION_ON_SHAI_XUAN_CLICK_BK -> {
                    if (AppUtils.isNotEmpty(leagueOpts) || AppUtils.isNotEmpty(countryOpts)) {
                        LeagueAndCountryFilterActivity.startActivityForResult(
                            this@FragmentMatchBasketball,
                            leagueOpts ?: JSONArray(), leagueSelectedArray, countryOpts ?: JSONArray(), countrySelectedArray, filterPage,
                            1, 1
                        )
                    }
                }

                "ACTION_CALENDAR_SELECTED" -> {
                    // Broadcasts from other screens carry other flags and fall through the when
                    // untouched.
                    var flag = intent.getStringExtra("flag")
                    when (flag) {
                        "bkMatch" -> {
                            // A missing calendar extra keeps the current time. The page leaves
                            // live mode, and selectDate then clears the filter and reloads.
                            currentDate.timeInMillis =
                                intent.getLongExtra("calendar", currentDate.timeInMillis)
                            dataBinding.liveView.tag = null
                            initLiveView()
                            selectDate(currentDate)
                        }
                    }
                }
            }
        }
    }

    /**
     * The two coroutines run independently, so either the live count or the league list may finish
     * first.
     */
    private fun initNet() {
        checkLiveMatchCount()
        getAllNet()
    }

    /**
     * Sets one of three looks for the live button: live mode on, live mode off, or disabled when
     * no matches are live. Each enabled look installs a click handler that flips the tag, restyles
     * the button and reloads. The count text is cleared when nothing is live.
     */
    private fun initLiveView() {
        if (bkLiveSize > 0) {
            dataBinding.liveViewTv.text = bkLiveSize.toString()
            if (dataBinding.liveView.tag !== null) {
                dataBinding.liveViewIv.setImageResource(R.mipmap.live_time_icon_selected)
                dataBinding.liveView.setBackgroundResource(R.drawable.shape_c_4_color_accent)
                dataBinding.liveViewTv.setTextColor(Color.WHITE)

                // Leaving live mode reloads the stored date and clears the filter.
                dataBinding.liveView.setOnClickListener {
                    dataBinding.liveView.tag = null
                    initLiveView()
                    selectDate(currentDate)
                }
            } else {
                dataBinding.liveViewIv.setImageResource(R.mipmap.live_time_icon)
                dataBinding.liveView.setBackgroundResource(R.drawable.shape_c_4_line_eeeeee_bg_ffffff)
                dataBinding.liveViewTv.setTextColor(resources.getColor(com.mobile.auth.R.color.colorAccent))
                // Entering live mode always loads today, whatever date was shown.
                dataBinding.liveView.setOnClickListener {
                    dataBinding.liveView.tag = true
                    initLiveView()
                    selectDate(Calendar.getInstance())
                }
            }
        } else {
            dataBinding.liveViewTv.text = ""
            dataBinding.liveViewIv.setImageResource(R.mipmap.live_time_icon_disable)
            dataBinding.liveView.setBackgroundResource(R.drawable.shape_c_4_line_eeeeee_bg_ffffff)
            dataBinding.liveView.isClickable = false
        }
    }

    /**
     * Runs on the lifecycle scope's main dispatcher; the network calls and the plan marking are
     * moved to IO, and the adapter is updated back on main.
     */
    private fun getAllNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var leagueListDeferred = async(Dispatchers.IO) {
                getLeagueListNet()
            }
            var planDeferred = async(Dispatchers.IO) {
                // The plan request uses sportType 2 and, like the league request, sends a null
                // date in live mode.
                var p = MainActivity.createCommonParams(activity, "getExpertPlanRcordMatchId");
                p.put("sportType", 2)
                p.put(
                    "date",
                    if (dataBinding.liveView.tag != null) null else AppUtils.formatDateTime(
                        currentDate.time,
                        "yyyy-MM-dd"
                    )
                )
                // Any failure turns into null, so a broken plan response just leaves the plan
                // marks off.
                try {
                    JSON.parseObject(
                        HttpClient.postString().url(ApiUrls.API_URL).content(p.toJSONString()).build()
                            .execute().body?.string()
                    );
                } catch (e: Exception) {
                    e.printStackTrace();
                    null
                }
            }
            var leagueList = leagueListDeferred.await()
            var planIdList = planDeferred.await()

            // After getLeagueListNet, data holds the decorated array, label rows included.
            val dataL = leagueList?.getJSONArray("data");
            val planIdJsonArray = planIdList?.getJSONObject("data")?.getJSONArray("leagueIdList");
            // Mark the leagues that have expert plans
            async(Dispatchers.IO) {
                if (!dataL.isNullOrEmpty() && !planIdJsonArray.isNullOrEmpty()) {
                    for (o in dataL!!) {
                        val league = o as JSONObject
                        var hasPlan = false
                        for (i in 0 until planIdJsonArray.size) {
                            if (league.getLongValue("id") == planIdJsonArray.getLongValue(i)) {
                                hasPlan = true;
                                break;
                            }
                        }
                        league["expertPlan"] = hasPlan
                    }
                }
                true
            }.await()

            // Stops the spinner and allows the empty view, so a day with no leagues now shows it.
            AppUtils.stopRefresh(dataBinding.refreshLayout);
            adapter.isUseEmpty(true)
            // A null response or a missing data array yields an empty list.
            adapter.setNewData(ArrayList<JSONObject>().apply {
                leagueList?.getJSONArray("data")?.toJavaList(JSONObject::class.java)
                    ?.let { addAll(it) }
            })
            // In live mode, league rows show only the in-progress count instead of a fraction.
            adapter.showAllCount = dataBinding.liveView.tag == null

            adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
            adapter.convertBottomView(layoutManager.findLastVisibleItemPosition())
            lastRefreshTime = System.currentTimeMillis()

            // The main match screen receives the summed matchCount only while a league or country
            // filter is active; otherwise it receives 0. The second argument is 1 in both calls.
            if (AppUtils.isNotEmpty(leagueSelectedArray) || AppUtils.isNotEmpty(countrySelectedArray)) {
                FragmentMainMatch.updateMatchCount(activity, 1, leagueList?.getIntValue("matchCount") ?: 0)
            } else {
                FragmentMainMatch.updateMatchCount(activity, 1, 0)
            }
        }
    }

    /**
     * The request is kept in call so it can be cancelled with the coroutine. A failed or
     * unparsable response leaves bkLiveSize and the live button unchanged; a response without data
     * resets the count to 0.
     */
    private fun checkLiveMatchCount() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var call: HttpCall? = null
            var remoteDeferred = async(Dispatchers.IO) {
                MainActivity.createCommonParams(
                    activity,
                    "matchLiveCount"
                ).let { params ->
                    return@async try {
                        call = HttpClient.postString().url(ApiUrls.API_URL)
                            .content(params.toJSONString()).build()
                        JSON.parseObject(call!!.execute().body!!.string())
                    } catch (e: Exception) {
                        e.printStackTrace();
                        null
                    }
                }
            }
            // Cancel the pending request when the coroutine is cancelled
            remoteDeferred.invokeOnCompletion {
                // call is still null if cancellation came before the request was built.
                if (remoteDeferred.isCancelled) {
                    call?.cancel()
                }
            }
            var data = remoteDeferred.await()
            // Only a parsed response restyles the button.
            if (data != null) {
                var destData = data.getJSONObject("data")
                if (destData != null) {
                    bkLiveSize = destData.getIntValue("bkLiveSize")
                } else {
                    bkLiveSize = 0
                }
                initLiveView()
            }
        }
    }

    /**
     * Blocking request called from an IO coroutine. It also replaces leagueOpts and countryOpts as
     * a side effect. The result's data becomes the decorated league array, including label and add
     * rows, and a summed matchCount is added beside it; any exception returns null.
     */
    fun getLeagueListNet(): JSONObject? {
        var p = MainActivity.createCommonParams(activity, "getBkLeagueListByDate");
        p.put("filter", 0)
        // dataType 0 asks for the given date and 1 for live matches, in which case the date is
        // sent as null.
        p.put("dataType", if (dataBinding.liveView.tag == null) 0 else 1)
        p.put(
            "date",
            if (dataBinding.liveView.tag != null) null else AppUtils.formatDateTime(
                currentDate.time,
                "yyyy-MM-dd"
            )
        )
        p.put("countryIdList", countrySelectedArray)
        p.put("leagueIdList", leagueSelectedArray)
        // The filter itself is always 0 and no followed-league ids are sent.
        p.put("attentionLeagueIdList", null)
        try {
            var result = JSON.parseObject(
                HttpClient.postString().url(ApiUrls.API_URL).content(p.toJSONString()).build().execute().body!!.string()
            )
            var temp = result.getJSONObject("data")
            if (temp != null) {
                var jsonArray = temp.getJSONArray("leagueList")
                // These fields are written from the IO thread and read later by localReceiver on
                // the main thread.
                leagueOpts = temp.getJSONArray("filterLeagueList")
                countryOpts = temp.getJSONArray("countryList")
                var matchCount = 0
                if (jsonArray != null) {
                    // In live mode, leagues whose in-progress count for the current filterType is
                    // zero or less are dropped.
                    if (dataBinding.liveView.tag != null) {
                        jsonArray.removeAll {
                            var item = it as JSONObject
                            getMatchIngCountByFilterType(item) <= 0
                        }
                    }
                    // Groups rows as collected, then simple, then the rest; the sort is stable, so
                    // server order holds within each group.
                    if (jsonArray.size > 1) {
                        jsonArray.sortWith(LeagueOrderComparator())
                    }
                    // Each index records the first row of its group after sorting, and -1 means
                    // the group is empty.
                    var myLeagueIndex = -1
                    var generalIndex = -1
                    var otherIndex = -1
                    for (i in 0 until jsonArray.size) {
                        var item = jsonArray.getJSONObject(i)
                        if (CollectManager.containsCollectId(
                                4,
                                item.getLongValue("id")
                            )
                        ) {
                            item["labelType"] = 3
                            if (myLeagueIndex == -1) {
                                myLeagueIndex = i
                            }
                        } else if (item.getBooleanValue("simple")) {
                            item["labelType"] = 1
                            if (generalIndex == -1) {
                                generalIndex = i
                            }
                        } else {
                            item["labelType"] = 2
                            if (otherIndex == -1) {
                                otherIndex = i
                            }
                        }
                        // Every real league row is type 1. matchCount sums the count field chosen
                        // by filterType across all rows kept.
                        item["itemType"] = 1
                        matchCount += getMatchCountByFilterType(item)
                    }
                    // Labels are inserted from the back so the earlier indexes stay valid. Sorted
                    // rows [favA, popB, popC, otherD] give indexes 0, 1 and 3; inserting at 3,
                    // then 1, then 0 yields [Favorites, favA, Popular, popB, popC, Other, otherD].
                    if (otherIndex != -1) {
                        jsonArray.add(otherIndex, JSONObject().apply {
                            this["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                            this["labelType"] = 2
                            this["name"] = getStringSafe(R.string.other_a_z)
                        })
                    }
                    if (generalIndex != -1) {
                        jsonArray.add(generalIndex, JSONObject().apply {
                            this["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                            this["labelType"] = 1
                            this["name"] = getStringSafe(R.string.popular_league)
                        })
                    }
                    if (myLeagueIndex != -1) {
                        jsonArray.add(myLeagueIndex, JSONObject().apply {
                            this["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                            this["labelType"] = 3
                            this["name"] = getStringSafe(R.string.favorite_leagues)
                        })
                    } else {
                        jsonArray.add(0, JSONObject().apply {
                            this["itemType"] = MyAdapter.TYPE_LEAGUE_ADD
                            this["labelType"] = 3
                        })
                        jsonArray.add(0, JSONObject().apply {
                            this["itemType"] = MyAdapter.TYPE_LEAGUE_LABEL
                            this["labelType"] = 3
                            this["name"] = getStringSafe(R.string.favorite_leagues)
                        })
                    }
                }
                // When data exists but has no leagueList, data becomes null and getAllNet shows an
                // empty list.
                result["data"] = jsonArray;
                result["matchCount"] = matchCount
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace();
            return null
        }
    }

    /**
     * Ranks a league 0 when CollectManager holds its id under type 4, 1 when simple is true, and 2
     * otherwise. These match labelType 3, 1 and 2, so sorted groups line up with the labels
     * inserted afterwards.
     */
    class LeagueOrderComparator : java.util.Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            var task1 = 0
            var task2 = 0

            task1 = if (CollectManager.containsCollectId(
                    4,
                    (o1 as JSONObject).getLongValue("id")
                )
            ) {
                0
            } else if ((o1 as JSONObject).getBooleanValue("simple")) {
                1
            } else {
                2
            }

            task2 = if (CollectManager.containsCollectId(
                    4,
                    (o2 as JSONObject).getLongValue("id")
                )
            ) {
                0
            } else if ((o2 as JSONObject).getBooleanValue("simple")) {
                1
            } else {
                2
            }

            return compareValues(task1, task2)
        }
    }

    /**
     * Reads the total count field for filterType: 3 reads matchCountJC, 4 reads matchCountBD, 5
     * reads matchCountR14, and any other value reads matchCount. A missing field counts as 0.
     */
    private fun getMatchCountByFilterType(item: JSONObject): Int {
        var matchCount: Int
        when (filterType) {
            0 -> {
                matchCount = item.getIntValue("matchCount")
            }

            3 -> {
                matchCount = item.getIntValue("matchCountJC")
            }

            4 -> {
                matchCount = item.getIntValue("matchCountBD")
            }

            5 -> {
                matchCount = item.getIntValue("matchCountR14")
            }

            else -> {
                matchCount = item.getIntValue("matchCount")
            }
        }
        return matchCount
    }

    /**
     * Same mapping as the total count, but for the in-progress fields that live mode uses to drop
     * leagues.
     */
    private fun getMatchIngCountByFilterType(item: JSONObject): Int {
        var matchCount: Int
        when (filterType) {
            0 -> {
                matchCount = item.getIntValue("matchIngCount")
            }

            3 -> {
                matchCount = item.getIntValue("matchIngCountJC")
            }

            4 -> {
                matchCount = item.getIntValue("matchIngCountBD")
            }

            5 -> {
                matchCount = item.getIntValue("matchIngCountR14")
            }

            else -> {
                matchCount = item.getIntValue("matchIngCount")
            }
        }
        return matchCount
    }

    /**
     * Created on first use by onUserRefresh. It snaps the target row to the top, and when the
     * scroll stops it reloads the current date, keeping the filter and skipping the spinner.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun onStop() {
                super.onStop()
                selectDate(currentDate, false, true)
            }
        }
    }

    /**
     * A result without data is ignored, even when it is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SHAI_XUAN -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val isAll = data.getBooleanExtra("isAll", false)
                        // A missing selectedPage reads as 0, which maps to filterType 0.
                        filterPage = data.getIntExtra("selectedPage", 0)

                        syncFilterType(filterPage)
                        var countryJsonArrayString = data.getStringExtra("countryJsonArray");
                        var leagueJsonArrayString = data.getStringExtra("leagueJsonArray");

                        // Choosing all on page 0 or 3 clears both selections, and the cleared
                        // strings are what gets persisted. On other pages an empty or null string
                        // parses to a null array.
                        if (filterPage in arrayOf(0, 3) && isAll) {
                            countryJsonArrayString = null
                            countrySelectedArray = null
                            leagueJsonArrayString = null
                            leagueSelectedArray = null
                        } else {
                            countrySelectedArray = JSON.parseArray(countryJsonArrayString)
                            leagueSelectedArray = JSON.parseArray(leagueJsonArrayString)
                        }
                        // The filter is saved only while viewing today in date mode, along with
                        // the current time, which selectDate later checks against the current day.
                        if (AppUtils.compareDay(currentDate, Calendar.getInstance()) == 0 && dataBinding.liveView.tag == null) {
                            SpHelper.putLong(
                                activity,
                                KEY_FILTER_TIME,
                                currentDate.timeInMillis
                            )
                            SpHelper.putString(activity, KEY_LEAGUE_FILTER, leagueJsonArrayString)
                            SpHelper.putString(activity, KEY_COUNTRY_FILTER, countryJsonArrayString)
                            SpHelper.putLong(activity, KEY_FILTER_PAGE, (filterPage ?: 0).toLong())
                        }
                        // Reloads with the new filter kept, since clearFilter is false, and shows
                        // the spinner.
                        selectDate(currentDate, false)
                    }
                }
            }
        }
    }

    /**
     * Maps filter page 4, 5 and 6 to filterType 3, 4 and 5; null or any other page gives 0. For
     * example, page 5 makes rows read matchCountBD. The adapter gets the same value so its counts
     * match.
     */
    private fun syncFilterType(page: Int?) {
        if (page != null && page == 4) {
            filterType = 3
        } else if (page != null && page == 5) {
            filterType = 4
        } else if (page != null && page == 6) {
            filterType = 5
        } else {
            filterType = 0
        }
        adapter.setFilterType(filterType)
    }

    /**
     * Order matters: the date is set before the strip is redrawn, the filter is cleared before the
     * saved one may be restored, and the fetch comes last so it sees the final date, filter and
     * mode.
     */
    fun selectDate(
        calendar: Calendar,
        clearFilter: Boolean = true,
        showRefresh: Boolean = true
    ) {
        currentDate = calendar
        initCalendarUI()

        if (clearFilter) {
            leagueSelectedArray = null
            countrySelectedArray = null
            filterPage = null
            syncFilterType(filterPage)
        }

        if (AppUtils.compareDay(
                currentDate,
                Calendar.getInstance() as Calendar
            ) == 0
        ) {
            todayMode = true
            // The saved filter is restored only for today in date mode, and only if it was saved
            // today; one saved the day before keeps the page unfiltered.
            if (dataBinding.liveView.tag == null) {
                var lastSelectDate =
                    SpHelper.getLong(activity, KEY_FILTER_TIME)
                var calendar = Calendar.getInstance()
                calendar.timeInMillis = lastSelectDate
                if (AppUtils.compareDay(calendar, Calendar.getInstance() as Calendar) == 0) {
                    // A parse failure is swallowed and leaves the array as it was, which is null
                    // after a clear.
                    try {
                        leagueSelectedArray = JSON.parseArray(
                            SpHelper.getString(activity, KEY_LEAGUE_FILTER)
                        )
                    } catch (e: Exception) {
                    }
                    try {
                        countrySelectedArray = JSON.parseArray(
                            SpHelper.getString(activity, KEY_COUNTRY_FILTER)
                        )
                    } catch (e: Exception) {
                    }
                    filterPage =
                        SpHelper.getLong(activity, KEY_FILTER_PAGE)
                            .toInt()
                    syncFilterType(filterPage)
                }
            }
        } else {
            todayMode = false
        }
        // With showRefresh, the spinner's callback starts the fetch; without it, the fetch starts
        // at once.
        if (showRefresh) {
            AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                initNet()
            }
        } else {
            initNet()
        }
    }

    /**
     * Rebinds the visible rows in place through silentRefresh. Header rows are skipped, and
     * adapter positions are shifted by the header count to get data indexes.
     */
    private fun refreshVisibleItemSilent() {
        for (index in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            var start = adapter.headerLayoutCount
            var end = adapter.data.size + adapter.headerLayoutCount
            if (index in start until end) {
                var holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(index)
                var item = adapter.getItem(index - adapter.headerLayoutCount) as JSONObject?
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder as BaseViewHolder, item)
                }
            }
        }
    }

    /**
     * Fills the three date buttons: the middle one is always today; the left one shows yesterday,
     * or currentDate when it lies further back; the right one shows tomorrow, or currentDate when
     * it lies further ahead. A button is marked selected only in date mode and when it shows
     * currentDate.
     */
    private fun initCalendarUI() {
        // Each button's tag holds the day it shows. A tap leaves live mode, and selectDate clears
        // the filter for that day.
        var onCalendarItemClick = View.OnClickListener {
            dataBinding.liveView.tag = null
            initLiveView()
            var calendar = it.tag as Calendar
            selectDate(calendar)
        }

        var today: Calendar = Calendar.getInstance()
        dataBinding.day03.text = getStringSafe(R.string.today_calendar)
        dataBinding.week03.text = FragmentMatchFootball.getWeekName(activity, today)
        dataBinding.dateView03.tag = today
        dataBinding.dateView03.setOnClickListener(onCalendarItemClick)
        if (AppUtils.compareDay(
                currentDate,
                today as Calendar
            ) == 0 && dataBinding.liveView.tag == null
        ) {
            dataBinding.day03.isSelected = true
            dataBinding.week03.isSelected = true
            dataBinding.line03.visibility = View.VISIBLE
        } else {
            dataBinding.day03.isSelected = false
            dataBinding.week03.isSelected = false
            dataBinding.line03.visibility = View.INVISIBLE
        }

        // A clone is used so that moving yesterday back does not change today.
        var yesterday = try {
            today.clone() as Calendar
        } catch (e: Exception) {
            Calendar.getInstance() as Calendar
        }
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        // With today on the 10th and currentDate on the 5th, compareDay is below zero, so the left
        // button keeps the 5th and shows it as selected; with currentDate on the 10th it shows the
        // 9th.
        var firstDayCalendar = currentDate
        if (AppUtils.compareDay(
                firstDayCalendar,
                yesterday as Calendar
            ) >= 0
        ) {
            firstDayCalendar = yesterday
        }
        dataBinding.day01.text = AppUtils.formatDateTime(
            firstDayCalendar.time,
            getStringSafe(R.string.date_format_3)
        )
        dataBinding.week01.text = FragmentMatchFootball.getWeekName(activity, firstDayCalendar)
        dataBinding.dateView01.tag = firstDayCalendar
        dataBinding.dateView01.setOnClickListener(onCalendarItemClick)
        if (AppUtils.compareDay(
                currentDate,
                firstDayCalendar as Calendar
            ) == 0 && dataBinding.liveView.tag == null
        ) {
            dataBinding.day01.isSelected = true
            dataBinding.week01.isSelected = true
            dataBinding.line01.visibility = View.VISIBLE
        } else {
            dataBinding.day01.isSelected = false
            dataBinding.week01.isSelected = false
            dataBinding.line01.visibility = View.INVISIBLE
        }

        var tomorrow = try {
            today.clone() as Calendar
        } catch (e: Exception) {
            Calendar.getInstance() as Calendar
        }
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        // With currentDate on the 20th and today on the 10th, the right button shows the 20th; for
        // any date up to tomorrow it shows tomorrow.
        var lastDayCalendar = currentDate
        if (AppUtils.compareDay(
                lastDayCalendar,
                tomorrow as Calendar
            ) <= 0
        ) {
            lastDayCalendar = tomorrow
        }
        dataBinding.day05.text = AppUtils.formatDateTime(
            lastDayCalendar.time,
            getStringSafe(R.string.date_format_3)
        )
        dataBinding.week05.text = FragmentMatchFootball.getWeekName(activity, lastDayCalendar)
        dataBinding.dateView05.tag = lastDayCalendar
        dataBinding.dateView05.setOnClickListener(onCalendarItemClick)
        if (AppUtils.compareDay(
                currentDate,
                lastDayCalendar as Calendar
            ) == 0 && dataBinding.liveView.tag == null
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
     * Adds label and add rows to the parent's league rows, passes in the league click handler, and
     * holds the header logic for them.
     */
    class MyAdapter(activity: BaseActivity, leagueClick: View.OnClickListener) :
        FragmentMainBasketballPage.MyAdapter(activity) {
        companion object {
            const val TYPE_LEAGUE_LABEL = 4
            const val TYPE_LEAGUE_ADD = 5
        }

        /**
         * Row type 1 uses the league layout; types 4 and 5 are the label and add rows built in
         * getLeagueListNet.
         */
        init {
            multiTypeDelegate.registerItemType(
                TYPE_LEAGUE_LABEL,
                R.layout.item_league_label
            ).registerItemType(1,
                R.layout.item_football_league_main
            ).registerItemType(
                TYPE_LEAGUE_ADD,
                R.layout.layout_my_league_add
            )
        }

        private var leagueClick = leagueClick

        override fun getLeagueClick(): View.OnClickListener {
            return leagueClick
        }

        private var colorAccent = activity.resources.getColor(com.mobile.auth.R.color.colorAccent)

        /**
         * The add row opens the collect center with arguments 1 and 2.
         */
        private var addClick = View.OnClickListener {
            App.openCollectCenter(
                activity,
                1,
                2
            )
        }

        /**
         * True in date mode, where rows show a fraction; getAllNet sets it false in live mode.
         */
        var showAllCount = true

        /**
         * Label rows show their name, and the add row only wires its click; any other type goes to
         * the parent's binding.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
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
         * Shows a pinned header for the group of the first visible row, but only while topView's
         * tag is null. Rows with labelType 1 or 2 set the header text; labelType 3 leaves it
         * hidden. When the next row starts another group, the header is pushed up so the two do
         * not overlap.
         */
        override fun convertTopView(position: Int) {
            var topView = this.topView ?: return;

            topView.visibility = View.GONE
            if (topView.tag == null && position in 0 until data.size) {
                val item = getItem(position) ?: return
                when (item.getIntValue("labelType")) {
                    1 -> {
                        topView.visibility = View.VISIBLE
                        topView.translationY = 0F
                        AppUtils.setViewText(
                            topView,
                            R.id.textView,
                            activity.getString(R.string.popular_league)
                        )
                    }
                    2 -> {
                        topView.visibility = View.VISIBLE
                        topView.translationY = 0F
                        AppUtils.setViewText(
                            topView,
                            R.id.textView,
                            activity.getString(R.string.other_a_z)
                        )
                    }
                }
                // For example, a first child 60 tall with top -30 ends 30 below the top; with a
                // header 40 tall the difference is -10, so the header moves up 10 px. A positive
                // difference keeps it at 0.
                if (position + 1 < data.size) {
                    val nextItem = getItem(position + 1) ?: return
                    if (nextItem.getIntValue("labelType") != item.getIntValue("labelType")) {
                        val currentView = recyclerView.getChildAt(0)
                        if (currentView != null) {
                            val distanceDiff =
                                currentView.height + currentView.top - topView.height
                            topView.translationY =
                                if (distanceDiff > 0) 0F else distanceDiff.toFloat()
                        }
                    } else {
                        topView.translationY = 0F
                    }
                }
            }
        }

        /**
         * A non-empty countryLogo URL is loaded with Glide, with a fallback icon on error;
         * otherwise setAreaLogo draws the logo from countryId.
         */
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            helper.getView<ImageView>(R.id.countryLogo)
                .let { iv ->
                    var areaIconUrl = item.getString("countryLogo")
                    if (AppUtils.isNotEmptyString(areaIconUrl)) {
                        Glide.with(activity).load(areaIconUrl)
                            .error(R.mipmap.fb_icon_country).into(iv)
                    } else {
                        FragmentDataFootballPage.setAreaLogo(
                            activity, iv,
                            item.getIntValue("countryId"), item.getString("countryLogo")
                        )
                    }
                }
            // Line breaks are removed from the country name before the colon is added.
            helper.setText(
                R.id.countryName,
                "${item.getString("country")?.replace("\n", "")?.trim()}: "
            )
            helper.setText(R.id.leagueName, item.getString("name"))
            // In BaseViewHolder the flag passed to setGone means visible, so the view appears only
            // for leagues marked expertPlan.
            helper.setGone(R.id.yuCeTv, item.getBooleanValue("expertPlan"))

            // Cleared first so that rows with no matches show a blank count.
            helper.setText(R.id.size, "")
            var matchIngCount = item.getIntValue("matchIngCount")
            var matchNotCount = item.getIntValue("matchNotCount")
            var matchCount = item.getIntValue("matchCount")
            // filterType picks the count fields, mirroring getMatchCountByFilterType.
            if (filterType == 3) {
                matchIngCount = item.getIntValue("matchIngCountJC")
                matchNotCount = item.getIntValue("matchNotCountJC")
                matchCount = item.getIntValue("matchCountJC")
            } else if (filterType == 4) {
                matchIngCount = item.getIntValue("matchIngCountBD")
                matchNotCount = item.getIntValue("matchNotCountBD")
                matchCount = item.getIntValue("matchCountBD")
            } else if (filterType == 5) {
                matchIngCount = item.getIntValue("matchIngCountR14")
                matchNotCount = item.getIntValue("matchNotCountR14")
                matchCount = item.getIntValue("matchCountR14")
            }
            // In date mode, 2 live of 7 reads "2/7" with the 2 in accent color; 0 live and 5 not
            // started reads "5/7" with the 5 in black; otherwise it reads "7". In live mode only
            // the in-progress number is shown, in accent color.
            if (matchCount > 0) {
                if (showAllCount) {
                    if (matchIngCount > 0) {
                        val sb = SpannableString("$matchIngCount/$matchCount")
                        sb.setSpan(
                            ForegroundColorSpan(colorAccent),
                            0,
                            matchIngCount.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        helper.setText(R.id.size, sb)
                    } else if (matchNotCount > 0) {
                        val sb = SpannableString("$matchNotCount/$matchCount")
                        sb.setSpan(
                            ForegroundColorSpan(Color.BLACK),
                            0,
                            matchNotCount.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        helper.setText(R.id.size, sb)
                    } else {
                        helper.setText(R.id.size, matchCount.toString())
                    }
                } else {
                    val sb = SpannableString(matchIngCount.toString())
                    sb.setSpan(
                        ForegroundColorSpan(colorAccent),
                        0,
                        matchIngCount.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.setText(R.id.size, sb)
                }
            }
            helper.setVisible(R.id.size, true);

            // The league JSON goes on openView's tag, which the league click handler reads.
            helper.getView<View>(R.id.openView).tag = item
            helper.getView<View>(R.id.openView).setOnClickListener(getLeagueClick())
        }
    }

}
