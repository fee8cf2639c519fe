/*
 * Shows the football players the user follows. The ids followed under type 7 come from
 * CollectManager and are posted to the API. Each returned player is flattened into a run of rows
 * (player, then a league label with its match or an empty row, then an event strip) for a
 * multi-type list, and the same player objects also feed a horizontal header strip that ends in an
 * add tile. When no rows result, an empty state loads a ranked list of suggested players into a
 * three-column grid, shown 30 at a time from at most 90; the user ticks players there and submits
 * them under type 7. startNet is the entry point for every load, and the job, moreArray and the
 * grid's "collected" flags are the state shared between loads.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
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
import com.app.alescore.FBMatchPlayerInfoActivity
import com.app.alescore.FirstCollectLeagueActivity
import com.app.alescore.FootballPlayerInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.SearchFBPlayerActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.app.alescore.widget.TagLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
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
import unnamed.MultiTypeDelegate
import unnamed.SpHelper
import java.util.Locale
import kotlin.math.min

/**
 * Flow of a load: startNet → initTopNet → id lookups → initNet → getAllNet on IO, then either the
 * filled list or the suggestion grid via getMoreData.
 */
class FragmentCollectFootballPlayer : DataBindingFragment<LayoutCollectFootballLeaguePageBinding>() {
    companion object {
        /**
         * Row view types. Each row JSONObject stores one of these under "itemType", and the
         * multi-type delegates read it to choose a layout. TYPE_PLAYER is 1, which is also the
         * player view type in PlayerTopAdapter, so the same player objects render in both lists.
         * TYPE_ADD appears only as the trailing tile of the top strip.
         */
        const val TYPE_MATCH = 0
        const val TYPE_PLAYER = 1
        const val TYPE_MATCH_LABEL = 2
        const val TYPE_MATCH_EVENT = 3
        const val TYPE_EVENT_HINT = 4
        const val TYPE_EMPTY = 5
        const val TYPE_ADD = 10

        @JvmStatic
        fun newInstance() = FragmentCollectFootballPlayer()

        /**
         * Event type that initNet puts at the front of every player's event list.
         * EventItemTypeResolver maps it to view type 1, which shows the lineup text instead of an
         * icon. It is 1000, well away from the eventType values EventAdapter branches on (1 to
         * 31).
         */
        const val EVENT_SHOU_FA = 1000
    }

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerViewMore: RecyclerView
    private lateinit var topRecyclerView: RecyclerView
    /**
     * Coroutine started by initTopNet. It is kept so that a newer load can cancel the previous one
     * while that one is still in its short start delay.
     */
    private var job: Job? = null
    private lateinit var adapterTop: PlayerTopAdapter
    private lateinit var headerView: View
    private lateinit var adapter: MainAdapter
    /**
     * Null until the first empty result builds the suggestion grid. After that it is reused, so
     * the grid's layout manager, padding and binding are set up once.
     */
    private var adapterMore: MoreAdapter? = null
    /**
     * Set by startNet on every load and read by onUserVisible to throttle reloads to one per
     * minute.
     */
    private var lastRefreshMillis: Long = 0

    override fun getLayoutResId() = R.layout.layout_collect_football_league_page

