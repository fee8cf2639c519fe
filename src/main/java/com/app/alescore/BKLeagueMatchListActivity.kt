/*
 * Shows one basketball league's matches for a chosen date as a list with date label rows and a
 * pinned date bar, and keeps those matches current while the screen is visible. Launch arguments
 * travel as intent extras, which the properties read back on each access. onCreate wires the
 * views, fetches the league name if none was passed, and calls initNet, which merges expert-plan
 * stats into the match list on an IO thread, inserts date labels and scrolls to a useful row.
 * mainMap indexes the loaded match objects by id, and the collect broadcast, live-score poll and
 * odds poll all edit those same objects in place, then repaint the visible rows without a full
 * rebind. After the first load, a loop that reposts itself every 3 seconds runs both polls while
 * the activity is active.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlin.math.abs

/**
 * Uses the inherited activity reference as the Context for requests, the adapter, navigation and
 * broadcast registration.
 */
class BKLeagueMatchListActivity : BaseActivity() {
    companion object {
        /**
         * Writes each argument under the same extra key the properties below read. currentDate is
         * epoch milliseconds and selects the day requested. filterType defaults to 0, which
         * onCreate and initNet each map to their own fallback.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            leagueId: Long,
            leagueLogo: String?,
            leagueName: String?,
            currentDate: Long,
            filterType: Int? = 0
        ) {
            val intent = Intent(context, BKLeagueMatchListActivity::class.java)
            intent.putExtra("leagueId", leagueId)
            intent.putExtra("leagueLogo", leagueLogo)
            intent.putExtra("leagueName", leagueName)
            intent.putExtra("currentDate", currentDate)
            intent.putExtra("filterType", filterType)
            context.startActivity(intent)
        }
    }

    /**
     * Read straight from the launching intent, so it is -1 when the extra is missing.
     */
    private var id: Long
        get() = intent.getLongExtra("leagueId", -1)
        set(value) {
            intent.putExtra("leagueId", value)
        }
    /**
     * The setter writes back into the intent, so a logo fetched in onCreate is the one dateView
     * later passes on.
     */
    private var logo: String?
        get() = intent.getStringExtra("leagueLogo")
        set(value) {
            intent.putExtra("leagueLogo", value)
        }
    private var name: String?
        get() = intent.getStringExtra("leagueName")
        set(value) {
            intent.putExtra("leagueName", value)
        }
    /**
     * Re-read on every access, with the current moment as the fallback when the extra is absent.
     */
    private val currentDate: Long
        get() = intent.getLongExtra("currentDate", Calendar.getInstance().timeInMillis)
    /**
     * Read once. onCreate translates it into the adapter's filter and initNet into the request's
     * filter, using different mappings.
     */
    private val filterType: Int by lazy {
        intent.getIntExtra("filterType", 0)
    }


    /**
     * Only ACTION_COLLECT_CHANGED is handled. It is registered in onCreate and unregistered once
     * the lifecycle heads to DESTROYED.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
            }
        }
    }

    private val rightIv by lazy { findViewById<ImageView>(R.id.rightIv) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val dateView by lazy { findViewById<View>(R.id.dateView) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val jiFenView by lazy { findViewById<View>(R.id.jiFenView) }
    private val topView by lazy { findViewById<TextView>(R.id.topView) }
    /**
     * Assigned in onCreate from the RecyclerView. initNet, the scroll listener and
     * refreshVisibleItemSilent all need that assignment to have happened first.
     */
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: MyAdapter
    /**
     * True from onResume until onStop. startAutoRefresh skips polling while it is false but keeps
     * rescheduling itself.
     */
    private var active = false

    /**
     * Applies a collect-state broadcast with extras type, collected (1 means collected, -1 when
     * missing) and ids (a JSON array string). For type 2, ids are match ids looked up in mainMap.
     * For type 4, they are compared with this league's id to update the header star. Other types,
     * and a null ids array, change nothing.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val status = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"))
        when (type) {
            2 -> {
                if (ids == null) return
                ids.forEach {
                    val id = it.toString()
                    // Ids not loaded on this screen are skipped. The flag is written into the
                    // object the adapter holds, so rows bound later show it too.
                    val balMatch = mainMap[id] ?: return@forEach
                    balMatch["collected"] = status
                    //遍历更新
                    val r = recyclerView ?: return@forEach
                    // Each attached child is searched for a view whose tag equals this match
                    // object, and children without one are skipped. Off-screen rows only show the
                    // new icon when they are rebound.
                    for (i in 0 until r.childCount) {
                        val v = r.getChildAt(i) ?: continue
                        val v2 = v.findViewWithTag<View>(balMatch) ?: continue
                        val collectIv = v2.findViewById<ImageView>(R.id.collectIv) ?: continue
                        // Any value other than 1, including the -1 default, shows the empty icon.
                        if (status == 1) {
                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                        } else {
                            collectIv.setImageResource(R.mipmap.ic_collect)
                        }
                        //anim
                        try {
                            AppUtils.startScaleLoop(collectIv).start()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            4 -> {
                //收藏和取消收藏
                if (ids == null || rightIv == null) return
                // Only the first id equal to this league's id is applied, then the method returns,
                // so duplicates update the star once.
                for (i in 0 until ids.size) {
                    val id = ids.getLongValue(i)
                    if (this.id != id) {
                        continue
                    }
                    if(status==1) {
                        rightIv.setImageResource(R.mipmap.ic_collect_full)
                        rightIv.clearColorFilter()
                    }else{
                        rightIv.setImageResource(R.mipmap.ic_collect)
                        rightIv.setColorFilter(Color.WHITE)
                    }
                    try {
                        AppUtils.startScaleLoop(rightIv).start()
                    } catch (_: Exception) {
                    }
                    return
                }
            }
        }
    }

    /**
     * Sets the header star from CollectManager's stored state for category 4 and this league id. A
     * click only calls collect or cancelCollect; the icon is not changed here but by doCollect
     * when a type 4 broadcast arrives.
     */
    private fun initCollect() {
        if (CollectManager.containsCollectId(4, id)) {
            rightIv.setImageResource(R.mipmap.ic_collect_full)
            rightIv.clearColorFilter()
        } else {
            rightIv.setImageResource(R.mipmap.ic_collect)
            rightIv.setColorFilter(Color.WHITE)
        }

        rightIv.setOnClickListener {
            CollectManager.apply {
                // The state is re-read on every click rather than cached, so each tap acts on the
                // current stored value.
                if (this.containsCollectId(4, id)) {
                    //取消收藏
                    cancelCollect(activity, 4, JSONArray(listOf<Any>(id)))
                } else {
                    collect(activity, 4, JSONArray(listOf<Any>(id)))
                }
            }
        }
    }


    /**
     * Order matters: views and listeners are set up before initNet because its result handler uses
     * adapter, layoutManager and topView.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_fb_league_match_list)

        backIv.setOnClickListener {
            onBackPressed()
        }
        titleTv.text = name
        // Only runs when no name was passed. It fetches the league details on IO and, on success,
        // overwrites the name and logo extras and the title. A request error, an empty body or a
        // missing bkLeagueInfo object ends the coroutine and leaves the title empty.
        if (name.isNullOrEmpty()) {
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                //查询联赛详情
                val data = async(Dispatchers.IO) {
                    val paramsJson =
                        MainActivity.createCommonParams(activity, "getBkLeagueDetailMessage")
                    paramsJson["leagueId"] = id
                    try {
                        val resBody = HttpClient.create()
                            .url(ApiUrls.API_URL)
                            .jsonBody(paramsJson.toJSONString())
                            .build()
                            .execute()
                            .body
                        // fastjson returns null for null text, so a missing body falls through to
                        // the elvis return below.
                        val resJson = JSON.parseObject(resBody?.string())
                        resJson?.getJSONObject("data")?.getJSONObject("bkLeagueInfo")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@async null
                    }
                }.await() ?: return@launch
                logo = data.getString("icon")
                name = data.getString("name")
                titleTv.text = name
            }
        }

        rightIv.visibility = View.VISIBLE
        initCollect()

        // Opens the league info screen with this league's id, logo, name and the constant 1.
        dateView.setOnClickListener {
            BasketballLeagueInfoActivity.startActivity(
                activity,
                id,
                logo,
                name,
                1
            )
        }

        refreshLayout.setColorSchemeColors(
            resources.getColor(
                com.mobile.auth.R.color.colorAccent
            )
        )
        // Pull-to-refresh reruns the full load, which clears mainMap first.
        refreshLayout.setOnRefreshListener {
            initNet()
        }

        jiFenView.visibility = View.GONE
        // The layout must declare a LinearLayoutManager on this RecyclerView, or this cast throws.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // With no view cache, rows scrolled back into view are always rebound through convert, so
        // they show values the polls and broadcast changed in place.
        recyclerView.setItemViewCacheSize(0)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until initNet's first result arrives, so it does not appear
        // before loading finishes.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once because the whole day is fetched as a single page of up to 200
        // matches.
        adapter.setOnLoadMoreListener({
            //禁用加载更多
            adapter.loadMoreEnd()
        }, recyclerView)
        adapter.topView = topView
        topView.text = getTopDateString(currentDate)
        //调整过滤类型
        val adjustFilterType = when (filterType) {
            4 -> 4
            5 -> 5
            else -> 3
        }
        adapter.setFilterType(adjustFilterType)
        // Each scroll recomputes the pinned date bar from the first visible position.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
            }
        })
        // Also starts the polling loop once this load's result has been applied.
        initNet()

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)

        // Reacts to the DESTROYED target state so the receiver registered above does not outlive
        // the activity.
        this.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event.targetState === Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        active = true
    }

    override fun onStop() {
        super.onStop()
        active = false
    }

    /**
     * Runs two sequential IO requests: basketball expert-plan stats, then this league's matches
     * for currentDate. A failed first request only means no plan data is attached. The main-thread
     * part then stops the refresh spinner, shows the list, scrolls, updates the pinned bar and,
     * the first time only, schedules polling.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Cleared before the requests, so polls that run before the response find nothing to
            // update. It is refilled on IO while the match list is parsed.
            mainMap.clear()
            //查询专家推荐赛程
            val expertPlanResJson = async(Dispatchers.IO) {
                val paramsJson =
                    MainActivity.createCommonParams(activity, "getExpertPlanMatchStat")
                paramsJson.put("sportType", 2)
                try {
                    val resBody = HttpClient.create()
                        .url(ApiUrls.API_URL)
                        .jsonBody(paramsJson.toJSONString())
                        .build()
                        .execute()
                        .body
                    JSON.parseObject(resBody?.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
            }.await()
            //取出专家计划列表
            val planMatchArray = expertPlanResJson?.getJSONObject("data")
                ?.getJSONArray("contentList")
            val resJson = async(Dispatchers.IO) {
                val array = JSONArray()
                array.add(id)
                //请求网络
                val paramsJson =
                    MainActivity.createCommonParams(activity, "getBkMatchListByDate")
                paramsJson.put("pageNo", 1)
                //查询大量赛事
                paramsJson.put("pageSize", 200)
                // Request filter: 3 becomes 5, 4 becomes 6, 5 becomes 7, and anything else,
                // including the default 0, becomes 0.
                val filter = when (filterType) {
                    3 -> 5
                    4 -> 6
                    5 -> 7
                    else -> 0
                }
                paramsJson.put("filter", filter)
                paramsJson.put("dataType", 5)
                paramsJson.put("date", AppUtils.sdf(Date(currentDate), "yyyy-MM-dd"))
                paramsJson.put("countryIdList", null)
                paramsJson.put("leagueIdList", array)
                paramsJson.put("matchIdList", null)
                paramsJson.put("orderBy", "matchTime")
                try {
                    val resBody = HttpClient.create()
                        .url(ApiUrls.API_URL).jsonBody(paramsJson.toJSONString())
                        .build()
                        .execute()
                        .body
                    // A missing body (the !!) or a parse failure throws into the catch below,
                    // which yields null and an empty list.
                    val resJson = JSON.parseObject(resBody!!.string())
                    val data = resJson.getJSONObject("data")
                    if (data != null) {
                        //处理赛程返回
                        val jsonArray = data.getJSONArray("matchList")
                        var live = false
                        //处理日期
                        val realData = JSONArray()
                        var lastTime = -1L
                        // Each match is indexed in mainMap, enriched with plan, collect, itemType
                        // and updateTime fields, and preceded by a date label when its day differs
                        // from the last label's.
                        jsonArray?.forEach {
                            it as JSONObject
                            val matchId = it.getLongValue("matchId")
                            mainMap[matchId.toString()] = it
                            var topExpertPlanCount = 0
                            var topExpertPlan = false
                            var topExpertNickName: String? = null
                            var topExpertLogo: String? = null
                            // A linear scan in which the first plan entry with the same matchId
                            // wins. With no match, the count stays 0, the flag false and the name
                            // and logo null.
                            if (planMatchArray != null && planMatchArray.isNotEmpty()) {
                                for (i in 0 until planMatchArray.size) {
                                    val planMatchAny = planMatchArray[i]
                                    planMatchAny as JSONObject
                                    if (matchId == planMatchAny.getLongValue("matchId")) {
                                        //处理赛程信息
                                        topExpertPlanCount = planMatchAny.getIntValue("planCount")
                                        topExpertPlan = planMatchAny.getBooleanValue("topExpertPlan")
                                        topExpertNickName =
                                            planMatchAny.getString("nickName")
                                        topExpertLogo = planMatchAny.getString("logo")
                                        break
                                    }
                                }
                            }
                            it["topExpertPlanCount"] = topExpertPlanCount
                            it["topExpertPlan"] = topExpertPlan
                            it["topExpertNickName"] = topExpertNickName
                            it["topExpertLogo"] = topExpertLogo
                            it["collected"] =
                                if (CollectManager.containsCollectId(
                                        2,
                                        matchId
                                    )
                                ) 1 else 0
                            it["itemType"] = 0
                            it["updateTime"] = System.currentTimeMillis()
                            // lastTime starts at -1, so the first match is compared against that
                            // instant. Example: with matches at 19:00 and 21:00 on one day and
                            // 02:00 the next, the rows become label, match, match, label, match,
                            // given the matchTime ordering requested.
                            val lastCal = Calendar.getInstance().apply {
                                timeInMillis = lastTime
                            }
                            val currentCal = Calendar.getInstance().apply {
                                timeInMillis = it.getLongValue("matchTimeInMillis")
                            }
                            if (AppUtils.compareCalendarDays(lastCal, currentCal) != 0) {
                                lastTime = currentCal.timeInMillis
                                //插入日期
                                val dateMap = JSONObject()
                                dateMap["itemType"] = adapter.TYPE_DATE_LABEL
                                dateMap["matchTimeInMillis"] = currentCal.timeInMillis
                                realData.add(dateMap)
                            }
                            realData.add(it)
                            // live is set if any match's status maps to 0 through getMatchStatus,
                            // and it decides how the list scrolls after display.
                            if (!live && FragmentMainBasketballPage.getMatchStatus(it.getIntValue("status")) == 0) {
                                live = true
                            }
                        }

                        //替换数据
                        resJson["data"] = realData
                        resJson["live"] = live
                    }
                    resJson
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
            }.await()
            // Runs whether or not the load succeeded, so the spinner always stops and the empty
            // view can show.
            AppUtils.stopRefresh(refreshLayout)
            adapter.isUseEmpty(true)
            //解析数据
            val data = ArrayList<JSONObject>()
            if (resJson != null) {
                val jsonArray = resJson.getJSONArray("data")
                if (jsonArray != null) {
                    data.addAll(jsonArray.toJavaList(JSONObject::class.java))
                }
            }
            adapter.setNewData(data)

            //滚动到合适位置
            if (resJson != null && resJson.getBooleanValue("live")) {
                //存在直播
                var firstLiveIndex = -1
                val iterator = data.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    val status = bean.getIntValue("status")
                    if (FragmentMainBasketballPage.getMatchStatus(status) == 0) {
                        firstLiveIndex = index
                        break
                    }
                    index++
                }
                //滚动到第一场正在直播的比赛
                try {
                    layoutManager.scrollToPositionWithOffset(firstLiveIndex, topView.height)
                } catch (_: Exception) {
                }
            } else {
                //没有直播时,滚动到最近的比赛时间
                val nowCal = Calendar.getInstance().apply {
                    timeInMillis = currentDate
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val cur = Calendar.getInstance()
                var min = Long.MAX_VALUE
                var minTimeIndex = 0
                var index = 0
                data.forEach {
                    val type = it.getIntValue("itemType")
                    when (type) {
                        adapter.TYPE_DATE_LABEL -> {
                            val time = it.getLongValue("matchTimeInMillis")
                            cur.timeInMillis = time
                            cur[Calendar.HOUR_OF_DAY] = 0
                            cur[Calendar.MINUTE] = 0
                            cur[Calendar.SECOND] = 0
                            cur[Calendar.MILLISECOND] = 0
                            val subTime = abs(cur.timeInMillis - nowCal.timeInMillis)
                            if (subTime < min) {
                                minTimeIndex = index
                                min = subTime
                            }
                        }
                    }
                    index++
                }
                try {
                    layoutManager.scrollToPositionWithOffset(minTimeIndex, 0)
                } catch (_: Exception) {
                }
            }
            //处理顶部栏位
            adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
            // The flag makes only the first load start the 3-second loop, so later refreshes do
            // not stack extra loops.
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                refreshLayout?.postDelayed({
                    startAutoRefresh()
                }, 3000)
            }
        }
    }


    /**
     * An inner class so it can reach the activity's topView, recyclerView and date formatting. It
     * adds the date label row type on top of the parent adapter's types.
     */
    inner class MyAdapter : FragmentMainBasketballPage.MyAdapter(activity) {
        /**
         * Used both here as a view type and by initNet as the itemType value that marks label
         * rows.
         */
        val TYPE_DATE_LABEL = 10

        init {
            multiTypeDelegate.registerItemType(
                TYPE_DATE_LABEL,
                R.layout.item_football_match_main_date_label
            )
        }

        /**
         * Shows on the pinned bar the date of the first visible row, and slides the bar up as the
         * next label arrives. Example: if the first child has top -30 and height 80, its bottom is
         * 50; with a 60 px bar, translationY becomes 50 - 60 = -10. Positions outside data leave
         * the bar unchanged.
         */
        override fun convertTopView(firstVisibleItemPosition: Int) {
            val topView = topView ?: return
            val activity = this@BKLeagueMatchListActivity
            //准备进行自定义置顶栏位展示
            if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < data.size) {
                val nowBean = getItem(
                    firstVisibleItemPosition
                )
                if (nowBean != null) {
                    val type = getItemViewType(
                        firstVisibleItemPosition
                    )
                    when (type) {
                        // Only these row types update the text, read from matchTimeInMillis; other
                        // types keep the previous date.
                        TYPE_DATE_LABEL, 0, 1000 -> {
                            topView.translationY = 0f
                            //取出赛事数据
                            AppUtils.setViewText(
                                topView,
                                R.id.topView,
                                activity.getTopDateString(nowBean.getLongValue("matchTimeInMillis"))
                            )
                        }
                        else -> {}
                    }
                    //下一个为title
                    if (firstVisibleItemPosition + 1 < data.size) {
                        val nextType = getItemViewType(
                            firstVisibleItemPosition + 1
                        )
                        if (nextType == TYPE_DATE_LABEL) {
                            //下一个是日期标签
                            val firstView = activity.recyclerView.getChildAt(0)
                            if (firstView != null) {
                                val bottom = firstView.top + firstView.height
                                // While the first row's bottom is above the bar's height, the bar
                                // follows it up so the next label appears to push it out;
                                // otherwise it stays at 0.
                                if (bottom - topView.height <= 0) {
                                    //相交了要往上走了
                                    topView.translationY = (bottom - topView.height).toFloat()
                                } else {
                                    topView.translationY = 0f
                                }
                            }
                        } else {
                            topView.translationY = 0f
                        }
                    }
                }
            }
        }

        /**
         * The parent binds first, then label rows receive their formatted date.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            super.convert(helper, item)
            when (helper.itemViewType) {
                TYPE_DATE_LABEL -> {
                    helper.setText(
                        R.id.topDate, this@BKLeagueMatchListActivity.getTopDateString(
                            item.getLongValue("matchTimeInMillis")
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun getTopDateString(long: Long): String {
        return MainActivity.formatFullTime(activity, long)
    }

    /**
     * Keys are match ids as strings, and the values are the same objects handed to the adapter, so
     * edits here reach bound rows. It is synchronized because initNet fills it on IO while the
     * polls read it from IO coroutines and the receiver reads it on the main thread.
     */
    private val mainMap: MutableMap<String, JSONObject> =
        Collections.synchronizedMap(LinkedHashMap<String, JSONObject>())
    private var needStartAutoRefresh = true

    /**
     * Incremented on each tick and reset to 0 when a poll fires. Starting at 1, every tick that
     * passes the checks polls, and ticks skipped while inactive just raise it further.
     */
    private var scoreCheckTimes = 1
    /**
     * Reposts itself every 3 seconds through refreshLayout's handler no matter the outcome. It
     * polls only when matches are loaded, the activity is not destroyed or finishing, and it is
     * active.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++
        //定时刷新比分
        if (mainMap.isNotEmpty()
            && !isDestroyed && !isFinishing && active
        ) {
            if (scoreCheckTimes >= 1) {
                scoreCheckTimes = 0
                getMatchListLiveScoreNet()
            }
            if (oddsCheckTimes >= 1) {
                oddsCheckTimes = 0
                getMatchChangeOddsNet()
            }
        }
        refreshLayout?.postDelayed({
            startAutoRefresh()
        }, 3000)
    }

    /**
     * Requests the live-score map with a null matchIdList, request logging turned off and 6-second
     * timeouts. It copies status, statusDesc, score, extraScore and remainTime onto each mainMap
     * entry whose id appears, ignores unknown ids, and returns whether any entry was updated.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Kept so that if the async job is cancelled, as when lifecycleScope ends, the
            // in-flight HTTP call is cancelled too.
            var httpCall: HttpCall? = null
            val job = async(Dispatchers.IO) {
                val paramsJson = MainActivity.createCommonParams(
                    activity,
                    "getBkMatchListLiveScore"
                )
                paramsJson["matchIdList"] = null
                try {
                    val call = HttpClient.create()
                        .url(ApiUrls.API_URL)
                        .header("logRequest", "false")
                        .header("logHeader", "false")
                        .header("logResponse", "false")
                        .jsonBody(paramsJson.toJSONString())
                        .build()
                        .connTimeout(6000)
                        .readTimeout(6000).also {
                            httpCall = it
                        }

                    val resBody = call.execute().body!!
                    val res = JSON.parseObject(resBody.string())
                    val data = res.getJSONObject("data") ?: return@async false
                    val matchMap = data.getJSONObject("matchIdLiveMap") ?: return@async false
                    val iterator = matchMap.keys
                    var hasChanged = false
                    iterator.forEach { id ->
                        val oldMap = mainMap[id] ?: return@forEach
                        val bean = matchMap.getJSONObject(id)
                        hasChanged = true
                        oldMap["status"] = bean.getIntValue("status")
                        oldMap["statusDesc"] = bean.getString("statusDesc")
                        oldMap["score"] = bean.getJSONArray("score")
                        oldMap["extraScore"] = bean.getJSONArray("extraScore")
                        oldMap["remainTime"] = bean.getString("remainTime")
                    }
                    hasChanged
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure shows a toast and reports no change, so this tick repaints
                    // nothing.
                    ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
                    return@async false
                }
            }
            job.invokeOnCompletion {
                if (job.isCancelled) {
                    httpCall?.cancel()
                }
            }
            // Visible rows are repainted only when at least one loaded match received new data.
            if (job.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Walks the visible adapter positions from first to last and subtracts the header count to
     * find each data item, then calls silentRefresh on each row that is bound. Header and footer
     * positions are skipped. Example: with no header, 12 items and positions 5 to 9 visible, items
     * 5 to 9 are refreshed. With an empty list both positions are -1, so the loop runs once, finds
     * it invalid and stops.
     */
    private fun refreshVisibleItemSilent() {
        val r = recyclerView ?: return
        layoutManager.apply {
            var firstPosition = findFirstVisibleItemPosition()
            val lastPosition = findLastVisibleItemPosition()
            if (firstPosition > lastPosition) return
            while (true) {
                //先判断这个位置是否有效：
                val headCount = adapter.headerLayoutCount
                val lastPositionValid = firstPosition < headCount + adapter.data.size
                val firstPositionValid = firstPosition >= headCount
                if (firstPositionValid && lastPositionValid) {
                    //对有效范围内的item执行刷新
                    val holder =
                        r.findViewHolderForAdapterPosition(firstPosition) as BaseViewHolder?
                    val bean =
                        adapter.getItem(firstPosition - adapter.headerLayoutCount)
                    if (holder != null && bean != null) {
                        adapter.silentRefresh(
                            holder,
                            bean
                        )
                    }
                }
                //指定完成,跳出循环
                if (firstPosition == lastPosition) {
                    break
                }
                firstPosition++
            }
        }
    }

    /**
     * Counts ticks for the odds poll in the same way scoreCheckTimes does for scores.
     */
    private var oddsCheckTimes = 1

    /**
     * For each oddsList entry whose matchId is loaded, it moves the current bigsmall, oddsLet and
     * oddsEurope values into the matching Last keys before storing the new ones, so the previous
     * odds remain readable beside the current odds. An empty or missing list reports no change,
     * and any loaded entry counts as a change even if its values are identical.
     */
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var httpCall: HttpCall? = null
            val job = async(Dispatchers.IO) {
                val paramsJson =
                    MainActivity.createCommonParams(activity, "getBkMatchChangeOdds")
                paramsJson["matchIdList"] = null
                try {
                    val call = HttpClient.create()
                        .url(ApiUrls.API_URL)
                        .header("logRequest", "false")
                        .header("logHeader", "false")
                        .header("logResponse", "false")
                        .jsonBody(paramsJson.toJSONString())
                        .build()
                        .connTimeout(6000)
                        .readTimeout(6000).also {
                            httpCall = it
                        }

                    val resBody = call.execute().body!!
                    val res = JSON.parseObject(resBody.string())
                    val data = res.getJSONObject("data") ?: return@async false
                    var hasChanged = false
                    val oddsListArray = data.getJSONArray("oddsList") ?: return@async false
                    if (AppUtils.isNotEmptyArray(oddsListArray)) {

                        //有更新
                        oddsListArray.forEach {
                            it as JSONObject

                            val id = it.getLongValue("matchId")

                            val bean = mainMap[id.toString()]
                            bean?.apply {
                                hasChanged = true
                                //赔率的变化
                                bean["bigsmallLast"] = bean.getString("bigsmall")
                                bean["bigsmall"] = it.getString("bigsmall")
                                //让球
                                bean["oddsLetLast"] = bean.getString("oddsLet")
                                bean["oddsLet"] = it.getString("oddsLet")
                                //欧赔
                                bean["oddsEuropeLast"] =
                                    bean.getString("oddsEurope")
                                bean["oddsEurope"] = it.getString("oddsEurope")
                            }
                        }
                    }
                    hasChanged
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
                    return@async false
                }
            }
            job.invokeOnCompletion {
                if (job.isCancelled) {
                    httpCall?.cancel()
                }
            }
            if (job.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

}
