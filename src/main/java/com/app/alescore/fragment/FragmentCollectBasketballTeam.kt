/*
 * Shows the user's followed basketball teams as one flat list: each team row is followed by league
 * title rows with that team's matches, or an empty row when it has none, and then a row of recent
 * results. A strip of team logos ending in an add tile sits above that list. startNet records the
 * time and calls initTopNet, which waits briefly and reads collected ids through CollectManager;
 * the type 6 ids go to initNet, which posts them on the IO dispatcher and builds the rows on the
 * main thread. When no teams come back, a grid of suggested teams is filled by getMoreData, and
 * the OK button sends the ticked ids to CollectManager with type 6. Local broadcasts update match
 * collect icons in place, and reload the page after a type 6 collect finishes on the network.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballTeamInfoActivity
import com.app.alescore.FirstCollectLeagueActivity
import com.app.alescore.MainActivity
import com.app.alescore.SearchBKTeamActivity
import com.app.alescore.SearchCenterActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MatchResultView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import unnamed.SpHelper
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * All rows are fastjson JSONObjects whose "itemType" field picks the layout, so the builder in
 * initNet and the adapters' convert methods must agree on the constants in the companion object.
 */
class FragmentCollectBasketballTeam : DataBindingFragment<LayoutCollectFootballLeaguePageBinding>() {
    /**
     * Holds the flat team, label, match, empty and result rows built by initNet; its empty view
     * carries the suggestion grid.
     */
    private lateinit var adapter: MainAdapter
    /**
     * Stays null until a load first returns no teams; getMoreData and initCollectButton do nothing
     * while it is null.
     */
    private var adapterMore: MoreAdapter?=null

    /**
     * Found inside the main adapter's empty view, so it only shows while that empty view is in
     * use.
     */
    private lateinit var recyclerViewMore: RecyclerView
    private lateinit var topRecyclerView:RecyclerView
    /**
     * Inflated once in onViewCreated and reused; initNet attaches it when there are teams and
     * removes it when the list is empty.
     */
    private lateinit var headerView:View
    private lateinit var adapterTop:TeamTopAdapter

    /**
     * Time of the last startNet call, read by onUserVisible to throttle reloads to one per minute.
     */
    private var lastRefreshMillis = 0L
    /**
     * The latest initTopNet coroutine; each new call cancels it so that rapid calls during its 50
     * ms delay collapse into one load.
     */
    private var job: Job? = null

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var refreshLayout: SwipeRefreshLayout

    override fun getLayoutResId(): Int {
        return R.layout.layout_collect_football_league_page
    }


    /**
     * TYPE_MATCH is 0, which doCollect tests directly as the match row type; TYPE_ADD is only used
     * by the top logo strip.
     */
    companion object {
        const val TYPE_MATCH = 0
        const val TYPE_TEAM = 1
        const val TYPE_MATCH_LABEL = 2
        const val TYPE_LAST_MATCH_RESULT = 3
        const val TYPE_EMPTY = 4
        const val TYPE_ADD = 10

        @JvmStatic
        fun newInstance()= FragmentCollectBasketballTeam()
    }

