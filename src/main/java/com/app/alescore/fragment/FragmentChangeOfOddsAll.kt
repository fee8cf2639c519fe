/*
 * Shows a list of odds-change records for matches, loaded from the getMatchOddsChangesVip call and
 * filtered by the oddsType argument, split into a collapsible finished section and a not-started
 * section that is locked for non-VIP users. getMainNet runs on an IO coroutine, groups the records
 * by matchId into mainMap and returns a flat row list; initNet hands that list to MyAdapter, which
 * picks a layout from each row's itemType key. Every access to mainMap in this class holds its
 * lock, because IO work and the main thread both use it. The live-score poll changes its JSON
 * objects in place and rebinds on-screen rows through refreshVisibleItemSilent, while collect
 * broadcasts update the collected field and the icons directly. onViewCreated must set up
 * layoutManager, adapter and both label rows before onUserRefresh, because loading and binding
 * read all four.
 */
package com.app.alescore.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.databinding.FFbchangeofoddsAllBinding
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.MultiTypeDelegate
import unnamed.SpHelper
import unnamed.ToastUtils

class FragmentChangeOfOddsAll : DataBindingFragment<FFbchangeofoddsAllBinding>() {

    /**
     * Assigned in onViewCreated; any use before the view exists throws because the property is
     * lateinit.
     */
    private lateinit var adapter: MyAdapter
    /**
     * Header row of the finished section. The same object is reused across reloads, so its "open"
     * flag survives a pull-to-refresh, and its "data" array holds the section rows so labelClick
     * can insert them again after a collapse.
     */
    private lateinit var labelEnd: JSONObject
    /**
     * Header row of the not-started section. It starts open, and nothing in this class sets its
     * open flag to false, because convert gives this label no click listener and closeAll only
     * closes labelEnd.
     */
    private lateinit var labelNoStart: JSONObject
    /**
     * Shared by the fragment and the adapter to find visible positions, walk attached child views
     * and keep the scroll position steady when a section expands.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Maps matchId (as a string) to every kept change record of that match. It is swapped as a
     * whole by getMainNet on an IO thread and read by the poll and the collect handler, so each
     * access holds synchronized(mainMap).
     */
    val mainMap: LinkedHashMap<String, JSONArray> = LinkedHashMap()

    /**
     * Makes sure the 3-second polling loop is started only once, after the first load; later
     * reloads do not start a second loop.
     */
    private var needStartAutoRefresh: Boolean = true

    /**
     * Registered in onViewCreated and unregistered when the lifecycle heads to DESTROYED; it only
     * reacts to ACTION_COLLECT_CHANGED and ignores intents without an action.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
            }
        }
    }

    /**
     * True until the first load finishes; only that first load may scroll non-VIP users down to
     * the lock row.
     */
    private var isFirst: Boolean = true
    /**
     * Each tick increments it and each request resets it to 0. Starting from 1, a tick takes it to
     * 2, and after a request a tick takes it from 0 to 1. So as written the ">= 1" test passes on
     * every tick, and the map and active checks decide.
     */
    private var scoreCheckTimes = 1
    /**
     * Cleared while the fragment is hidden; it stops the poll requests but not the rescheduling of
     * the loop.
     */
    private var active = true