    /**
     * First load when the page first becomes visible; no spinner is forced on.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads only when needCallFirstVisible is false and more than 60 000 ms have passed
        // since startNet last ran. Coming back after 45 s does nothing; coming back after 90 s
        // reloads.
        if (!needCallFirstVisible) {
            if (System.currentTimeMillis() - lastRefreshMillis > 60 * 1000) {
                startNet(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // The swipe gesture already shows the spinner, so startNet is called without starting it
        // again.
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // With no offscreen view cache, rows that scroll back into view are rebound through
        // convert from the current row objects.
        dataBinding.recyclerView.setItemViewCacheSize(0)

        // Inflated once with no parent and kept. initNet attaches it as the list header whenever
        // there is data and removes it when the list is empty.
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_top_recycler_header, null)
        topRecyclerView = headerView.findViewById(R.id.topRecyclerView)

        // The hint stays visible until closePopup stores true under key. Because it is read from
        // SpHelper, the dismissal lasts beyond this fragment.
        val hasShow = SpHelper.getBoolean(activity, key, false)
        AppUtils.setViewVisible(headerView, R.id.hintView, !hasShow)
        val closePopup = headerView.findViewById<View>(R.id.closePopup)
        closePopup?.setOnClickListener {
            SpHelper.putBoolean(activity, key, true)
            AppUtils.setViewVisible(headerView, R.id.hintView, false)
        }
        adapterTop = PlayerTopAdapter()
        adapterTop.bindToRecyclerView(topRecyclerView)

        // The empty-state top bar stays hidden until initNet finds no rows.
        dataBinding.emptyTop.visibility = View.GONE

        adapter = MainAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty_collect_football)
        // recyclerViewMore lives inside the empty view and is captured now so the grid can be
        // bound later. isUseEmpty(false) keeps the empty layout from showing before the first
        // response arrives; initNet switches it on.
        recyclerViewMore = adapter.emptyView.findViewById(R.id.recyclerViewMore)
        adapter.isUseEmpty(false)
        dataBinding.noDataTv.text = getStringSafe(R.string.no_fav_player_hint)

        dataBinding.tuiJianTv.text = getStringSafe(R.string.suggestions).uppercase(Locale.ROOT)
        dataBinding.collectButtonTv.text = getStringSafe(R.string.ok).uppercase(Locale.ROOT)
        // The OK button stays disabled until initCollectButton counts at least one ticked
        // suggestion.
        dataBinding.collectButtonTv.isEnabled = false

        // ACTION_COLLECT_CHANGED repaints match collect icons in place, and
        // ACTION_COLLECT_CHANGED_NET_FINISH can trigger a full reload.
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)

        // The receiver registered in onViewCreated is released when the view's lifecycle is
        // headed for DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Created with the fragment as a property, so the same instance is registered in onViewCreated
     * and unregistered by the lifecycle observer.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    // A missing extra reads as -1 and is ignored. Only type 7, the same code
                    // initCollectButton submits with and initTopNet reads ids for, reloads the
                    // list, with the spinner shown.
                    val type = intent.getIntExtra("type", -1)
                    if (7 == type) {
                        startNet(true)
                    }
                }
            }
        }
    }

    /**
     * Handles only type 1 changes, the same type initNet uses to flag match rows as collected. The
     * "ids" extra is a JSON array string. For each id, every TYPE_MATCH row whose matchId matches
     * it as text is located among the attached child views by its tag, and its collect icon is
     * swapped to full when "collected" is 1 and to empty otherwise. The row objects themselves are
     * not changed. The work is ids × rows × visible children; a missing "ids" extra does nothing.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (1 == type) {
            val collected = intent.getIntExtra("collected", -1)
            val stringArrayCollect = intent.getStringExtra("ids")
            val ids = stringArrayCollect?.let { JSON.parseArray(it) }
            if (ids != null) {
                for (i in 0 until ids.size) {
                    val id = ids.getString(i)
                    for (data in adapter.data) {
                        // matchId is read with getString so that it compares against the string
                        // ids from the broadcast.
                        if (data.getIntValue("itemType") == TYPE_MATCH && data.getString("matchId") == id) {
                            val childCount = dataBinding.recyclerView.childCount
                            for (c in 0 until childCount) {
                                dataBinding.recyclerView.getChildAt(c)?.let { v ->
                                    val row = v.findViewWithTag<View>(data)
                                    if (row != null) {
                                        val imageView = row.findViewById<ImageView>(R.id.collectIv)
                                        if (imageView != null) {
                                            if (collected == 1) {
                                                imageView.setImageResource(R.mipmap.ic_collect_full)
                                            } else {
                                                imageView.setImageResource(R.mipmap.ic_collect)
                                            }

                                            // If the scale animation throws, the icon change
                                            // already made still stands.
                                            try {
                                                AppUtils.startScaleLoop(imageView).start()
                                            } catch (e: Exception) {
                                            }
                                        }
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
     * Blocking call that initNet runs on Dispatchers.IO. An empty id array returns null without a
     * request, so initNet shows the empty state. It posts the ids as playerIdList with sportType 1
     * and the SpHelper sort flag, and returns data.playerList. A failed request, a missing body
     * (the !! throws and the catch handles it), bad JSON, or a missing data or playerList all
     * yield null.
     */
    internal fun getAllNet(ids: JSONArray): JSONArray? {
        if (ids.size == 0) {
            return null
        }
        val activity = activity
        val json = MainActivity.createCommonParams(activity, "memberAttentionPlayerList")
        json.put("playerIdList", ids)
        json.put("sportType", 1)
        json.put("isSort", SpHelper.getSortFlag(this.activity))
        try {
            // execute() runs synchronously on the calling IO thread.
            val responseBody = HttpClient.postString()
                .url(ApiUrls.API_URL)
                .content(json.toJSONString())
                .build()
                .execute()
                .body!!
            val parseObject = JSON.parseObject(responseBody.string())
            val data = parseObject.getJSONObject("data")
            if (data != null) {
                val jsonArray = data.getJSONArray("playerList")

                if (jsonArray != null) {
                    return jsonArray
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Loads the suggestion list for the empty state. The request runs on IO and the result is
     * handled on the main scope. Up to 90 players are kept in moreArray, and the first page of 30
     * goes into adapterMore. A footer "show more" row appends further pages on each tap. The
     * spinner is stopped whatever the outcome.
     */
    private fun getMoreData() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val jobRanking = async(Dispatchers.IO) {
                val activity = activity
                val params = MainActivity.createCommonParams(activity, "getTeamPlayerRanking")
                try {
                    val responseBody = HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(params.toJSONString())
                        .build()
                        .execute()
                        .body!!
                    val parseObject = JSON.parseObject(responseBody.string())
                    val data = parseObject?.getJSONObject("data")
                    if (data != null) {
                        val topPlayerList = data.getJSONArray("topPlayerList")
                        if (topPlayerList != null) {
                            // Only the first six get an explicit 0. The rest have no "collected"
                            // key, which getIntValue reads as 0, so every suggestion starts
                            // unticked.
                            for (i in 0 until minOf(6, topPlayerList.size)) {
                                val player = topPlayerList.getJSONObject(i)
                                player.put("collected", 0)
                            }
                            val arrayNew = JSONArray()
                            // Capped at 90. From 200 ranked players, 90 are kept, which is three
                            // pages of 30.
                            arrayNew.addAll(topPlayerList.subList(0, minOf(90, topPlayerList.size)))
                            return@async arrayNew
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
            val array = jobRanking.await()
            // Stops the spinner that startNet or the swipe started, even when the ranking fails.
            AppUtils.stopRefresh(refreshLayout)
            // On a null or empty ranking, the grid keeps whatever it showed before.
            if (array != null && array.isNotEmpty()) {
                moreArray = array.toJavaList(JSONObject::class.java)
                adapterMore?.let {
                    val pageSize = 30
                    // The first page is min(30, size). With 45 players, 30 are shown and 15 are
                    // left for the footer.
                    val posToResIdRemainCount = min(pageSize, moreArray!!.size)
                    val posToResLayoutManager = mutableListOf<JSONObject>()
                    posToResLayoutManager.addAll(moreArray?.subList(0, posToResIdRemainCount) ?: listOf())
                    it.setNewData(posToResLayoutManager)
                    // Library load-more is turned off; paging happens only through the footer tap
                    // below.
                    it.setEnableLoadMore(false)
                    recyclerViewMore.scrollToPosition(0)

                    val footerView = LayoutInflater.from(it.activity).inflate(R.layout.layout_empty_collect_football_footer, null)
                    val moreView = footerView.findViewById<View>(R.id.moreView)
                    val moreTv = footerView.findViewById<TextView>(R.id.moreMatch)
                    val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)

                    val posToResId2 = getStringSafe(R.string.show_more)
                    val posToResLayoutManager2 = posToResId2.uppercase(Locale.ROOT)
                    moreTv.text = posToResLayoutManager2
                    moreIv.visibility = View.VISIBLE
                    // Each tap appends the next slice of moreArray. With 45 in total and 30 shown,
                    // min(30, 45 - 30) = 15 rows (indices 30 to 44) are added, which reaches the
                    // total.
                    moreView.setOnClickListener { v ->
                        val total = moreArray?.size ?: 0
                        if (it.data.size < total) {
                            val posToRes = min(pageSize, moreArray!!.size - it.data.size)
                            val nextPage = moreArray!!.subList(it.data.size, it.data.size + posToRes)
                            it.addData(nextPage)
                            // Recounts ticks and rebinds the count and OK handlers over the
                            // enlarged list.
                            initCollectButton()

                            // all loaded: replace the footer with the "no more" load-more view
                            if (it.data.size >= total) {
                                it.removeAllFooterView()
                                it.setLoadMoreView(MyLoadMoreView())
                                // From here on, any load-more request is answered with
                                // loadMoreEnd, so the list shows the end state of MyLoadMoreView
                                // instead of fetching.
                                it.setOnLoadMoreListener({
                                    it.loadMoreEnd()
                                }, recyclerViewMore)
                            }
                        }
                    }
                    // 16 dp of vertical padding on the footer row, converted to pixels for the
                    // current density.
                    val defaultPadding = AppUtils.dp2px(it.activity, 16f)
                    footerView.findViewById<View>(R.id.itemMain).setPadding(0, defaultPadding, 0, defaultPadding)
                    it.setFooterView(footerView)
                }

                // Refreshes the count and OK state for the new page; this does nothing while
                // adapterMore is null.
                initCollectButton()
            }
        }
    }

    /**
     * Full fetched suggestion list (at most 90). The grid shows a prefix of it. It is cleared to
     * null whenever the main list has data.
     */
    private var moreArray: List<JSONObject>? = null

    /**
     * SpHelper flag that records the header hint as dismissed.
     */
    private val key = "hasShowFBCollectPlayerHint"

    @SuppressLint("SetTextI18n")
    private fun initCollectButton() {
        adapterMore?.let {
            var count = 0
            for (d in it.data) {
                if (d.getIntValue("collected") == 1) {
                    count++
                }
            }
            if (count > 0) {
                dataBinding.collectCount.text = count.toString()
                dataBinding.collectCount.visibility = View.VISIBLE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
                dataBinding.collectCountIv.setOnClickListener { v ->
                    it.data.forEach { it.put("collected", 0) }
                    it.notifyDataSetChanged()

                    initCollectButton()
                }
                dataBinding.collectButtonTv.isEnabled = true
                dataBinding.collectButtonTv.setOnClickListener { v ->
                    val jsonArray = JSONArray()
                    for (d in it.data) {
                        if (d.getIntValue("collected") == 1) {
                            // Submits the numeric "id" of each ticked suggestion as a long.
                            jsonArray.add(d.getLongValue("id"))
                        }
                    }
                    // When a finish broadcast with type 7 later arrives, localReceiver reloads the
                    // list so the newly followed players appear.
                    CollectManager.collect(it.activity, 7, jsonArray)
                }
            } else {
                dataBinding.collectCount.visibility = View.GONE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
                dataBinding.collectCountIv.setOnClickListener { v ->
                    it.data.forEach { it.put("collected", 1) }
                    it.notifyDataSetChanged()

                    initCollectButton()
                }
                dataBinding.collectButtonTv.isEnabled = false
            }
        }

    }

    /**
     * Runs getAllNet on IO, then flattens the players on the main thread into MainAdapter rows. A
     * player with a match gives four rows (player, label, match, events); one without a match
     * gives three (player, empty, events). One row of each kind plus the hint row makes 4 + 3 + 1
     * = 8 rows. The same player objects plus an add tile go to the top strip. No rows leads to the
     * empty state and suggestions; any rows lead to the header and footer setup.
     */
    internal fun initNet(ids: JSONArray) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val job = async(Dispatchers.IO) {
                getAllNet(ids)
            }
            val array = job.await()
            // A response has now arrived, so the empty layout may show when the list turns out
            // empty.
            adapter.isUseEmpty(true)
            if (array != null) {
                val player = array.toJavaList(JSONObject::class.java)
                val adapterListData = arrayListOf<JSONObject>()
                if (player != null) {
                    for (d in player) {
                        // Kept so that the event row can carry the player's rating and id.
                        val playerPoint = d["playerPoint"]
                        val playerId = d["id"]
                        // The player object itself becomes the row. It is the same object later
                        // handed to adapterTop, where type 1 picks the strip layout.
                        d.put("itemType", TYPE_PLAYER)
                        adapterListData.add(d)

                        val match = d.getJSONObject("match")
                        var hasMatch = false
                        var matchId: Long? = null
                        if (match != null) {

                            // Remains null when there is no match. The event row then carries a
                            // null matchId, and MainAdapter hides the rating.
                            matchId = match.getLong("matchId")

                            hasMatch = true
                            val data2 = JSONObject()
                            data2.put("leagueId", match.getLongValue("leagueId"))
                            data2.put("leagueName", match.getString("leagueName"))
                            data2.put("leagueLogo", match.getString("leagueLogo"))
                            data2.put("itemType", TYPE_MATCH_LABEL)
                            adapterListData.add(data2)

                            match.put("itemType", TYPE_MATCH)
                            // The collected flag comes from the type 1 ids that initTopNet synced
                            // just before this load.
                            match.put("collected", if (CollectManager.containsCollectId(1, match.getLongValue("matchId"))) 1 else 0)
                            adapterListData.add(match)
                        }

                        if (!hasMatch) {
                            val data2 = JSONObject()
                            data2.put("itemType", TYPE_EMPTY)
                            adapterListData.add(data2)
                        }

                        val data2 = JSONObject()
                        data2.put("itemType", TYPE_MATCH_EVENT)
                        data2.put("playerPoint", playerPoint)
                        data2.put("id", playerId)
                        data2.put("matchId", matchId)
                        // The event strip starts with the EVENT_SHOU_FA entry carrying
                        // firstLineup, followed by the server events. Two server events give three
                        // entries.
                        val array = JSONArray()
                        val jsonObject = JSONObject()
                        jsonObject.put("eventType", EVENT_SHOU_FA)
                        jsonObject.put("firstLineup", d.getIntValue("firstLineup"))
                        array.add(jsonObject)
                        val eventList = d.getJSONArray("eventList")
                        if (eventList != null) {
                            array.addAll(eventList)
                        }
                        data2.put("eventList", array)

                        adapterListData.add(data2)
                    }

                    // The hint row goes once at the very end, after all players. An empty
                    // playerList builds no rows and so gets no hint.
                    if (adapterListData.size > 0) {
                        val data2 = JSONObject()
                        data2.put("itemType", TYPE_EVENT_HINT)
                        adapterListData.add(data2)
                    }


                    // Added to the player list for the top strip only, after the main rows were
                    // already built, so the main list never contains it.
                    val data2 = JSONObject()
                    data2.put("itemType", TYPE_ADD)
                    player.add(data2)
                }
                adapter.setNewData(adapterListData)

                adapterTop.setNewData(player)
                topRecyclerView.scrollToPosition(0)
            } else {
                // A null response clears the list, which leads into the empty-state branch below.
                adapter.setNewData(null)
            }

            // The footer is removed on every load so it is never duplicated; the data branch adds
            // it back.
            adapter.removeAllFooterView()
            if (adapter.data.isEmpty()) {
                // The header with the top strip is dropped. The empty bar fades in over 200 ms,
                // but only when it was not already visible, so repeated empty loads do not replay
                // the fade.
                adapter.removeAllHeaderView()
                if (dataBinding.emptyTop.visibility != View.VISIBLE) {
                    dataBinding.emptyTop.visibility = View.VISIBLE
                    dataBinding.emptyTop.alpha = 0f
                    AppUtils.animateAlpha(dataBinding.emptyTop, 1f, 200L, null)
                }

                if (adapterMore == null) {
                    val moreAdapter = MoreAdapter(activity)
                    val defaultPadding = AppUtils.dp2px(moreAdapter.activity, 16f)
                    recyclerViewMore.setPadding(defaultPadding, 0, 0, 0)
                    // Three-column vertical grid with a 16 dp left inset.
                    recyclerViewMore.layoutManager = GridLayoutManager(moreAdapter.activity, 3, RecyclerView.VERTICAL, false)
                    moreAdapter.bindToRecyclerView(recyclerViewMore)
                    moreAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)

                    adapterMore = moreAdapter
                }

                // The spinner in this path is stopped by getMoreData once the ranking returns.
                getMoreData()
            } else {
                AppUtils.stopRefresh(refreshLayout)
                // Clears old suggestions so a later empty result starts from a new fetch.
                moreArray = null
                val adapter = adapter
                // The footer reuses the empty-state footer layout, but with the add icon and
                // label. Tapping it opens the player search.
                val footerView = LayoutInflater.from(adapter.activity).inflate(R.layout.layout_empty_collect_football_footer, null)
                val moreView = footerView.findViewById<View>(R.id.moreView)
                val moreTv = footerView.findViewById<TextView>(R.id.moreMatch)
                val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)

                moreIv.visibility = View.VISIBLE
                moreIv.setImageResource(R.mipmap.add_icon)
                val posToResId = getStringSafe(R.string.add)
                val posToResLayoutManager = posToResId.uppercase(Locale.ROOT)
                moreTv.text = posToResLayoutManager
                moreView.setOnClickListener { v ->
                    SearchFBPlayerActivity.startActivity(adapter.activity)
                }
                val defaultPadding = AppUtils.dp2px(adapter.activity, 16f)
                footerView.findViewById<View>(R.id.itemMain).setPadding(0, defaultPadding, 0, defaultPadding)
                adapter.setFooterView(footerView)
                // Reattaches the header so the top strip shows above the rows.
                adapter.setHeaderView(headerView)
                dataBinding.emptyTop.visibility = View.GONE
            }
        }
    }

    private fun initTopNet() {
        // The previous load is cancelled first. If it is cancelled during its 50 ms delay, two
        // calls within that window start the id lookups only once.
        this.job?.cancel()
        this.job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            // The type 1 ids are synced first, because initNet reads them through
            // containsCollectId. Then the type 7 ids are fetched and passed on as the player ids
            // to load.
            CollectManager.getSyncCollectIdArray(activity, 1) {
                CollectManager.getSyncIfNeedCollectIdArray(activity, 7) { ids ->
                    initNet(ids)
                }
            }
        }
    }