    /**
     * The first time the fragment is visible it loads without showing the pull-to-refresh spinner.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    /**
     * Later visits reload only if more than 60000 ms have passed since the last startNet. For
     * example, coming back after 45 s keeps the current list, while coming back after 61 s reloads
     * it.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (!needCallFirstVisible) {
            if (System.currentTimeMillis() - lastRefreshMillis > 60000L) {
                startNet(false)
            }
        }
    }

    /**
     * Sets up both lists and the texts, then registers the broadcast receiver for the life of the
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // A manual pull calls startNet(false), because the layout already shows its own spinner.
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // With a cache size of 0, no detached off-screen views are kept, so rows scrolled back
        // into view are bound again through convert.
        dataBinding.recyclerView.setItemViewCacheSize(0)

        // Inflated with a null parent because setHeaderView attaches it to the adapter later.
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_top_recycler_header, null)
        topRecyclerView = headerView.findViewById(R.id.topRecyclerView)
        adapterTop = TeamTopAdapter()
        adapterTop.bindToRecyclerView(topRecyclerView)
        // The empty banner stays hidden until a load actually finds no teams.
        dataBinding.emptyTop.visibility = View.GONE


        adapter = MainAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty layout is installed now so recyclerViewMore can be looked up, but
        // isUseEmpty(false) keeps it from showing before the first response; initNet turns it back
        // on.
        adapter.setEmptyView(R.layout.layout_empty_collect_football)
        recyclerViewMore = adapter.emptyView.findViewById(R.id.recyclerViewMore)
        adapter.isUseEmpty(false)


        dataBinding.noDataTv.text = getStringSafe(R.string.no_fav_team_hint)
        dataBinding.tuiJianTv.text = getStringSafe(R.string.suggestions).uppercase(Locale.ROOT)
        dataBinding.collectButtonTv.text = getStringSafe(R.string.ok).uppercase(Locale.ROOT)
        // Stays disabled until initCollectButton counts at least one ticked suggestion.
        dataBinding.collectButtonTv.isEnabled = false

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        filter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)

        // Unregisters on DESTROYED, which pairs with the registration above, so the receiver does
        // not outlive this fragment's view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
            }
        })
    }



    /**
     * Handles both actions on the main thread: a collect change patches icons through doCollect,
     * and a finished network collect of type 6 reloads the whole page with the spinner.
     */
    private val localReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null) return
            when (action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    // A missing "type" extra gives -1, which matches neither branch and is
                    // ignored.
                    val type = intent.getIntExtra("type", -1)
                    if (6 == type) {
                        startNet(true)
                    }
                }
            }
        }
    }

    /**
     * Handles only type 2 changes. "ids" is a JSON array of match ids, and "collected" equal to 1
     * means they were added; any other value shows the empty icon. Each id is compared against
     * every match row, and each matching row is looked up among the attached children through a
     * view tagged with that row's data. Only views on screen are redrawn here; the row data itself
     * is not changed, and the work grows as ids × rows × children.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type == 2) {
            val collected = intent.getIntExtra("collected", -1)
            val ids = intent.getStringExtra("ids")
            // If the extra is missing, parsing yields null and nothing is updated.
            val idsArray: JSONArray? = JSON.parseArray(ids)
            if (idsArray != null) {
                var i = 0
                val size = idsArray.size
                while (i < size) {
                    val matchId = idsArray.getString(i)
                    for (data in adapter.data) {
                        if (data.getIntValue("itemType") != 0) {
                            continue
                        }
                        if (data.getString("matchId") == matchId) {
                            val list = dataBinding.recyclerView
                            for (j in 0 until list.childCount) {
                                val child = list.getChildAt(j)?: continue
                                val find = child.findViewWithTag<View?>(data) ?: continue
                                val collectIv = find.findViewById<ImageView>(R.id.collectIv)
                                collectIv ?: continue
                                if (collected == 1) {
                                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                                } else {
                                    collectIv.setImageResource(R.mipmap.ic_collect)
                                }
                                // Any failure while starting the icon's scale animation is
                                // swallowed, so the icon change still stands.
                                try {
                                    AppUtils.startScaleLoop(collectIv).start()
                                } catch (ex: Exception) {
                                }
                            }
                        }
                    }
                    i++
                }
            }
        }
    }

    /**
     * Loads suggestions for the empty state. The request, with type 4, runs on the IO dispatcher,
     * and the list is bound on the main thread. Any network or parse error gives a null result,
     * which only stops the spinner.
     */
    private fun getMoreData() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
            val deferred = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity, "getRecommendInfo")
                json["type"] = 4

                try {
                    val response = HttpClient.post().url(ApiUrls.API_URL)
                        .content(json.toJSONString())
                        .build()
                        .execute()
                    // A missing body throws on the !!, and the catch turns that into a null
                    // result.
                    val result = JSON.parseObject(response.body!!.string()) ?: return@async null
                    val list = result.getJSONObject("data")?.getJSONArray("recommendList")
                    if (list != null) {
                        val array = JSONArray()
                        for (i in 0 until list.size) {
                            val jsonObject = list.getJSONObject(i)
                            // Only entries with sportType 2 are kept, and each is reset to
                            // collected 0, so every suggestion starts unticked. The filtered array
                            // replaces recommendList in the same object so the main-thread code
                            // reads it.
                            if (jsonObject.getIntValue("sportType") == 2) {
                                jsonObject["collected"] = 0
                                array.add(jsonObject)
                            }
                        }
                        result.getJSONObject("data")["recommendList"] = array
                        return@async result
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return@async null
            }

            val result = deferred.await()

            // The spinner is stopped before the null check, so it also ends when the request
            // fails.
            AppUtils.stopRefresh(refreshLayout)

            if (result==null) return@launch
            val list = result.getJSONObject("data")?.getJSONArray("recommendList")
            if (list != null && list.size>0) {

                // adapterMore is created by initNet before it calls this method, so the check only
                // fails if that path was skipped.
                if (adapterMore != null) {
                    adapterMore?.setNewData(list.toJavaList(JSONObject::class.java))
                    recyclerViewMore.scrollToPosition(0)

                    // Each successful load builds a fresh "show more" footer that opens
                    // SearchCenterActivity with the arguments 1 and true.
                    adapterMore?.apply {

                        val emptyView = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_empty_collect_football_footer, null)
                        val moreView = emptyView.findViewById<View>(R.id.moreView)
                        val moreMatch = emptyView.findViewById<TextView>(R.id.moreMatch)
                        moreMatch.text = getStringSafe(R.string.show_more).uppercase()
                        moreView.setOnClickListener {
                                SearchCenterActivity.startActivity(
                                        activity,
                                        1,
                                            true
                                )

                        }
                        val pading16 = AppUtils.dpToPx(activity, 16f)
                        emptyView.findViewById<View>(R.id.itemMain)
                                .setPadding(0, pading16, 0, pading16)
                        setFooterView(emptyView)
                    }
                }

                // Recounts the ticks after new data arrives; here they are all 0, so this resets
                // the badge and disables OK.
                initCollectButton()
            }
        }

    }

    /**
     * Keeps the badge, the select-all icon and the OK button in step with the number of ticked
     * suggestions, and is called again after every change. The icon clears all ticks when any
     * exist and ticks all of them when none are. For example, with 9 suggestions and 3 ticked, the
     * badge shows "3"; a tap on the icon clears all 9 and hides the badge, and a second tap ticks
     * all 9 and shows "9".
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initCollectButton() {
        var count = 0
        adapterMore?.apply {

            for (item in data) {
                val collected = item.getIntValue("collected")
                if (collected == 1) {
                    count++
                }
            }

            if (count > 0) {
                dataBinding.collectCount.text = "$count"
                dataBinding.collectCount.visibility = View.VISIBLE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
                dataBinding.collectCountIv.setOnClickListener {
                    // Both icon handlers change the shared row objects, refresh the whole grid,
                    // and call this method again to rebind the listeners for the new count.
                    for (item in adapterMore!!.data) {
                        item["collected"] = 0
                    }
                    adapterMore!!.notifyDataSetChanged()
                    initCollectButton()
                }
                dataBinding.collectButtonTv.isEnabled = true
                // The click listener reads data at the time of the click, so ticks made after this
                // binding are still sent.
                dataBinding.collectButtonTv.setOnClickListener {
                    val array = JSONArray()
                    for (item in data) {
                        val collected = item.getIntValue("collected")
                        if (collected == 1) {
                            // Ids are sent as longs; rows without an "id" give 0 through
                            // getLongValue.
                            array.add(item.getLongValue("id"))
                        }
                    }

                    // Sends the ticked teams with type 6; the page reloads when a type 6
                    // ACTION_COLLECT_CHANGED_NET_FINISH broadcast reaches localReceiver.
                    CollectManager.collect(activity, 6, array, false)
                }
            } else {
                dataBinding.collectCount.visibility = View.GONE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
                dataBinding.collectCountIv.setOnClickListener {
                    for (item in adapterMore!!.data) {
                        item["collected"] = 1
                    }
                    adapterMore!!.notifyDataSetChanged()
                    initCollectButton()
                }
                dataBinding.collectButtonTv.isEnabled = false

            }
        }
    }

    /**
     * Makes a blocking HTTP call, so it must run off the main thread, as initNet does by using
     * Dispatchers.IO. It returns null without a request for an empty id array, and also on any
     * exception or when data.teamList is missing. The isSort flag passes on the user's saved
     * ordering preference from SpHelper.
     */
    fun getAllTeamNet(teamArray: JSONArray): JSONArray? {
        if (teamArray.size == 0) return null

        val json = MainActivity.createCommonParams(activity, "memberAttentionTeamList")

        json["teamIdList"] = teamArray
        json["sportType"] = 2
        json["isSort"] = SpHelper.isBKTeamSortByUser(activity)

        try {
            val response = HttpClient.post().url(ApiUrls.API_URL)
                    .content(json.toJSONString())
                    .build()
                    .execute()
            // If the body does not parse to an object, the next line throws, and the catch returns
            // null.
            val result = JSON.parseObject(response.body!!.string())
            val jsonArray = result.getJSONObject("data")?.getJSONArray("teamList") ?: return null
            return jsonArray
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Builds the main rows from the team list. For each team the order is: the team row, then
     * league labels and matches (or one empty row), then one recent-results row. The same team
     * objects, plus an add tile, feed the top strip. A null response clears the list; an empty
     * result switches to the suggestion state.
     */
    fun initNet(teamArray: JSONArray) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){

            val deferred  = async(Dispatchers.IO) {
                getAllTeamNet(teamArray)
            }

            var bkList = deferred.await()


            // From now on an empty data set shows the empty layout that holds the suggestion grid.
            adapter.isUseEmpty(true)
            if (bkList != null) {
                // 拼接成多种布局
                val list =  bkList.toJavaList(JSONObject::class.java)
                // Tracks the current league group. A new label is added whenever the leagueId
                // changes from the previous match, and the tracker is reset after each team. For
                // example, a team with matches in leagues 10, 10 and 20 gives label 10, match,
                // match, label 20, match, and the next team starts with a new label even if its
                // first league is 20.
                var leagueItem:JSONObject? = null
                val array = ArrayList<JSONObject>()
                if (list != null) {
                for (item in list) {
                    item["itemType"] = TYPE_TEAM
                    array.add(item)

                        val matchList = item.getJSONArray("bkMatchList")
                        if (matchList != null) {
                            // Since leagueItem is null at the start of each team, the first match
                            // always adds a label. The empty row therefore appears only when
                            // bkMatchList is missing or has no entries.
                            var isAddLabel = false
                            for (i in 0 until matchList.size) {
                                val matchItem = matchList.getJSONObject(i)
                                if (leagueItem == null || leagueItem.getLongValue("leagueId") != matchItem.getLongValue("leagueId")) { // 添加标题
                                    isAddLabel = true
                                    leagueItem = JSONObject()
                                    leagueItem["leagueId"] = matchItem.getLongValue("leagueId")
                                    leagueItem["leagueName"] = matchItem.getString("leagueName")
                                    leagueItem["leagueLogo"] = matchItem.getString("leagueLogo")
                                    leagueItem["itemType"] = TYPE_MATCH_LABEL
                                    array.add(leagueItem)
                                }

                                matchItem["itemType"] = TYPE_MATCH

                                var collected = 0
                                // A match counts as collected when its matchId is among the type 2
                                // ids held by CollectManager.
                                if (CollectManager.containsCollectId(2, matchItem.getLongValue("matchId"))) {
                                    collected = 1
                                }

                                matchItem["collected"] = collected
                                // Stores the followed team's id on each match so that
                                // MainAdapter.convertMatch can grey out the opponent's name.
                                matchItem["mainTeamId"] = item.getLongValue("id") // 主队id
                                array.add(matchItem)
                            }

                            if (!isAddLabel) {
                                val emptyItem = JSONObject()
                                emptyItem["itemType"] = TYPE_EMPTY
                                array.add(emptyItem)
                            }
                        } else {
                            val emptyItem = JSONObject()
                            emptyItem["itemType"] = TYPE_EMPTY
                            array.add(emptyItem)
                        }

                    val recentItem = JSONObject()
                    recentItem["itemType"] = TYPE_LAST_MATCH_RESULT
                    // Fills up to five results. getIntValue throws once the index passes the end
                    // of the array, and the catch keeps the results already set. For example, a
                    // recentList of [1, 0] sets only result01 and result02, and convert hides the
                    // other three views.
                    val recent = item.getJSONArray("recentList")
                    if (recent != null) {
                        try {
                            recentItem["result01"] = recent.getIntValue(0)
                            recentItem["result02"] = recent.getIntValue(1)
                            recentItem["result03"] = recent.getIntValue(2)
                            recentItem["result04"] = recent.getIntValue(3)
                            recentItem["result05"] = recent.getIntValue(4)
                        }
                        catch (ex:Exception){

                        }
                    }
                    array.add(recentItem)
                    leagueItem =null
                }


                // The add tile goes into list, not array, so only the top strip shows it, as its
                // last cell.
                val addItem = JSONObject()
                addItem["itemType"] = TYPE_ADD
                list.add(addItem)
                }

                adapter.setNewData(array)
                // The top strip shares the same team objects as the main list, already marked
                // TYPE_TEAM.
                adapterTop.setNewData(list)
                topRecyclerView.scrollToPosition(0)
            }
            else {
                // A failed or empty request clears the list, which leads to the empty state below.
                adapter.setNewData(null)
            }
            // The footer is always removed first; only the branch with teams adds it back.
            adapter.removeAllFooterView()

            // Empty state: remove the header, fade the banner in over 200 ms only if it is not
            // already showing, create the three-column suggestion grid once, and load suggestions.
            // getMoreData stops the spinner.
            if (adapter.data.isEmpty()) {

                adapter.removeAllHeaderView()

                if (dataBinding.emptyTop.visibility != View.VISIBLE) {
                    dataBinding.emptyTop.visibility = View.VISIBLE
                    dataBinding.emptyTop.alpha = 0f
                    AppUtils.animateAlpha(dataBinding.emptyTop, 1.0f, 200L, null)
                }


                if (adapterMore == null) {
                    adapterMore = MoreAdapter(activity)
                    val pading16 = AppUtils.dpToPx(adapterMore!!.activity, 16f)
                    recyclerViewMore.setPadding(pading16, 0, 0, 0)
                    recyclerViewMore.layoutManager =
                            GridLayoutManager(adapterMore!!.activity, 3, RecyclerView.VERTICAL, false)
                    adapterMore!!.bindToRecyclerView(recyclerViewMore)
                    adapterMore?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
                }
                getMoreData()
            } else {

                // With teams present, the spinner is stopped here, because getMoreData is not
                // called in this branch.
                AppUtils.stopRefresh(refreshLayout)

                adapter.apply {

                    val emptyView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_empty_collect_football_footer, null)
                    val moreView = emptyView.findViewById<View>(R.id.moreView)
                    val moreMatch = emptyView.findViewById<TextView>(R.id.moreMatch)
                    val moreIv = emptyView.findViewById<ImageView>(R.id.moreIv)

                    // The footer reuses the suggestion footer layout but shows a plus icon and an
                    // "add" label that opens the team search.
                    moreIv.visibility = View.VISIBLE
                    moreIv.setImageResource(R.mipmap.add_icon)
                    moreMatch.text = getStringSafe(R.string.add).uppercase()
                    moreView.setOnClickListener {
                        SearchBKTeamActivity.startActivity(activity)
                    }
                    val pading16 = AppUtils.dpToPx(activity, 16f)
                    emptyView.findViewById<View>(R.id.itemMain)
                        .setPadding(0, pading16, 0, pading16)
                    setFooterView(emptyView)

                    // Restores the logo strip header and hides the empty banner, which a previous
                    // empty load may have shown.
                    adapter.setHeaderView(headerView)
                    dataBinding.emptyTop.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Runs the load sequence: wait 50 ms, sync the type 2 collected ids if needed, fetch the type
     * 6 team ids, then pass those ids to initNet. Cancelling the previous job drops a load that is
     * still inside its delay.
     */
    private fun initTopNet() {
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)

            CollectManager.getSyncIfNeedCollectIdArray(activity, 2) {
                CollectManager.getSyncCollectIdArray(activity, 6) {
                    initNet(it)
                }
            }
        }
    }

    /**
     * Rebinds the visible rows in place through convert, without notifying the adapter. Adapter
     * positions are turned into data indices by subtracting the header count, and header or footer
     * positions are skipped. For example, with 1 header and 10 rows, positions 1 to 10 map to rows
     * 0 to 9.
     */
    private fun refreshVisibleItemSilent() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        var i=first
        while (i <= last) {
            // The header count and data size are read again on each pass, so a header change made
            // during the loop is taken into account.
            val headerCount = adapter.headerLayoutCount
            val max = adapter.data.size + adapter.headerLayoutCount

            if (i in headerCount until max) {
                dataBinding.recyclerView.findViewHolderForAdapterPosition(i)
                    ?.let { vhTeam ->
                        (vhTeam as BaseViewHolder).let {
                            (adapter.getItem(i - adapter.headerLayoutCount) as? JSONObject)?.let { item ->
                                adapter.convert((vhTeam as BaseViewHolder?)!!, item)
                            }
                        }
                    }
            }
            i++
        }
    }

    /**
     * Passed to MoreAdapter as its click handler; the clicked view's tag must be the suggestion's
     * JSONObject, or the cast throws. It flips "collected" on that object, updates the icon,
     * background and bold text at once without rebinding, and then recounts for the OK button.
     */
    private val itemClick = View.OnClickListener {
        val tag = it.tag as JSONObject
        val collected = tag.getIntValue("collected")
        val collectIv = it.findViewById<ImageView>(R.id.collectIv)
        val itemMain = it.findViewById<View>(R.id.itemMain)
        val leagueName = it.findViewById<TextView>(R.id.leagueName)

        if (collected == 1) {
            tag["collected"] = 0
            collectIv.setImageResource(R.mipmap.ic_collect)

            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (ex: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
            leagueName.paint.isFakeBoldText = false
            leagueName.invalidate()
        } else {
            tag["collected"] = 1
            collectIv.setImageResource(R.mipmap.ic_collect_full)

            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (ex: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
            leagueName.paint.isFakeBoldText = true
            leagueName.invalidate()
        }

        initCollectButton()
    }

    /**
     * Stamps the throttle time before loading; with isRefresh true it also shows the spinner,
     * which initNet or getMoreData stops later.
     */
    private fun startNet(isRefresh: Boolean = true) {
        lastRefreshMillis = System.currentTimeMillis()

        if (isRefresh) {
            AppUtils.startRefreshWithCallback(refreshLayout, null)
        }

        initTopNet()
    }

    /**
     * Horizontal strip of team logos, followed by one add tile. Only TYPE_TEAM and TYPE_ADD
     * layouts are registered, so the list given to it must hold only those two types.
     */
    inner class TeamTopAdapter: BaseQuickAdapter<JSONObject, BaseViewHolder>(null){

        init {
            // the view type of each item is taken from its "itemType" field
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return t.getIntValue("itemType")
                }
            }
            multiTypeDelegate.registerItemType(TYPE_TEAM, R.layout.item_league_history)
                .registerItemType(TYPE_ADD, R.layout.item_league_history_add)
        }

        /**
         * Opens the team page, using the id, logo and name stored on the logo's tag.
         */
        private val teamClick = View.OnClickListener {
            val tag = it.tag as JSONObject
            BasketballTeamInfoActivity.startActivity(this@FragmentCollectBasketballTeam.activity,
                tag.getLongValue("id"), tag.getString("logo"),
                tag.getString("name"), null, null,0
            )
        }

        private val addClick = View.OnClickListener {
            SearchBKTeamActivity.startActivity(this@FragmentCollectBasketballTeam.activity)
        }
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when(helper.itemViewType){
                TYPE_TEAM -> {
                    val teamLogo = helper.getView<ImageView>(R.id.logo)
                    Glide.with(this@FragmentCollectBasketballTeam.activity).load(item.getString("logo"))
                        .transform(GlideRoundTransform())
                        .error(R.mipmap.bk_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(teamLogo)

                    val count = helper.getView<TextView>(R.id.count)
                    // A zero count is hidden with alpha rather than removed, so every cell keeps
                    // the same layout. For example, a matchCount of 0 makes the badge invisible
                    // but leaves it in place.
                    if (item.getIntValue("matchCount") > 0) {
                        count.alpha = 1f
                    } else {
                        count.alpha = 0f
                    }
                    helper.setText(R.id.count, item.getString("matchCount"))
                    teamLogo.tag = item
                    teamLogo.setOnClickListener(teamClick)
                }

                TYPE_ADD -> {
                    val logo = helper.getView<ImageView>(R.id.logo)
                    logo.setOnClickListener(addClick)
                }

            }
        }

    }
    /**
     * Extends the league match adapter with team, league title, recent-results and empty row
     * layouts for the flat list built by initNet.
     */
    inner class MainAdapter : FragmentBKLeagueMatchs.MyAdapter(this@FragmentCollectBasketballTeam.activity, null) {
        private val teamClick = View.OnClickListener {
            val tag = it.tag as JSONObject
            BasketballTeamInfoActivity.startActivity(activity,
                    tag.getLongValue("id"), tag.getString("logo"),
                    tag.getString("name"), null, null,0)
        }

        init {
            multiTypeDelegate.registerItemType(TYPE_TEAM, R.layout.item_collect_fb_team_type_team)
                    .registerItemType(TYPE_MATCH_LABEL, R.layout.layout_collect_bk_team_match_title)
                    .registerItemType(TYPE_LAST_MATCH_RESULT, R.layout.item_collect_team_5_result)
                    .registerItemType(TYPE_EMPTY, R.layout.layout_empty)
        }

        /**
         * Greys out the opponent's name. If the followed team (mainTeamId) is not the home side,
         * the home name is greyed; otherwise the away name is. For example, with mainTeamId 7 and
         * homeId 7, the away name turns grey.
         */
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            if (item.getLongValue("mainTeamId") != item.getLongValue("homeId")) {
                helper.setTextColor(R.id.homeName, 0xff666666.toInt())
            } else {
                helper.setTextColor(R.id.awayName, 0xff666666.toInt())
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_MATCH -> {
                    convertMatch(helper, item)
                }

                TYPE_TEAM -> {
                    // setGone with true shows the view, so topSpace appears only for team rows
                    // after adapter position 1. With the header at position 0, the first team sits
                    // at position 1 and has no top gap.
                    helper.setGone(R.id.topSpace, helper.absoluteAdapterPosition > 1)
                    val teamLogo = helper.getView<ImageView>(R.id.teamLogo)
                    Glide.with(this@FragmentCollectBasketballTeam).load(item.getString("logo"))
                            .transform(GlideRoundTransform())
                            .error(R.mipmap.bk_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(teamLogo)
                    helper.setText(R.id.teamName, item.getString("name"))
                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(teamClick)
                }

                TYPE_MATCH_LABEL -> {
                    helper.setText(R.id.leagueName, item.getString("leagueName"))

                    // When the config reports the column as hidden, passing false removes both the
                    // label and its divider.
                    if (AnalysisConfig.isLetHidden(activity)) {
                        helper.setGone(R.id.letTv, false)
                        helper.setGone(R.id.letLine, false)
                    } else {
                        helper.setGone(R.id.letTv, true)
                        helper.setGone(R.id.letLine, true)
                    }

                    if (AnalysisConfig.isBigSmallHidden(activity)) {
                        helper.setGone(R.id.bigSmallTv, false)
                        helper.setGone(R.id.bigSmallLine, false)
                    } else {
                        helper.setGone(R.id.bigSmallTv, true)
                        helper.setGone(R.id.bigSmallLine, true)
                    }
                }

                TYPE_LAST_MATCH_RESULT->{

                    // The slots set by initNet hold ints, and getString turns them into text; a
                    // slot that was never set reads as null, so its view is hidden.
                    if (AppUtils.isNotEmptyString(item.getString("result01"))) {
                        helper.setGone(R.id.result01, true)
                        helper.getView<MatchResultView>(R.id.result01).set1x2Result(item.getString("result01"))
                    } else {
                        helper.setGone(R.id.result01, false)
                    }

                    if (AppUtils.isNotEmptyString(item.getString("result02"))) {
                        helper.setGone(R.id.result02, true)
                        helper.getView<MatchResultView>(R.id.result02).set1x2Result(item.getString("result02"))
                    } else {
                        helper.setGone(R.id.result02, false)
                    }

                    if (AppUtils.isNotEmptyString(item.getString("result03"))) {
                        helper.setGone(R.id.result03, true)
                        helper.getView<MatchResultView>(R.id.result03).set1x2Result(item.getString("result03"))
                    } else {
                        helper.setGone(R.id.result03, false)
                    }

                    if (AppUtils.isNotEmptyString(item.getString("result04"))) {
                        helper.setGone(R.id.result04, true)
                        helper.getView<MatchResultView>(R.id.result04).set1x2Result(item.getString("result04"))
                    } else {
                        helper.setGone(R.id.result04, false)
                    }

                    if (AppUtils.isNotEmptyString(item.getString("result05"))) {
                        helper.setGone(R.id.result05, true)
                        helper.getView<MatchResultView>(R.id.result05).set1x2Result(item.getString("result05"))
                    } else {
                        helper.setGone(R.id.result05, false)
                    }
                }
            }
        }
    }

    /**
     * The suggestion grid from the first-collect screen, with itemClick as its click handler; only
     * logo loading is changed here, so it falls back to the basketball team placeholder.
     */
    inner class MoreAdapter(activity: BaseActivity) :
        FirstCollectLeagueActivity.MyAdapter(activity, itemClick) {
        override fun convertItemLogo(helper: BaseViewHolder, item: JSONObject) {
            val youHuiImg = helper.getView<ImageView>(R.id.countryLogo)
            Glide.with(activity).load(item.getString("logo"))
                .error(R.mipmap.bk_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(youHuiImg)
        }
    }


}