    /**
     * Only type 1 is handled, the same type this class passes to CollectManager. "ids" is a JSON
     * array string of match ids. The collected flag is written into every record of each known
     * match so later binds show it, and rows already on screen get their icon swapped at once. A
     * missing "collected" extra gives -1, which is drawn as not collected.
     */
    private fun doCollect(intent: Intent) {
        var type = intent.getIntExtra("type", -1)
        if (type == 1) {
            var collected = intent.getIntExtra("collected", -1)
            var jsonIds = JSON.parseArray(intent.getStringExtra("ids"))
            if (AppUtils.isNotEmptyArray(jsonIds)) {
                for (i in 0 until jsonIds.size) {
                    // Read under the lock because getMainNet may be replacing the map on an IO
                    // thread; ids that are not in the current list are skipped.
                    var matchList: JSONArray? = synchronized(mainMap) { mainMap[jsonIds.getString(i)] }
                    if (matchList == null) continue
                    for (j in 0 until matchList.size) {
                        var matchJson: JSONObject = matchList.getJSONObject(j) ?: continue
                        matchJson.set("collected", collected)
                        // Only views currently attached to the RecyclerView are scanned.
                        // Off-screen rows pick up the new flag when convertMatch reads "collected"
                        // on rebind.
                        for (k in 0 until layoutManager.childCount) {
                            var itemView: View = layoutManager.getChildAt(k) ?: continue
                            // convertMatch tags both itemMain and collectIv with the row's JSON
                            // object, so this finds the row showing this record; the findViewById
                            // below then works whichever of the two was matched.
                            var markView: View? = itemView.findViewWithTag(matchJson)
                            if (markView != null) {
                                var collectIv: ImageView? = markView.findViewById(R.id.collectIv)
                                if (collectIv != null) {
                                    if (collected == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // A failure while starting the scale animation is swallowed so
                                    // the icon change still stands.
                                    try {
                                        AppUtils.startScaleLoop(collectIv).start()
                                    } catch (ex: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The collapse-all button is visible only while the finished section is open. The check is
     * posted to the button so it runs after the current batch of list updates on the main thread.
     */
    private fun initCloseAll() {
        dataBinding.closeAll.post {
            dataBinding.closeAll.visibility = View.GONE
            if (labelEnd.getBooleanValue("open")) {
                dataBinding.closeAll.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Blocking network call, so it is only called from async(Dispatchers.IO) in initNet. It
     * returns null when "data" or "matchList" is missing or anything throws. Otherwise it returns
     * rows in this order: labelEnd, the finished rows if that label is open, labelNoStart, then
     * the not-started rows or a lock row.
     */
    fun getMainNet(): JSONArray? {
        var json = MainActivity.createCommonParams(activity, "getMatchOddsChangesVip")
        try {
            var responseBodyStr: ResponseBody = HttpClient.getInstance()
                .url(ApiUrls.API_UNITE)
                .body(json.toJSONString())
                .build()
                .execute()
                .body!!
            var httpObj = JSON.parseObject(responseBodyStr.string()).getJSONObject("data") ?: return null
            var matchList = httpObj.getJSONArray("matchList") ?: return null
            val newMap = LinkedHashMap<String, JSONArray>()
            var listEnd = JSONArray()
            var listNoStart = JSONArray()
            // Filters by changeCate. OU_PEI keeps 1, YA_PAN keeps 3 and 5, DA_XIAO_QIU keeps 2 and
            // 4, and ALL or any unlisted oddsType keeps everything. Example: oddsType 3 with
            // changeCate 4 hits continue and the record is dropped.
            var oddsType = args.getIntValue("oddsType")
            for (i in 0 until matchList.size) {
                var match = matchList.getJSONObject(i)
                var changeCate = match.getIntValue("changeCate")
                when (oddsType) {
                    ODDS_TYPE_ALL -> {

                    }

                    ODDS_TYPE_OU_PEI -> {
                        if (changeCate != 1) continue
                    }

                    ODDS_TYPE_YA_PAN -> {
                        if (changeCate != 3 && changeCate != 5) continue
                    }

                    ODDS_TYPE_DA_XIAO_QIU -> {
                        if (changeCate != 2 && changeCate != 4) continue
                    }
                }
                // Records of the same match share one array, so a live-score or collect update
                // reaches every change record of that match.
                var leagueList = newMap.get(match.getString("matchId"))
                if (leagueList == null) {
                    leagueList = JSONArray()
                    newMap.put(match.getString("matchId"), leagueList)
                }
                leagueList.add(match)
                // The collected state is taken from CollectManager at load time; after that, only
                // doCollect changes it.
                match["collected"] = if (CollectManager
                        .containsCollectId(1, match.getLongValue("matchId"))
                ) 1 else 0
                // Every kept record is preceded by its own league row built from its fields, so a
                // league with three records gets three league rows.
                match.set("itemType", TYPE_MATCH)
                var league = JSONObject().apply {
                    put("itemType", TYPE_LEAGUE)
                    put("leagueId", match.getLongValue("leagueId"))
                    put("leagueName", match.getString("leagueName"))
                    put("countryName", match.getString("countryName"))
                    put("countryLogo", match.getString("countryLogo"))
                    put("areaCode", match.getIntValue("areaCode"))
                    put("status", match.getIntValue("status"))
                    put("matchTimeInMillis", match.getLongValue("matchTimeInMillis"))
                }
                // Status types 0 and 1 go to the not-started section, and 2 and 3 to the finished
                // one. A record with any other type stays in mainMap but lands in neither list, so
                // it is not shown.
                when (FragmentMainFootballPage.getMatchStatusType(match.getIntValue("status"))) {
                    0, 1 -> {
                        league["labelType"] = LABEL_TYPE_NO_START
                        listNoStart.add(league)
                        match["labelType"] = LABEL_TYPE_NO_START
                        listNoStart.add(match)
                    }

                    2, 3 -> {
                        league["labelType"] = LABEL_TYPE_END
                        listEnd.add(league)
                        match["labelType"] = LABEL_TYPE_END
                        listEnd.add(match)
                    }
                }
            }
            // Built in a local map first and swapped under the lock with clear and putAll, so
            // readers never see a half-filled map.
            synchronized(mainMap) {
                mainMap.clear()
                mainMap.putAll(newMap)
            }

            var results = JSONArray()
            results.add(labelEnd)
            // An empty finished section gets one TYPE_EMPTY row tagged with LABEL_TYPE_END, so the
            // section still has a row to expand and collapse.
            if (listEnd.isEmpty()) {//添加占位符号
                var empty = JSONObject()
                empty.set("itemType", TYPE_EMPTY)
                empty.set("labelType", LABEL_TYPE_END)
                empty.set("timeMillis", System.currentTimeMillis())
                listEnd.add(empty)
            }
            // Stored on the label so labelClick can insert these rows again after closeLabel has
            // removed them from the adapter.
            labelEnd!!["data"] = listEnd
            //vip展示
            if (!activity.isVipUser(activity.currentUser)) {
                labelEnd["open"] = true
            }
            if (labelEnd.getBooleanValue("open")) {
                results.addAll(listEnd)
            }
            results.add(labelNoStart)
            // For non-VIP users the not-started rows are replaced by a single lock row. The real
            // records stay in mainMap, so the poll still updates them even though they are not
            // shown.
            if (!activity.isVipUser(activity.currentUser)) {
                listNoStart!!.clear()
                listNoStart.add(JSONObject().apply {
                    this["itemType"] = TYPE_LOCK
                    this["labelType"] = LABEL_TYPE_NO_START
                })
            }
            labelNoStart["data"] = listNoStart
            // labelNoStart is never closed in this class, so its rows (or the lock row) are always
            // part of the result.
            if (labelNoStart.getBooleanValue("open")) {
                results.addAll(listNoStart)
            }
            return results
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Rebinds the visible rows in place by calling convert on their existing holders, without
     * notifying the adapter. Layout positions include header views, so a position is used only
     * inside [headers, headers + data size) and is shifted by the header count. Example: with 0
     * headers and visible positions 3..7, items 3..7 are rebound. On an empty list both positions
     * are -1, and that single pass fails the range check.
     */
    private fun refreshVisibleItemSilent() {
        var firstItem = layoutManager.findFirstVisibleItemPosition()
        var lastItem = layoutManager.findLastVisibleItemPosition()
        var index = firstItem
        while (index <= lastItem) {
            var headSize = adapter.getHeaderLayoutCount()
            var size = adapter!!.data.size + adapter.headerLayoutCount
            if (index in headSize until size) {
                var holderObject =
                    dataBinding.refreshRecycler.recyclerView.findViewHolderForAdapterPosition(index)
                var holder = holderObject as BaseViewHolder?
                var item = adapter.getItem(index - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.convert(holder, item)
                }
            }
            index++
        }
    }

    /**
     * Polls live scores for all matches. For each matchId in the reply that is also in mainMap, it
     * copies elapsedTime, status and score into every record of that match and stamps updateTime.
     * The async result is true only if at least one record changed. Section placement is not
     * recomputed, so a match whose status type changes stays in its section until the next full
     * load.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var httpCall: HttpCall? = null
            var d = async(Dispatchers.IO) {
                var json = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
                json["matchIdList"] = null
                try {
                    // The call is kept in an outer variable so the completion handler below can
                    // cancel it.
                    httpCall = HttpClient.getInstance()
                        .url(ApiUrls.API_UNITE)
                        .addParam("logRequest", "false")
                        .addParam("logHeader", "false")
                        .addParam("logResponse", "false")
                        .body(json.toJSONString())
                        .build().connectTimeout(6000).readTimeout(6000)
                    var responseBodyStr: ResponseBody = httpCall!!.execute().body!!
                    var httpObj = JSON.parseObject(responseBodyStr.string()).getJSONObject("data")
                        ?: return@async false
                    var matchIdLiveMap = httpObj.getJSONObject("matchIdLiveMap")
                    var matchIdSet = matchIdLiveMap?.keys ?: return@async false
                    var hasRefresh = false
                    for (key in matchIdSet) {
                        // Each lookup holds the lock because getMainNet may swap the map at the
                        // same time.
                        var leagueList = synchronized(mainMap) { mainMap[key] }
                        if (leagueList == null) continue
                        for (j in 0 until leagueList.size) {
                            var match = leagueList.getJSONObject(j)
                            var liveItem = matchIdLiveMap.getJSONObject(key)
                            match["elapsedTime"] = liveItem.getString("elapsedTime")
                            match["status"] = liveItem.getIntValue("status")
                            match["score"] = liveItem.getJSONArray("score")
                            match["updateTime"] = System.currentTimeMillis()
                            hasRefresh = true
                        }
                    }
                    hasRefresh
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
                    false
                }
            }
            //协程取消时同时取消网络请求
            d.invokeOnCompletion {
                // If the coroutine is cancelled, for example when lifecycleScope ends, the
                // blocking HTTP call is cancelled too, so the IO thread does not wait on it.
                if (d.isCancelled) {
                    httpCall?.cancel()
                }
            }
            // Runs back on the main thread after the IO work, so rebinding views here is allowed.
            if (d.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Self-rescheduling loop, one tick every 3000 ms, posted on the refresh layout. A request is
     * sent only when mainMap has entries and the fragment is not hidden. The loop itself keeps
     * rescheduling whatever those conditions are.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        if (synchronized(mainMap) { mainMap.isNotEmpty() } && active && scoreCheckTimes >= 1) {
            getMatchListLiveScoreNet()
            scoreCheckTimes = 0
        }
        // The next tick is posted on every run, including runs that sent no request.
        dataBinding.refreshRecycler.refreshLayout.postDelayed({
            startAutoRefresh()
        }, 3000)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var mainJson = async(Dispatchers.IO) { getMainNet() }.await()
            AppUtils.stopRefresh(dataBinding.refreshRecycler.refreshLayout)
            adapter.setNewData(mainJson?.toJavaList(JSONObject::class.java))
            if (isFirst) {
                isFirst = false
                if (!activity.isVipUser(activity.currentUser)) {
                    // For non-VIP users the last row is the lock row, because labelNoStart is
                    // always open and its rows were replaced. So the first load scrolls down to
                    // the subscribe prompt.
                    var index = adapter.getData().lastIndex
                    layoutManager.scrollToPositionWithOffset(index, 0)
                }
            }
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                // The first poll runs 3 s after the first load finishes, which makes sure mainMap
                // already holds data.
                dataBinding.refreshRecycler.refreshLayout.postDelayed({
                    startAutoRefresh()
                }, 3000)
            }
            // Run after setNewData so the collapse-all button matches the label's open state from
            // this load.
            initCloseAll()
        }
    }

    /**
     * Both pull-to-refresh and onUserRefresh reload through here.
     */
    private fun selectDate(refresh: Boolean = true) {
        initNet()
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_fbchangeofodds_all
    }

    override fun onUserVisible() {

    }

    /**
     * Hiding the fragment pauses the poll requests through active; showing it again resumes them
     * on the next tick.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        active = !hidden
    }

    /**
     * Public entry point for a full reload. It is also how the first load starts, at the end of
     * onViewCreated.
     */
    fun onUserRefresh() {
        selectDate(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置刷新界面颜色
        dataBinding.refreshRecycler.refreshLayout.setColorSchemeColors(
            resources.getColor(com.mobile.auth.R.color.colorAccent)
        )
        // Pull-to-refresh runs a full reload; initNet stops the spinner when the load ends.
        dataBinding.refreshRecycler.refreshLayout.setOnRefreshListener { selectDate() }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.refreshRecycler.recyclerView.layoutManager = layoutManager
        // With no cache of off-screen views, every row that scrolls back in goes through convert,
        // so it shows values that were changed in place in the JSON objects.
        dataBinding.refreshRecycler.recyclerView.setItemViewCacheSize(0)//不使用缓存
        adapter = MyAdapter()
        // Sets this adapter on the RecyclerView and keeps a reference to it, which closeAll uses
        // through getRecyclerView.
        adapter.bindToRecyclerView(dataBinding.refreshRecycler.recyclerView)
        var filter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                // Unregisters on the way to DESTROYED, the same lifecycle to which the receiver
                // was tied when it was registered above.
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
        //初始化二级lable
        labelEnd = JSONObject().apply {
            // Both labels must exist before onUserRefresh below, because getMainNet adds them to
            // the result and writes their "open" and "data" keys.
            put("itemType", TYPE_LEAGUE_LABEL)
            put("labelType", LABEL_TYPE_END)
            put("open", false)
        }
        labelNoStart = JSONObject().apply {
            put("itemType", TYPE_LEAGUE_LABEL)
            put("labelType", LABEL_TYPE_NO_START)
            put("open", true)
        }
        dataBinding.closeAll.visibility = View.GONE
        // The button only collapses the finished section; initCloseAll hides it again once that
        // section is closed.
        dataBinding.closeAll.setOnClickListener {
            adapter.closeAll()
        }
        // Called last, after layoutManager, adapter and the labels are ready.
        onUserRefresh()
    }

    companion object {

        /**
         * Values for the oddsType argument; getMainNet maps each to the changeCate values it
         * keeps.
         */
        const val ODDS_TYPE_ALL: Int = 0
        const val ODDS_TYPE_OU_PEI: Int = 1
        const val ODDS_TYPE_DA_XIAO_QIU: Int = 2
        const val ODDS_TYPE_YA_PAN: Int = 3

        /**
         * Row kinds stored under the "itemType" key; MyAdapter chooses a layout with them.
         */
        private const val TYPE_LEAGUE: Int = 1
        private const val TYPE_MATCH: Int = 2
        private const val TYPE_EMPTY: Int = 3
        private const val TYPE_LEAGUE_LABEL: Int = 10
        private const val TYPE_LOCK: Int = 11

        /**
         * Every row is tagged with one of these under "labelType"; closeLabel uses it to remove
         * all rows of a section.
         */
        private const val LABEL_TYPE_END: Int = 1
        private const val LABEL_TYPE_NO_START: Int = 2

        /**
         * The oddsType passed here is read by getMainNet from the fragment arguments.
         */
        @JvmStatic
        fun newInstance(oddsType: Int): FragmentChangeOfOddsAll {
            var fragment = FragmentChangeOfOddsAll()
            var args = Bundle()
            args.putInt("oddsType", oddsType)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Inner class so it can use the fragment's labels, layoutManager, activity and
     * refreshVisibleItemSilent. Every row is a JSONObject whose "itemType" picks the layout.
     */
    inner class MyAdapter() :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        init {
            setMultiTypeDelegate(object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return t.getIntValue("itemType")
                }
            })
            multiTypeDelegate
                .registerItemType(TYPE_MATCH, R.layout.item_football_match_change_all)
                .registerItemType(TYPE_LEAGUE, R.layout.item_football_league_rank_disparity)
                .registerItemType(TYPE_LEAGUE_LABEL, R.layout.item_live_league_vip_label)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty)
                .registerItemType(TYPE_LOCK, R.layout.item_vip_ale_score)
        }

        /**
         * Toggles the section of the tapped label, which is stored in the view tag by convert. On
         * expand it records the first fully visible row and its top offset, inserts the label's
         * "data" rows right after the label, then scrolls so that row keeps its offset. Example:
         * label at index 0 with 5 rows inserts at indices 1 to 5 with notifyItemRangeInserted(1,
         * 5).
         */
        private val labelClick: OnClickListener = OnClickListener { view ->
            var label = view.tag as JSONObject
            if (label.getBooleanValue("open")) {
                closeLabel(label)
            } else {
                label.set("open", true)
                var list = label.getJSONArray("data")
                if (AppUtils.isNotEmptyArray(list)) {
                    var pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // When the first fully visible row is the first one and the list has more
                    // rows, the anchor moves one row down.
                    if (pos == 0 && this.getData().size > 1) {//有头部
                        pos++
                    }
                    var firstVisibleItem = this.getData().get(pos)
                    var view = layoutManager.findViewByPosition(pos)
                    var offset = if (view != null) view.getTop() else 0
                    // The rows go right after their label; for labelEnd at index 0 they start at
                    // index 1.
                    var index = this.getData().indexOf(label) + 1
                    var more = list.toJavaList(JSONObject::class.java)
                    this.getData().addAll(index, more)
                    this@MyAdapter.notifyItemRangeInserted(index, list.size)
                    //重新定位
                    var newFirstIndex = this.getData().indexOf(firstVisibleItem)
                    layoutManager.scrollToPositionWithOffset(newFirstIndex, offset)
                }
            }
            // Rebinds the label's text and icon for the new open state, then updates the
            // collapse-all button.
            refreshVisibleItemSilent()
            initCloseAll()
        }

        //注意点击关闭后会进行收缩
        private fun closeLabel(label: JSONObject) {
            // Removes every other row with the same labelType, including TYPE_EMPTY and TYPE_LOCK
            // rows. The removal notice covers the range right after the label, so this relies on
            // those rows sitting together directly below it. The label's "data" array is left as
            // it is, so a later expand restores the full list.
            label!!["open"] = false
            var removeList = ArrayList<JSONObject?>()
            for (i in this.getData().indices) {
                var entity = this.getData().get(i)
                if (entity != label && entity!!.getIntValue("labelType") == label.getIntValue("labelType")) {
                    removeList.add(entity)
                }
            }
            if (AppUtils.isNotEmptyCollection(removeList)) {
                var labelIndex = this.getData().indexOf(label)
                this.getData().removeAll(removeList)
                this@MyAdapter.notifyItemRangeRemoved(labelIndex + 1, removeList.size)
            }
        }

        /**
         * Ignores rapid repeated taps so only one VIP screen opens.
         */
        private val vipClick = OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            VipCenterActivity.startActivity(activity)
        }

        /**
         * The tag is the row's JSON object, set in convertMatch.
         */
        val matchClick: OnClickListener = OnClickListener { view ->
            var matchJson: JSONObject = view.getTag() as JSONObject
            FBMatchInfoActivity.startMatchInfo(
                activity,
                matchJson!!.getLongValue("matchId")
            )
        }

        /**
         * The change is handed to CollectManager with type 1. This listener does not touch the
         * icon or the "collected" field; in this class those change only in doCollect, when the
         * broadcast arrives, or on the next full load.
         */
        val collectClick: OnClickListener = OnClickListener { view ->
            var matchJson: JSONObject = view.getTag() as JSONObject
            var isCollect: Int = matchJson.getIntValue("collected")
            var matchId: Long = matchJson.getLongValue("matchId")
            if (isCollect == 1) {
                CollectManager.cancelCollect(
                    activity,
                    1, JSONArray(listOf<Any>(matchId))
                )
            } else {
                CollectManager.collect(
                    activity,
                    1,
                    JSONArray(listOf<Any>(matchId))
                )
            }
        }

        val leagueClick: OnClickListener = OnClickListener { view ->
            onLeagueClick(view)
        }

        /**
         * The tag is a league row built in getMainNet and set on openView in convertLeague.
         */
        fun onLeagueClick(view: View) {
            var leagueJson = view.getTag() as JSONObject
            FootballLeagueInfoActivity.startActivity(
                activity,
                leagueJson!!.getLongValue("leagueId"),
                leagueJson.getString("leagueLogo"),
                leagueJson.getString("leagueName"),
                1
            )
        }

        //region 关闭所有标签
        fun closeAll() {
            // Only the finished section can be collapsed. The follow-up work is posted to the
            // RecyclerView so it runs after the removal has been handed to it; it rebinds labels,
            // hides the button and scrolls to the top.
            if (labelEnd.getBooleanValue("open")) {
                closeLabel(labelEnd)
            }
            this.getRecyclerView()?.post {
                refreshVisibleItemSilent()
                initCloseAll()
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }

        /**
         * League rows share the labelView with another layout, so it is hidden here. The logo
         * comes from the URL when there is one, with a fallback icon on load errors; otherwise the
         * area code picks it through setAreaLogo.
         */
        fun convertLeague(helper: BaseViewHolder, league: JSONObject) {
            convertLeagueLabelView(helper, league)
            var countryLogo = helper.getView<ImageView>(R.id.countryLogo)
            var logoUrl = league.getString("countryLogo")
            if (AppUtils.isNotEmptyString(logoUrl)) {
                Glide.with(activity).load(logoUrl).error(R.mipmap.fb_icon_country)
                    .into(countryLogo)
            } else {
                FragmentDataFootballPage.setAreaLogo(
                    activity,
                    countryLogo,
                    league.getIntValue("areaCode"),
                    league.getString("countryLogo")
                )
            }
            helper.setText(R.id.countryName, league.getString("countryName") + ":")
            helper.setText(R.id.leagueName, league.getString("leagueName"))
            helper.getView<View>(R.id.openView).setTag(league)
            // Tapping the league area opens league info for this row's leagueId.
            helper.getView<View>(R.id.openView).setOnClickListener(leagueClick)
        }

        fun convertLeagueLabelView(helper: BaseViewHolder, league: JSONObject) {
            // In BaseViewHolder, setGone with false sets the view to GONE, so league rows never
            // show the section label part.
            helper.setGone(R.id.labelView, false)
        }

        /**
         * Rows are recycled, so every view that some case changes is reset first: collect icon and
         * line visible, scores hidden, activeTime shown, flag hidden. Then the odds cells are
         * filled by changeCate and changeType, and the status and score by the match status type.
         */
        fun convertMatch(helper: BaseViewHolder, matchJson: JSONObject) {

            var chuPan: TextView

            var itemView = helper.getView<CardView>(R.id.itemMain)
            // The same JSON object is set as tag on the card and the collect icon, which lets
            // doCollect find this row with findViewWithTag.
            itemView.setTag(matchJson)
            itemView.setOnClickListener(matchClick)
            var collectIv = helper.getView<ImageView>(R.id.collectIv)
            if (matchJson!!.getIntValue("collected") == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.setTag(matchJson)
            collectIv.setOnClickListener(collectClick)
            convertMatchTime(helper, matchJson)
            // Hidden on every bind and shown again only for status type 0; the blink animator is
            // kept in its tag.
            var flagView = helper.getView<TextView>(R.id.activeFlag).apply { visibility = View.GONE }
            //设置球队
            var homeName = helper.getView<TextView>(R.id.homeName)
            var awayName = helper.getView<TextView>(R.id.awayName)
            homeName.setText(matchJson.getString("homeName"))
            awayName.setText(matchJson.getString("awayName"))
            // When this setting is on, both rank fields are blanked; otherwise a non-empty rank is
            // shown in brackets and an empty one is blanked.
            if (SpHelper.isFBLianSaiPaiMing(activity)) {
                helper.setText(R.id.awayPaiMing, "")
                helper.setText(R.id.homePaiMing, "")
            } else {
                var homeRank = matchJson.getString("homeRank")
                if (AppUtils.isNotEmptyString(homeRank)) {
                    helper.setText(R.id.homePaiMing, "[$homeRank]")
                } else {
                    helper.setText(R.id.homePaiMing, "")
                }
                var awayRank = matchJson.getString("awayRank")
                if (AppUtils.isNotEmptyString(awayRank)) {
                    helper.setText(R.id.awayPaiMing, "[$awayRank]")
                } else {
                    helper.setText(R.id.awayPaiMing, "")
                }
            }
            helper.setVisible(R.id.collectIv, true)
            helper.setVisible(R.id.collectLine, true)
            helper.setVisible(R.id.homescore, false)
            helper.setVisible(R.id.awayscore, false)
            chuPan = helper.getView(R.id.pankouTv)//获取初盘和即时盘在界面显示的地方
            // These four cells are filled the same way for every changeCate, from the first and
            // current home and away win values.
            helper.setText(
                R.id.chupan_win,
                matchJson.getFloatValue("firstHomeWin").toString()
            )    //赋值初盘-胜
            helper.setText(R.id.jipan_win, matchJson.getFloatValue("homeWin").toString())        //赋值即时-胜
            helper.setText(
                R.id.jipan_transport,
                matchJson.getFloatValue("awayWin").toString()
            )         //赋值即时-负
            helper.setText(
                R.id.chupan_transport,
                matchJson.getFloatValue("firstAwayWin").toString()
            ) //赋值初盘-负
            var peilvType = helper.getView<TextView>(R.id.peilvType) //初盘和即时显示的方法，如：主胜
            var peilvbd = helper.getView<TextView>(R.id.peilvbd)//升水或降水
            var peilvmath = helper.getView<TextView>(R.id.peilvmath)//0.05
            var peilvStytle = helper.getView<TextView>(R.id.peilvStytle)//%
            var peilvIcon: ImageView = helper.getView(R.id.upOrDown)//上下的箭头
            //设置变化方向(1:升水)
            if (matchJson!!.getIntValue("changeDirection") == 1) {
                peilvIcon.setImageResource(R.mipmap.arrow_right_up)//设置上的箭头
                peilvbd.setText(R.string.rise)//升水
            } else {
                peilvIcon.setImageResource(R.mipmap.arrow_right_down)//设置向下箭头
                peilvbd.setText(R.string.drop)//降水
            }
            //变化的数值
            peilvmath?.text = AppUtils.formatDouble(matchJson.getDoubleValue("changeVaue"))
            var changeCate = matchJson.getIntValue("changeCate")
            // Cases 1 to 3 show "%" as unit and pick the column by changeType 0, 1 or 3; cases 4
            // and 5 use R.string.level and show the handicap values for changeType 1. A changeType
            // not listed in a case leaves chupei, jipei and peilvType unchanged by this bind.
            when (changeCate) {
                1 -> {//"1X2"
                    chuPan.setText(getStringSafe(R.string.mid_1x2))//盘口
                    helper.setText(
                        R.id.chupan_flat,
                        matchJson.getFloatValue("firstDraw").toString()
                    )//赋值初盘-平
                    helper.setText(R.id.jipan_flat, matchJson.getFloatValue("draw").toString())    //赋值即时-平
                    peilvStytle.setText("%")
                    var changeType = matchJson.getIntValue("changeType")//0:客 1:平 3:主
                    // Only 1X2 records use changeType 1, which shows the draw column; 0 shows away
                    // and 3 shows home.
                    when (changeType) {
                        0 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstAwayWin").toString()
                            ) //赋值初赔-客
                            helper.setText(R.id.jipei, matchJson.getFloatValue("awayWin").toString())        //赋值即时-客
                            peilvType.setText(R.string.odds_away_win)//客胜
                        }

                        1 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstDraw").toString()
                            )    //赋值初赔-平
                            helper.setText(R.id.jipei, matchJson.getFloatValue("draw").toString())            //赋值即时-平
                            peilvType.setText(R.string.odds_home_draw)
                        }

                        3 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstHomeWin").toString()
                            ) //赋值初赔-主
                            helper.setText(R.id.jipei, matchJson.getFloatValue("homeWin").toString())        //赋值即时-主
                            peilvType.setText(R.string.odds_home_win)//主胜
                        }
                    }
                }

                // changeCate 2 shows handicap values in the flat cells; changeType 0 shows the
                // away values with R.string.under_odds, and 3 the home values with
                // R.string.over_odds.
                2 -> {//“大小球OU”
                    chuPan.setText(getStringSafe(R.string.mid_ou))
                    helper.setText(
                        R.id.chupan_flat,
                        matchJson.getFloatValue("firstHandicap").toString()
                    )//赋值初盘-平
                    helper.setText(R.id.jipan_flat, matchJson.getFloatValue("handicap").toString())    //赋值即时-平
                    peilvStytle.setText("%")
                    var changeType = matchJson.getIntValue("changeType")
                    when (changeType) {
                        0 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstAwayWin").toString()
                            )
                            helper.setText(R.id.jipei, matchJson.getFloatValue("awayWin").toString())
                            peilvType.setText(R.string.under_odds)
                        }

                        3 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstHomeWin").toString()
                            )
                            helper.setText(R.id.jipei, matchJson.getFloatValue("homeWin").toString())
                            peilvType.setText(R.string.over_odds)
                        }
                    }
                }

                // changeCate 3 is filled like case 2 but labelled with the handicap strings for
                // home and away.
                3 -> {
                    chuPan.setText(getStringSafe(R.string.mid_hdp))
                    helper.setText(
                        R.id.chupan_flat,
                        matchJson.getFloatValue("firstHandicap").toString()
                    )//赋值初盘-平
                    helper.setText(R.id.jipan_flat, matchJson.getFloatValue("handicap").toString())    //赋值即时-平
                    peilvStytle.setText("%")
                    var changeType = matchJson.getIntValue("changeType")
                    when (changeType) {
                        0 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstAwayWin").toString()
                            ) //赋值初赔-客
                            helper.setText(R.id.jipei, matchJson.getFloatValue("awayWin").toString())        //赋值即时-客
                            peilvType.setText(R.string.odds_hdp_away)
                        }

                        3 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstHomeWin").toString()
                            ) //赋值初赔-主
                            helper.setText(R.id.jipei, matchJson.getFloatValue("homeWin").toString())        //赋值即时-主
                            peilvType.setText(R.string.odds_hdp_home)
                        }
                    }
                }

                // changeCate 4 and 5 put the handicap values into chupei and jipei as well; they
                // differ only in the header text and peilvType string.
                4 -> {
                    chuPan.setText(getStringSafe(R.string.mid_ou))
                    helper.setText(
                        R.id.chupan_flat,
                        matchJson.getFloatValue("firstHandicap").toString()
                    )//赋值初盘-平
                    helper.setText(R.id.jipan_flat, matchJson.getFloatValue("handicap").toString())    //赋值即时-平
                    peilvStytle.setText(R.string.level)//单位
                    var changeType = matchJson.getIntValue("changeType")
                    when (changeType) {
                        1 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstHandicap").toString()
                            )
                            helper.setText(R.id.jipei, matchJson.getFloatValue("handicap").toString())
                            peilvType.setText(R.string.mid_ou)//玩法
                        }
                    }
                }

                5 -> {
                    chuPan.setText(getStringSafe(R.string.mid_hdp))
                    helper.setText(
                        R.id.chupan_flat,
                        matchJson.getFloatValue("firstHandicap").toString()
                    )//赋值初盘-平
                    helper.setText(R.id.jipan_flat, matchJson.getFloatValue("handicap").toString())    //赋值即时-平
                    peilvStytle.setText(R.string.level)//单位
                    var changeType = matchJson.getIntValue("changeType")
                    when (changeType) {
                        1 -> {
                            helper.setText(
                                R.id.chupei,
                                matchJson.getFloatValue("firstHandicap").toString()
                            )
                            helper.setText(R.id.jipei, matchJson.getFloatValue("handicap").toString())
                            peilvType.setText(R.string.handicap)//玩法
                        }
                    }
                }
            }
            helper.setGone(R.id.activeTime, true)
            // Type 0 shows elapsed time in the accent color, or R.string.penalty when status is 9,
            // with the flag blinking; type 1 shows a blank grey time; types 2 and 3 hide the
            // collect icon and time and show the score.
            when (FragmentMainFootballPage.getMatchStatusType(matchJson.getIntValue("status"))) {
                0 -> {
                    helper.setTextColor(
                        R.id.activeTime,
                        activity.resources.getColor(com.mobile.auth.R.color.colorAccent)
                    )
                    if (matchJson.getIntValue("status") == 9) {
                        helper.setText(
                            R.id.activeTime,
                            getStringSafe(R.string.penalty)
                        )//点球
                    } else {
                        helper.setText(R.id.activeTime, matchJson.getString("elapsedTime"))
                    }
                    flagView.setVisibility(View.VISIBLE)
                    // The animator is created once per view and stored in the tag; later binds of
                    // the same view find the tag set and create no second animator.
                    if (flagView.getTag() == null) {
                        var animator = ObjectAnimator.ofFloat(flagView, "alpha", 1f, 0f)
                        animator.duration = 500
                        animator.repeatMode = ObjectAnimator.REVERSE
                        animator.repeatCount = ObjectAnimator.INFINITE
                        animator.start()
                        flagView.setTag(animator)
                    }
                }

                1 -> {
                    helper.setTextColor(
                        R.id.activeTime,
                        0xFF999999.toInt()
                    )
                    helper.setText(R.id.activeTime, "")
                }

                2, 3 -> {
                    helper.setVisible(R.id.collectIv, false)
                    helper.setVisible(R.id.collectLine, false)
                    helper.setVisible(R.id.homescore, true)
                    helper.setVisible(R.id.awayscore, true)
                    helper.setTextColor(
                        R.id.activeTime,
                        0xFF999999.toInt()
                    )
                    helper.setGone(R.id.activeTime, false)
                    // The second score entry is split at the first colon: "2:1" gives home "2" and
                    // away "1". A value with no colon or a missing entry throws, and the catch
                    // blanks both scores.
                    try {
                        var scoreList = matchJson.getJSONArray("score")
                        if (scoreList != null) {
                            var score = scoreList.getString(1)
                            var homeScore = score.split(":".toRegex(), 2).toTypedArray()[0]
                            var awayScore = score.split(":".toRegex(), 2).toTypedArray()[1]
                            helper.setText(R.id.homescore, homeScore)
                            helper.setText(R.id.awayscore, awayScore)
                        }
                    } catch (ex: Exception) {
                        helper.setText(R.id.homescore, "")
                        helper.setText(R.id.awayscore, "")
                    }

                }
            }
        }