    /**
     * Every caller here passes false except localReceiver, which relies on the default true to
     * show the spinner.
     */
    private fun startNet(hasRefresh: Boolean = true) {
        lastRefreshMillis = System.currentTimeMillis()
        if (hasRefresh) {
            AppUtils.startRefresh(refreshLayout)
        }
        initTopNet()
    }

    /**
     * Horizontal event strip for one player row. View type 1 (the EVENT_SHOU_FA entry) shows the
     * started or alternate text depending on whether firstLineup is 1. Other entries map eventType
     * to an icon and show elapsedTime with a trailing apostrophe, so 67 is shown as "67'".
     * Unlisted types and null items hide itemMain.
     */
    inner class EventAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            multiTypeDelegate = EventItemTypeResolver()
            multiTypeDelegate.registerItemType(0, R.layout.item_player_event_2)
                .registerItemType(1, R.layout.item_player_event_shou_fa)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject?) {
            if (item == null) {
                helper.setGone(R.id.itemMain, false)
                return
            }
            // View type 1 comes from EventItemTypeResolver, not from an eventType value.
            if (helper.itemViewType == 1) {
                val firstLineup = item.getIntValue("firstLineup")
                if (firstLineup == 1) {
                    helper.setText(R.id.textView, getStringSafe(R.string.started))
                } else {
                    helper.setText(R.id.textView, getStringSafe(R.string.alternate))
                }
            } else {
                val eventType = item.getIntValue("eventType")
                if (eventType == 1) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.ic_event_1)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 2) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.fb_icon_redcare)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 3) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.fb_icon_yellowcare)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 4) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.fb_icon_kick)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 7) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.ic_event_dianqiu)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 8) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.ic_event_wulong)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 9) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.twoyellowtored_icon)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 11) {
                    // For eventType 11 the icon depends on whether outPlayerName is non-empty.
                    helper.setGone(R.id.itemMain, true)
                    if (AppUtils.isNotEmpty(item.getString("outPlayerName"))) {
                        helper.setImageResource(R.id.icon, R.mipmap.zr_down)
                    } else {
                        helper.setImageResource(R.id.icon, R.mipmap.zr_up)
                    }
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 12) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.ic_event_zhugong)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else if (eventType == 21 || eventType == 31) {
                    helper.setGone(R.id.itemMain, true)
                    helper.setImageResource(R.id.icon, R.mipmap.fb_icon_nopenalty)
                    helper.setText(R.id.time, item.getString("elapsedTime") + "'")
                } else {
                    // Any eventType not handled above, such as 5, hides the cell.
                    helper.setGone(R.id.itemMain, false)
                }
            }
        }
    }

    /**
     * Top strip: players (type 1) show a round logo and their matchCount, and the TYPE_ADD tile
     * opens the player search. The player object is stored as the logo's tag so a recycled view
     * opens the item it currently shows.
     */
    inner class PlayerTopAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            multiTypeDelegate = TopItemTypeResolver()
            multiTypeDelegate.registerItemType(1, R.layout.item_league_history)
                .registerItemType(TYPE_ADD, R.layout.item_league_history_add)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val itemViewType = helper.itemViewType
            when (itemViewType) {
                1 -> {
                    val ivTeamLogo = helper.getView<ImageView>(R.id.logo)
                    ivTeamLogo.setPadding(0, 0, 0, 0)

                    Glide.with(activity)
                        .load(item.getString("logo"))
                        .circleCrop()
                        .error(R.mipmap.no_login_user_logo)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(ivTeamLogo)

                    val tvCount = helper.getView<TextView>(R.id.count)
                    // At alpha 0 the count is invisible but keeps its space, so logos stay aligned
                    // whether the count is 0 or not.
                    if (item.getIntValue("matchCount") > 0) {
                        tvCount.alpha = 1f
                    } else {
                        tvCount.alpha = 0f
                    }
                    helper.setText(R.id.count, item.getString("matchCount"))

                    ivTeamLogo.tag = item
                    ivTeamLogo.setOnClickListener(teamClick)
                }
                // 10 is TYPE_ADD, the tile appended by initNet.
                10 -> {

                    val logoIv = helper.getView<ImageView>(R.id.logo)
                    logoIv.setOnClickListener(addClick)
                }
            }
        }

        /**
         * Reads id, logo, name, teamLogo and teamName from the tagged player object and opens the
         * player info screen with them.
         */
        private val teamClick = View.OnClickListener { v ->
            val team = v.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(activity, team.getLongValue("id"), team.getString("logo"), team.getString("name"), team.getString("teamLogo"), team.getString("teamName"), 0)
        }

        private val addClick = View.OnClickListener { v ->
            SearchFBPlayerActivity.startActivity(activity)
        }
    }

    class TopItemTypeResolver : MultiTypeDelegate<JSONObject>() {
        override fun getItemType(t: JSONObject): Int {
            // Returns the stored row type directly. A missing key reads as 0, which has no layout
            // registered in PlayerTopAdapter.
            return t.getIntValue("itemType")
        }

    }

    class EventItemTypeResolver : MultiTypeDelegate<JSONObject>() {
        override fun getItemType(t: JSONObject): Int {
            // Only two view types exist: 1 for the lineup entry and 0 for every other event.
            if (t.getIntValue("eventType") == EVENT_SHOU_FA) {
                return 1
            }
            return 0
        }

    }

    /**
     * Main list adapter. TYPE_MATCH rows go to convertMatch, which builds on the parent adapter's
     * match binding; the other row types are registered here. Click listeners read the row object
     * from the view tag.
     */
    inner class MainAdapter : FragmentFBLeagueMatchs.MyAdapter(activity, null) {
        init {
            multiTypeDelegate.registerItemType(TYPE_PLAYER, R.layout.item_collect_fb_team_type_team)
                .registerItemType(TYPE_MATCH_LABEL, R.layout.layout_collect_team_match_title)
                .registerItemType(TYPE_MATCH_EVENT, R.layout.item_collect_player_event)
                .registerItemType(TYPE_EVENT_HINT, R.layout.item_collect_player_event_hint)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty)

        }

        /**
         * 12 dp in pixels, used as the left inset of the first event cell and the right inset of
         * the last one.
         */
        private val space = AppUtils.dp2px(activity, 12f)

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_MATCH_LABEL -> {
                    helper.setText(R.id.leagueName, item.getString("leagueName"))
                    val analysisConfig = AnalysisConfig
                    // The letTv column and its divider are shown only when AnalysisConfig does not
                    // hide it; the big/small column follows the same rule below.
                    if (analysisConfig.isLetHidden(activity)) {
                        helper.setGone(R.id.letTv, false)
                        helper.setGone(R.id.letLine, false)
                    } else {
                        helper.setGone(R.id.letTv, true)
                        helper.setGone(R.id.letLine, true)
                    }
                    if (analysisConfig.isBigSmallHidden(activity)) {
                        helper.setGone(R.id.bigSmallTv, false)
                        helper.setGone(R.id.bigSmallLine, false)
                    } else {
                        helper.setGone(R.id.bigSmallTv, true)
                        helper.setGone(R.id.bigSmallLine, true)
                    }
                }
                TYPE_EMPTY -> {

                }
                TYPE_EVENT_HINT -> {
                    val tagLayout = helper.getView<TagLayout>(R.id.tagLayout)
                    tagLayout.post {
                        // Runs after layout so that the width sticks: screen width minus 20 dp. At
                        // 1080 px and density 3, that is 1080 − 60 = 1020 px.
                        tagLayout.layoutParams.width = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(activity, 20f)
                        tagLayout.requestLayout()
                    }

                }
                TYPE_MATCH_EVENT -> {
                    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerViewEvent)
                    // A recycled holder keeps its EventAdapter and decoration. Creating them only
                    // when absent stops decorations from stacking up on every rebind.
                    var adapter = recyclerView.adapter as EventAdapter?
                    if (adapter == null) {
                        adapter = EventAdapter().apply {
                            bindToRecyclerView(recyclerView)
                            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                    val position = parent.getChildAdapterPosition(view)
                                    if (position == 0) {
                                        outRect.left = space
                                    }
                                    // Reads the adapter's current data at layout time, so the
                                    // right inset follows whichever list is bound now.
                                    if (position == this@apply.data.size - 1) {
                                        outRect.right = space
                                    }
                                }
                            })
                        }
                    }
                    val array = item.getJSONArray("eventList")
                    adapter.setNewData(array?.toJavaList(JSONObject::class.java))
                    recyclerView.scrollToPosition(0)
                    // The rating badge shows only for a player with a match and a rating above 0.
                    // A 0 rating or a null matchId hides it.
                    if (item.getLong("matchId") != null && item.getDoubleValue("playerPoint") > 0) {

                        helper.setGone(R.id.playerPoint, true)
                        val aiPoint = helper.getView<View>(R.id.playerPoint)

                        helper.setText(R.id.playerPointTv, item.getString("playerPoint"))
                        UI.setRatingBackground(aiPoint, item.getDoubleValue("playerPoint"))
                        aiPoint.tag = item
                        aiPoint.setOnClickListener(matchPlayerClick)
                    } else {
                        helper.setGone(R.id.playerPoint, false)
                    }
                }
                TYPE_PLAYER -> {
                    // The header sits at position 0 and the first player at position 1, so
                    // topSpace is hidden for the first player and shown for later ones.
                    helper.setGone(R.id.topSpace, helper.absoluteAdapterPosition > 1)
                    val ivTeamLogo = helper.getView<ImageView>(R.id.teamLogo)
                    Glide.with(this@FragmentCollectFootballPlayer)
                        .load(item.getString("logo"))
                        .circleCrop()
                        .error(R.mipmap.no_login_user_logo)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(ivTeamLogo)
                    val ivTeamIcon = helper.getView<ImageView>(R.id.teamLogo2)
                    // The team badge is shown only when teamLogo is non-empty; otherwise it is
                    // gone.
                    if (AppUtils.isNotEmpty(item.getString("teamLogo"))) {
                        ivTeamIcon.visibility = View.VISIBLE
                        Glide.with(this@FragmentCollectFootballPlayer)
                            .load(item.getString("teamLogo"))
                            .transform(GlideRoundTransform())
                            .error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(ivTeamIcon)
                    } else {
                        ivTeamIcon.visibility = View.GONE
                    }

                    helper.setText(R.id.teamName, item.getString("name"))
                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(playerClick)
                }
                TYPE_MATCH -> {
                    convertMatch(helper, item)
                }
            }
        }

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            // After the parent's binding, the side that is not the player's team is greyed. For
            // homeId 5 and playerTeamId 9, the home name is greyed; when homeId equals
            // playerTeamId, the away name is.
            if (item.getLongValue("homeId") != item.getLongValue("playerTeamId")) {
                helper.setTextColor(R.id.homeName, 0xFF666666.toInt())
            } else {
                helper.setTextColor(R.id.awayName, 0xFF666666.toInt())
            }
        }

        private val playerClick = View.OnClickListener { v ->
            val obj = v.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(activity, obj.getLongValue("id"), obj.getString("logo"), obj.getString("name"), obj.getString("teamLogo"), obj.getString("teamName"), 0)
        }

        private val matchPlayerClick = View.OnClickListener { v ->
            val obj = v.tag as JSONObject
            // Uses the matchId and player id copied into the event row by initNet.
            FBMatchPlayerInfoActivity.startActivity(activity, obj.getLongValue("matchId"), obj.getLongValue("id"))
        }
    }

    /**
     * Suggestion grid cell that reuses another screen's adapter with itemClick as its click
     * handler. Only the logo load is replaced, with centerCrop.
     */
    inner class MoreAdapter(activity: BaseActivity) : FirstCollectLeagueActivity.MyAdapter(activity, itemClick) {
        override fun convertItemLogo(helper: BaseViewHolder, item: JSONObject) {
            val imageView = helper.getView<ImageView>(R.id.countryLogo)
            Glide.with(activity)
                .load(item.getString("logo"))
                .centerCrop()
                .error(R.mipmap.no_login_user_logo)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(imageView)
        }
    }

    /**
     * Expects the clicked view's tag to be the row object. It flips "collected" between 0 and 1,
     * then swaps the icon, the background and the bold name to match. initCollectButton then
     * recounts, so the count badge and the OK button follow each tap.
     */
    private val itemClick = View.OnClickListener { v: View ->
        val obj = v.tag as JSONObject
        val collected = obj.getIntValue("collected")
        val collectIv = v.findViewById<ImageView>(R.id.collectIv)
        val itemMain = v.findViewById<View>(R.id.itemMain)
        val name = v.findViewById<TextView>(R.id.leagueName)
        if (collected == 1) {
            obj.put("collected", 0)
            collectIv.setImageResource(R.mipmap.ic_collect)
            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (e: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
            name.paint.isFakeBoldText = false
            name.invalidate()
        } else {
            obj.put("collected", 1)
            collectIv.setImageResource(R.mipmap.ic_collect_full)
            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (e: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
            name.paint.isFakeBoldText = true
            name.invalidate()
        }
        initCollectButton()
    }
}