        /**
         * The match time is shown as HH:mm when AppUtils.compareCalendarDays of the match time and
         * now returns 0, and with the date_format_3 pattern in front of HH:mm otherwise. Any
         * exception blanks the field.
         */
        fun convertMatchTime(helper: BaseViewHolder, matchJson: JSONObject) {
            try {
                var timeMillis: Long = matchJson.getLongValue("matchTimeInMillis")
                var date = Date(timeMillis)
                var startCalendar = Calendar.getInstance()
                startCalendar.setTimeInMillis(timeMillis)
                var endCalendar = Calendar.getInstance()
                var diff = AppUtils.compareCalendarDays(startCalendar, endCalendar)
                if (diff == 0) {
                    helper.setText(
                        R.id.matchTime,
                        AppUtils.formatDateTime(date, "HH:mm")
                    )
                } else {
                    helper.setText(
                        R.id.matchTime,
                        AppUtils.formatDateTime(
                            date,
                            activity.getString(R.string.date_format_3) + " HH:mm"
                        )
                    )
                }
            } catch (ex: Exception) {
                helper.setText(R.id.matchTime, "")
            }
        }

        /**
         * Public so refreshVisibleItemSilent can call it on existing holders. It is picked by the
         * holder's view type; TYPE_EMPTY has no case, so its layout is shown unchanged.
         */
        public override fun convert(helper: BaseViewHolder, matchJson: JSONObject) {

            when (helper.itemViewType) {
                TYPE_LEAGUE -> {
                    convertLeague(helper, matchJson)
                }

                TYPE_MATCH -> {
                    convertMatch(helper, matchJson)
                }

                TYPE_LOCK -> {
                    helper.setImageResource(
                        R.id.imageView,
                        R.mipmap.plyd_illustrations_img
                    )
                    helper.setText(R.id.textView, activity.getString(R.string.dropping_odds_hint))
                    // The subscribe button on the lock row opens the VIP center through vipClick,
                    // which ignores rapid taps.
                    helper.getView<View>(R.id.vip_subscribe_tv).setOnClickListener(vipClick)
                }

                // Only the finished label is clickable: its text and icon follow "open", and a
                // "loading" flag swaps the icon for loadingIv. The not-started label clears its
                // tag and listener, so a recycled view keeps no stale click handler.
                TYPE_LEAGUE_LABEL -> when (matchJson.getIntValue("labelType")) {
                    LABEL_TYPE_END -> {
                        helper.setGone(R.id.labelIv, true)
                        if (matchJson.getBooleanValue("open")) {
                            helper.setText(
                                R.id.textView,
                                getStringSafe(R.string.hide_finished)
                            )
                            helper.setImageResource(
                                R.id.labelIv,
                                R.mipmap.click_fold_icon
                            )
                            if (matchJson.getBooleanValue("loading")) {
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
                            helper.setImageResource(
                                R.id.labelIv,
                                R.mipmap.click_expand_icon
                            )
                        }
                        helper.getView<View>(R.id.labelView).setTag(matchJson)
                        helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                        helper.setTextColor(R.id.textView, 0xFF0082E0.toInt())
                    }

                    LABEL_TYPE_NO_START -> {
                        helper.setVisible(R.id.labelIv, false)
                        helper.getView<View>(R.id.labelView).setTag(null)
                        helper.getView<View>(R.id.labelView).setOnClickListener(null)
                        helper.setText(
                            R.id.textView,
                            getStringSafe(R.string.filter_results)
                        )
                        helper.setTextColor(R.id.textView, 0xFF000000.toInt())
                    }
                }
            }
        }
    }
}
